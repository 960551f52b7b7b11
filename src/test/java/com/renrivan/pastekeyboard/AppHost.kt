/*
 * Renders three app states under Robolectric with native graphics and saves each one as a PNG.
 * start walks them in order, because enabling the keyboard changes what MainActivity shows. show
 * settles the main looper, prints the visible texts and draws the view into a bitmap.
 */
package com.renrivan.pastekeyboard

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start: does the Android system's part and no more. It starts MainActivity as the
 * launcher does, then again once this app's keyboard is enabled, and binds SoftKeyboard to a text
 * field as the system does when the field gets focus. For each it prints the texts that show and
 * writes a picture of the screen to target/app/. Run it with `mvn -q test -Dtest=AppHost`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppHost {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        // The keyboard is not enabled yet, so this captures the setup screen.
        show("main-screen-keyboard-not-enabled", Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView)

        // The user enables the keyboard in the system's input settings.
        enablePasteKeyboard()
        show("main-screen", Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView)

        // A text field gets focus: the system binds the keyboard to it and shows the keyboard.
        val editor = Robolectric.buildActivity(Activity::class.java).setup().get()
        val editText = EditText(editor)
        editor.setContentView(editText)
        // startKeyboardOn returns a pair. Only its second part, the keyboard's input view, is
        // drawn.
        val (_, inputView) = startKeyboardOn(editText)
        val width = app.resources.displayMetrics.widthPixels
        // The input view is not attached to a window, so it is measured and laid out by hand at
        // screen width with free height. Otherwise its size stays 0 and createBitmap would throw.
        inputView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        inputView.layout(0, 0, inputView.measuredWidth, inputView.measuredHeight)
        show("keyboard", inputView)
    }

    private fun show(name: String, view: View) {
        // Pending main looper work runs first, so posted layout and updates appear in the picture.
        shadowOf(Looper.getMainLooper()).idle()
        println("== $name")
        printTexts(view)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/app/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: $file")
    }

    private fun printTexts(view: View) {
        // Views that are invisible or gone are skipped, along with everything under them.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("   ${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
