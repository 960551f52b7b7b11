package com.renrivan.pastekeyboard

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("fk_preference", Context.MODE_PRIVATE)

    @Test
    fun settingsAreStoredAtOnceAndResetToTheKeyboardsDefaults() {
        enablePasteKeyboard()
        prefs.edit().putBoolean("showingPurchaseDialogKey", true).putBoolean("autoInsertNewLineOptionKey", true).apply()
        Robolectric.buildActivity(MainActivity::class.java).setup().get().binding.settingsBtn.performClick()
        val controller = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val binding = controller.get().binding
        assertTrue(binding.soundSwitch.isChecked)
        assertTrue(binding.autoInsertNewLineSwitch.isChecked)
        assertEquals(3, binding.autoPasteSeekBar.progress)

        binding.soundSwitch.performClick()
        binding.allowAutoPasteModeSwitch.performClick()
        binding.autoPasteSeekBar.progress = 1
        assertFalse(prefs.getBoolean("soundOptionKey", true))
        assertFalse(prefs.getBoolean("allowAutoPasteOptionKey", true))
        assertEquals(1, prefs.getInt("pastingSpeedValueOptionKey", -1))

        binding.resetToDefaultBtn.performClick()
        assertTrue(prefs.getBoolean("soundOptionKey", false))
        assertTrue(prefs.getBoolean("allowAutoPasteOptionKey", false))
        assertTrue(prefs.getBoolean("autoSendOptionKey_v2", false))
        assertFalse(prefs.getBoolean("autoInsertNewLineOptionKey", true))
        assertEquals(3, prefs.getInt("pastingSpeedValueOptionKey", -1))
        assertTrue(binding.soundSwitch.isChecked)
        assertFalse(binding.autoInsertNewLineSwitch.isChecked)
        assertEquals(3, binding.autoPasteSeekBar.progress)

        binding.backBtn.performClick()
        assertTrue(controller.get().isFinishing)
    }
}
