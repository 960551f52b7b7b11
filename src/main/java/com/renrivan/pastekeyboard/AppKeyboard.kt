/*
 * Wraps the platform's XML keyboard layout and holds the delete key's codes as an array, the form
 * that onKey and onRelease receive.
 */
package com.renrivan.pastekeyboard

import android.content.Context
import android.inputmethodservice.Keyboard

/** The keys of an XML keyboard layout: Row and Key elements, each key with its android:codes. */
@Suppress("DEPRECATION")
class AppKeyboard(context: Context, xmlLayoutResId: Int) : Keyboard(context, xmlLayoutResId) {
    companion object {
        /** The delete key's codes; [0] is its code in paste_keyboard.xml. */
        @JvmField
        val KEYCODE_DELETE = intArrayOf(Keyboard.KEYCODE_DELETE)
    }
}
