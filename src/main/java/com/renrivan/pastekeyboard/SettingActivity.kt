/*
 * Shows and stores the keyboard settings. switchSettings pairs each switch with its preference key
 * and default, and that one list drives loading, saving and reset alike. The seek bar is handled
 * on its own with an Int key and DEFAULT_PASTING_SPEED.
 */
package com.renrivan.pastekeyboard

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import com.renrivan.pastekeyboard.databinding.ActivitySettingBinding

/**
 * The keyboard's settings, kept in "fk_preference" under the keys that SoftKeyboard reads, with
 * SoftKeyboard's defaults. Each change is stored at once.
 */
class SettingActivity : AppCompatActivity() {
    lateinit var binding: ActivitySettingBinding
    lateinit var sharedPreferences: SharedPreferences

    // Each switch with its key and its default.
    private val switchSettings by lazy {
        listOf(
            Triple(binding.soundSwitch, "soundOptionKey", true),
            Triple(binding.autoSendSwitch, "autoSendOptionKey_v2", true),
            Triple(binding.autoInsertNewLineSwitch, "autoInsertNewLineOptionKey", false),
            Triple(binding.allowAutoPasteModeSwitch, "allowAutoPasteOptionKey", true)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sharedPreferences = getSharedPreferences("fk_preference", Context.MODE_PRIVATE)

        // This runs before the listeners exist, so filling the controls writes nothing back.
        showStoredValues()

        for ((switch, key, _) in switchSettings) {
            switch.setOnCheckedChangeListener { _, isChecked ->
                sharedPreferences.edit().putBoolean(key, isChecked).apply()
            }
        }

        // Positions 0 to 4, slowest to fastest, as SoftKeyboard's auto paste reads them.
        binding.autoPasteSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // This fires for each step of a drag and for changes made in code, so every
                // position is stored right away.
                sharedPreferences.edit().putInt("pastingSpeedValueOptionKey", progress).apply()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.resetToDefaultBtn.setOnClickListener {
            // One editor holds all the defaults, so they are written in a single apply.
            val editor = sharedPreferences.edit()
            for ((_, key, default) in switchSettings) {
                editor.putBoolean(key, default)
            }
            editor.putInt("pastingSpeedValueOptionKey", DEFAULT_PASTING_SPEED).apply()
            // Refilling the controls fires their listeners, which store the same defaults a second
            // time.
            showStoredValues()
        }

        binding.backBtn.setOnClickListener {
            finish()
        }
    }

    private fun showStoredValues() {
        for ((switch, key, default) in switchSettings) {
            switch.isChecked = sharedPreferences.getBoolean(key, default)
        }
        binding.autoPasteSeekBar.progress = sharedPreferences.getInt("pastingSpeedValueOptionKey", DEFAULT_PASTING_SPEED)
    }

    companion object {
        /**
         * This value is used both when nothing is stored and on reset.
         */
        private const val DEFAULT_PASTING_SPEED = 3
    }
}
