package com.renrivan.pastekeyboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Records the key sounds that the keyboard plays. */
@Implements(AudioManager::class)
class RecordingAudioManager : ShadowAudioManager() {
    @Implementation
    fun playSoundEffect(effectType: Int, volume: Float) {
        played += effectType
    }

    companion object {
        val played = mutableListOf<Int>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingAudioManager::class])
class SoftKeyboardTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("fk_preference", Context.MODE_PRIVATE)
    private val editorActions = mutableListOf<Int>()
    private lateinit var editText: EditText
    private lateinit var service: SoftKeyboard
    private lateinit var inputView: View

    @Before
    fun storeTemplates() {
        prefs.edit().putString("textArrayKey", "hello\u200bworld").apply()
        RecordingAudioManager.played.clear()
    }

    /** Does the system's part: an editor gets focus and the keyboard is bound to it and shown. */
    private fun startKeyboard(imeOptions: Int = EditorInfo.IME_ACTION_UNSPECIFIED, inputType: Int = InputType.TYPE_CLASS_TEXT) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true).get()
        editText = EditText(activity)
        editText.imeOptions = imeOptions
        editText.inputType = inputType
        editText.setOnEditorActionListener { _, actionId, _ -> editorActions += actionId; true }
        activity.setContentView(editText)
        editText.requestFocus()

        val (keyboard, view) = startKeyboardOn(editText)
        service = keyboard
        inputView = view
        idle()
    }

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun <T : View> find(id: Int): T = inputView.findViewById(id)

    private fun tapTemplate(position: Int) {
        val list = find<ListView>(R.id.textArrayLV)
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
    }

    private fun tapKey(label: String) {
        val keyboardView = find<AppKeyboardView>(R.id.appKeyboardView)
        val key = keyboardView.keyboard!!.keys.first { it.label == label }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, key.x + key.width / 2f, key.y + key.height / 2f, 0)
            keyboardView.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    private fun typed() = editText.text.toString()

    @Test
    fun templateListShowsTheStoredTemplates() {
        startKeyboard()
        val list = find<ListView>(R.id.textArrayLV)
        val shown = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.textItem).text.toString()
        }
        assertEquals(listOf("hello", "world"), shown)
    }

    @Test
    fun tappingATemplateOpensItForEditingOrPastesItAtOnce() {
        startKeyboard()
        tapTemplate(1)
        assertEquals(View.VISIBLE, find<View>(R.id.templateView).visibility)
        assertEquals("world", find<TextView>(R.id.tvc_text).text.toString())
        assertEquals("", typed())
        find<Button>(R.id.tvc_dississ_btn).performClick()
        assertEquals(View.VISIBLE, find<View>(R.id.textArrayLV).visibility)

        prefs.edit().putBoolean("allowAutoPasteOptionKey", false).apply()
        tapTemplate(0)
        assertEquals("hello", typed())
        assertEquals(View.INVISIBLE, find<View>(R.id.templateView).visibility)
    }

    @Test
    fun pasteOnceSendsPerTheEditorsActionAndAddsANewLine() {
        prefs.edit().putBoolean("autoInsertNewLineOptionKey", true).apply()
        startKeyboard(imeOptions = EditorInfo.IME_ACTION_GO)
        tapTemplate(0)
        find<Button>(R.id.tvc_pasteBtn).performClick()
        assertEquals("hello\n", typed())
        assertEquals(listOf(EditorInfo.IME_ACTION_GO), editorActions)

        // After Send no new line follows.
        startKeyboard(imeOptions = EditorInfo.IME_ACTION_SEND)
        tapTemplate(0)
        find<Button>(R.id.tvc_pasteBtn).performClick()
        assertEquals("hello", typed())
        assertEquals(listOf(EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND), editorActions)

        // Next leaves the editor alone, and without auto send no action is performed.
        prefs.edit().putBoolean("autoSendOptionKey_v2", false).putBoolean("autoInsertNewLineOptionKey", false).apply()
        startKeyboard(imeOptions = EditorInfo.IME_ACTION_GO)
        tapTemplate(0)
        find<Button>(R.id.tvc_pasteBtn).performClick()
        assertEquals("hello", typed())
        assertEquals(2, editorActions.size)

        // Each paste leaves the cursor right after what it inserted, before the text that follows.
        startKeyboard()
        editText.setText("ab")
        editText.setSelection(1)
        tapTemplate(0)
        find<Button>(R.id.tvc_pasteBtn).performClick()
        find<Button>(R.id.tvc_pasteBtn).performClick()
        assertEquals("ahellohellob", typed())
    }

    @Test
    fun holdingPasteAutoPastesAtTheChosenSpeedUntilStopped() {
        startKeyboard()
        tapTemplate(0)
        val pasteButton = find<Button>(R.id.tvc_pasteBtn)
        pasteButton.performLongClick()
        idle(500)
        // Speed 3 pastes every 160 ms: at 0, 160, 320 and 480 ms.
        assertEquals("hello".repeat(4), typed())
        assertEquals("Stop Auto Paste Mode", pasteButton.text.toString())
        pasteButton.performClick()
        idle(1000)
        assertEquals("hello".repeat(4), typed())
        assertEquals("Paste Once or Hold to Auto Paste", pasteButton.text.toString())

        prefs.edit().putInt("pastingSpeedValueOptionKey", 0).apply()
        editText.setText("")
        pasteButton.performLongClick()
        idle(900)
        assertEquals("hello".repeat(2), typed())
        service.onFinishInputView(true)
        idle(2000)
        assertEquals("hello".repeat(2), typed())
        assertEquals(View.VISIBLE, find<View>(R.id.textArrayLV).visibility)
    }

    @Test
    fun keysTypeDeleteAndActAndClickWhenSoundIsOn() {
        startKeyboard()
        tapKey("Space")
        assertEquals(" ", typed())
        service.onKey(intArrayOf(0x1F44D, 0x1F3FD), null)
        assertEquals(" \uD83D\uDC4D\uD83C\uDFFD", typed())
        // Delete takes the whole emoji, both of its code points.
        tapKey("Delete")
        assertEquals(" ", typed())
        tapKey("Enter")
        assertEquals(listOf(EditorInfo.IME_ACTION_GO), editorActions)
        tapKey("Switch")
        assertEquals(
            listOf(AudioManager.FX_KEYPRESS_SPACEBAR, AudioManager.FX_KEYPRESS_DELETE, AudioManager.FX_KEY_CLICK, AudioManager.FX_KEYPRESS_STANDARD),
            RecordingAudioManager.played
        )

        prefs.edit().putBoolean("soundOptionKey", false).apply()
        startKeyboard(inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        RecordingAudioManager.played.clear()
        tapKey("Enter")
        assertEquals("\n", typed())
        assertEquals(emptyList<Int>(), RecordingAudioManager.played)
    }

    @Test
    fun withoutCreditsTheKeyboardIsLockedUntilTheAppUnlocksIt() {
        startKeyboard()
        // The first use grants one credit on top of the free one.
        assertEquals(2, prefs.getInt("numberOfCreditsKey", -1))
        assertEquals(View.INVISIBLE, find<View>(R.id.unlockContainer).visibility)

        prefs.edit().putInt("numberOfCreditsKey", 0).apply()
        startKeyboard()
        assertEquals(View.VISIBLE, find<View>(R.id.unlockContainer).visibility)
        find<Button>(R.id.unlockBtn).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        prefs.edit().putBoolean("isPROMemberKey", true).apply()
        startKeyboard()
        assertEquals(View.INVISIBLE, find<View>(R.id.unlockContainer).visibility)
    }

    @Test
    fun storeButtonsOpenTheStoreLinkOrSayNoAppCan() {
        startKeyboard()
        find<Button>(R.id.tryFKBtn).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)

        shadowOf(app).checkActivities(true)
        find<Button>(R.id.tvc_get_anotherapp_btn).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("No application can handle this request. Please install a web browser", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSettingChangedOnTheSettingsScreenChangesThePaste() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.autoInsertNewLineSwitch.performClick()
        startKeyboard()
        tapTemplate(0)
        find<Button>(R.id.tvc_pasteBtn).performClick()
        assertEquals("hello\n", typed())
    }
}
