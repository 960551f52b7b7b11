package com.renrivan.pastekeyboard

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the system's input settings do once the user enables this app's keyboard. */
fun enablePasteKeyboard() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(
        listOf(InputMethodInfo(app.packageName, SoftKeyboard::class.java.name, "Paste Keyboard", null))
    )
}

/** What the system does when [editText] gets focus: binds SoftKeyboard to it and shows its input view. */
fun startKeyboardOn(editText: EditText): Pair<SoftKeyboard, View> {
    val keyboard = Robolectric.buildService(SoftKeyboard::class.java).create().get()
    keyboard.onInitializeInterface()
    val inputView = keyboard.onCreateInputView()
    val editorInfo = EditorInfo()
    (keyboard.onCreateInputMethodInterface() as InputMethod).startInput(editText.onCreateInputConnection(editorInfo), editorInfo)
    keyboard.onStartInputView(editorInfo, false)
    return keyboard to inputView
}
