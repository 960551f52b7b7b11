/*
 * Implements an input method whose keyboard pastes saved text snippets into the focused field
 * instead of typing letters. onCreate gathers system services and preferences, and
 * onInitializeInterface builds the paste keyboard. onCreateInputView inflates the layout and wires
 * the fixed buttons, then onStartInputView rebinds the snippet list and paste button for each
 * field and checks credits. A chosen snippet is either pasted at once or shown in an edit view,
 * whose paste button pastes once on tap or, on long press, starts a repeating Handler task that
 * runs until stopAutoPaste. The preferences file fk_preference holds the options, the snippet list
 * and the credit counters.
 */
package com.renrivan.pastekeyboard

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Acts as its own key-action listener, so key presses from appKeyboardView arrive in onKey and
 * onRelease.
 */
class SoftKeyboard: InputMethodService(), AppKeyboardView.OnKeyboardActionListener {
    private var mWordSeparators: String? = null
    private lateinit var appKeyboard: AppKeyboard
    private lateinit var appKeyboardView: AppKeyboardView
    private lateinit var pasteKeyboard: AppKeyboard
    /**
     * True only between a long press on the paste button and stopAutoPaste; it gates the repeating
     * task and decides what a tap on that button does.
     */
    private var isInAutoPastingMode = false
    /**
     * Assigned only when a long press starts auto paste, so it exists only once auto paste has
     * started; stopAutoPaste checks isInAutoPastingMode before touching it.
     */
    lateinit var mainHandler: Handler
    /**
     * Reposts itself after each paste, so it keeps pasting until stopAutoPaste removes it; if the
     * text is empty or the mode flag is false, the run does nothing and does not repost, which
     * ends the loop.
     */
    private val updateTextTask = object : Runnable {
        override fun run() {
            if (currentAutoPasteText.isNotEmpty() && isInAutoPastingMode) {
                tvc_pasteBtn.text = "Stop Auto Paste Mode"
                playClickSound()
                pasteText(currentAutoPasteText)

                // The slider level scales the 800 ms base delay: level 3 (the default) gives 800 *
                // 0.2 = 160 ms between pastes, level 1 gives 560 ms and level 4 gives 80 ms; any
                // other value leaves ratioSpeed null and keeps the full 800 ms.
                val sliderValue = sharedPreferences.getInt("pastingSpeedValueOptionKey", 3)
                var ratioSpeed: Double? = null
                when(sliderValue){
                    1 -> ratioSpeed = 0.7
                    2 -> ratioSpeed = 0.45
                    3 -> ratioSpeed = 0.2
                    4 -> ratioSpeed = 0.1
                }

                var delayTime = 800L //in millis
                ratioSpeed?.let {
                        ratio ->
                    delayTime = (delayTime * ratio).toLong()
                }

                mainHandler.postDelayed(this, delayTime)
            }
        }
    }
    /**
     * Snapshot of the edit view text taken when auto paste starts, so later edits to the view do
     * not change what the task pastes.
     */
    private var currentAutoPasteText = ""
    private lateinit var parentLayout: ConstraintLayout
    private lateinit var mInputMethodManager: InputMethodManager

    /**
     * Set from preferences in checkForCreditsAndPRO; together with numberOfCredits it decides
     * whether the unlock overlay covers the keyboard.
     */
    private var isPROMember = false
    private var numberOfCredits = 0

    /**
     * Last editor seen in onStartInputView; onKey reads its actionId to decide what the enter key
     * does.
     */
    private var editorInfo: EditorInfo? = null

    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var templateListView: ListView
    private lateinit var templateView: ConstraintLayout

    private lateinit var tvc_pasteBtn: Button

    private lateinit var tryFKBtn: Button
    private lateinit var unlockBtn: Button
    private lateinit var unlockContainer: RelativeLayout

    private lateinit var mAudioManager: AudioManager


    override fun onCreate() {
        super.onCreate()
        adjustFontScale(this, resources.configuration)

        mInputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        mWordSeparators = resources.getString(R.string.word_separators)

        // onRelease opens this same file again rather than using this field.
        sharedPreferences = getSharedPreferences("fk_preference", Context.MODE_PRIVATE)

        mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager
    }

    override fun onInitializeInterface() {

        super.onInitializeInterface()

        // onCreateInputView reads pasteKeyboard directly, so it depends on this assignment
        // succeeding.
        try {
            pasteKeyboard = AppKeyboard(this, R.xml.paste_keyboard)
        }
        catch (exception: java.lang.Exception){
            exception.printStackTrace()
        }
    }


    override fun onCreateInputView(): View {

        // Every view field is assigned here, and onStartInputView, stopAutoPaste and the other
        // view-touching methods rely on this having run first.
        parentLayout = layoutInflater.inflate(R.layout.keyboardview_layout, null) as ConstraintLayout
        appKeyboardView = parentLayout.findViewById(R.id.appKeyboardView)

        appKeyboard = pasteKeyboard

        appKeyboardView.keyboard = appKeyboard
        appKeyboardView.setOnKeyboardActionListener(this)

        tryFKBtn = parentLayout.findViewById<Button>(R.id.tryFKBtn)
        tryFKBtn.setBackgroundResource(R.drawable.control_rounded_button)

        // Plays the click directly rather than through playClickSound, but with the same sound
        // option check.
        tryFKBtn.setOnClickListener {
            if(sharedPreferences.getBoolean("soundOptionKey", true)){
                mAudioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 1.0f)
            }
            goToApp()
        }

        templateListView = parentLayout.findViewById(R.id.textArrayLV)
        templateView = parentLayout.findViewById(R.id.templateView)

        tvc_pasteBtn = parentLayout.findViewById<Button>(R.id.tvc_pasteBtn)

        // Returns from the edit view to the snippet list and ends any auto paste in progress.
        parentLayout.findViewById<Button>(R.id.tvc_dississ_btn).run {
            setBackgroundResource(R.drawable.control_rounded_button)
            setOnClickListener {
                playClickSound()
                templateView.visibility = View.INVISIBLE
                templateListView.visibility = View.VISIBLE
                tryFKBtn.visibility = View.VISIBLE
                stopAutoPaste()
            }
        }

        parentLayout.findViewById<Button>(R.id.tvc_get_anotherapp_btn).run {
            setBackgroundResource(R.drawable.control_rounded_button)
            setOnClickListener {
                playClickSound()
                goToApp()
            }
        }

        tvc_pasteBtn.setBackgroundResource(R.drawable.control_rounded_button)

        unlockContainer = parentLayout.findViewById<RelativeLayout>(R.id.unlockContainer)

        unlockBtn = parentLayout.findViewById<Button>(R.id.unlockBtn)

        // swallow touches so the keyboard beneath stays locked
        unlockContainer.setOnTouchListener { _, _ ->
            true
        }

        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
        // context, not from an activity.
        unlockBtn.setOnClickListener {
            playClickSound()
            appKeyboardView.hapticFeedback()
            val mainActivityIntent = Intent(this, MainActivity::class.java)
            mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(mainActivityIntent)
        }


        return parentLayout
    }

    /**
     * Deducts one credit per full minute since the stored timestamp, clamps the count at zero,
     * grants one extra credit on the first run, then shows the unlock overlay only for non-PRO
     * users with no credits. Example: 5 credits and 150000 ms elapsed deduct 150000 / 60000 = 2,
     * leaving 3, and the timestamp is reset to now, so the remaining 30000 ms does not carry over.
     */
    fun checkForCreditsAndPRO(){

        isPROMember = sharedPreferences.getBoolean("isPROMemberKey", false)
        numberOfCredits = sharedPreferences.getInt("numberOfCreditsKey", 1) // default to 1 free credit
        val currentTimeMillis = System.currentTimeMillis().toInt()

        // With no stored timestamp the default is the current time, so the difference is 0 and
        // nothing is deducted.
        var timeSinceLastTimeSettingCredits = currentTimeMillis - sharedPreferences.getInt("lastTimeSettingCreditsKey", currentTimeMillis)
        val ONE_MINUTE_INTERVAL: Int = 60000

        // At or under one minute nothing is written and the old timestamp is kept, so short gaps
        // keep adding up until a full minute has passed.
        if(timeSinceLastTimeSettingCredits > ONE_MINUTE_INTERVAL){
            numberOfCredits -= (timeSinceLastTimeSettingCredits / ONE_MINUTE_INTERVAL)
            if(numberOfCredits <= 0) {
                numberOfCredits = 0
            }

            sharedPreferences.edit().putInt("numberOfCreditsKey", numberOfCredits).apply()
            sharedPreferences.edit().putInt("lastTimeSettingCreditsKey", System.currentTimeMillis().toInt()).apply()

        }

        //add an extra credit the first time this keyboard is used
        val currentlyTryingFreeProVersion = sharedPreferences.getBoolean("tryingAPKeyboardKey", false)
        // Setting the flag makes this grant happen once per preferences file; afterwards this
        // branch is skipped.
        if(!currentlyTryingFreeProVersion){
            sharedPreferences.edit().putBoolean("tryingAPKeyboardKey", true).apply()
            numberOfCredits += 1
            sharedPreferences.edit().putInt("numberOfCreditsKey", numberOfCredits).apply()
            sharedPreferences.edit().putInt("lastTimeSettingCreditsKey", System.currentTimeMillis().toInt()).apply()
        }

        if(!isPROMember && numberOfCredits <= 0 ) {
            unlockContainer.visibility = View.VISIBLE
        }
        else {
            unlockContainer.visibility = View.INVISIBLE
        }
    }

    fun playClickSound(){
        if(sharedPreferences.getBoolean("soundOptionKey", true)) {
            mAudioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 1.0f)
        }
    }


    override fun onStartInput(attribute: EditorInfo, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        Log.d("onStartInput:", "onStartInput:" + attribute.actionId)

    }

    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        editorInfo = info

        Log.d("onStartInputView:", "onStartInputView:" + info.actionId)

        // Snippets are stored as one string joined by zero-width spaces; when the key is absent,
        // the split yields a list holding one empty string, not an empty list.
        var tempArrayStrings = sharedPreferences.getString("textArrayKey", "")!!.split("\u200b")


        var tvc_text = parentLayout.findViewById<TextView>(R.id.tvc_text)
        tvc_text.movementMethod = ScrollingMovementMethod()

        // Listeners are reassigned on every input view start so they capture this call's tvc_text;
        // a tap pastes the current text or, while auto paste runs, stops it.
        tvc_pasteBtn.setOnClickListener {
            playClickSound()
            if(!isInAutoPastingMode) {
                pasteText(tvc_text.text.toString())
            }
            else {
                stopAutoPaste()
            }
        }

        // Returning true consumes the long press, so the click listener does not also fire when
        // the finger lifts.
        tvc_pasteBtn.setOnLongClickListener {

            if(!isInAutoPastingMode) {
                Log.d("PasteBtn", "Long pressed")
                playClickSound()
                isInAutoPastingMode = true
                tvc_pasteBtn.setBackgroundResource(R.drawable.red_rounded_button)
                currentAutoPasteText = tvc_text.text.toString()
                // A new main-looper Handler is made on each start and the task is posted without
                // delay, so the first paste happens immediately.
                mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(updateTextTask)
            }
            return@setOnLongClickListener true

        }

        var textArrayListViewAdapter = TextInKeyboardAdapter(this, tempArrayStrings)
        templateListView.adapter = textArrayListViewAdapter

        templateListView.onItemClickListener = AdapterView.OnItemClickListener {
                parent, _, position, _ ->

            val selectedTextItem = parent.getItemAtPosition(position) as String
            playClickSound()

            val editAndPasteOptionState = sharedPreferences.getBoolean(
                "allowAutoPasteOptionKey", true)
            // When the option is true the snippet opens in the edit view and the list is hidden;
            // when false it is pasted straight away.
            if(editAndPasteOptionState){
                templateView.visibility = View.VISIBLE
                templateListView.visibility = View.INVISIBLE
                tryFKBtn.visibility = View.INVISIBLE
                tvc_text.text = selectedTextItem
            }
            else {
                pasteText(selectedTextItem)
            }

        }

        // Runs after the views are bound, so the overlay reflects the credits each time an input
        // view starts.
        checkForCreditsAndPRO()

    }

    /**
     * Does nothing unless auto paste is running, which also ensures mainHandler exists; otherwise
     * it cancels the pending task and restores the button's look and label.
     */
    private fun stopAutoPaste(){
        if(isInAutoPastingMode) {
            mainHandler.removeCallbacks(updateTextTask)
            isInAutoPastingMode = false
            tvc_pasteBtn.setBackgroundResource(R.drawable.control_rounded_button)
            currentAutoPasteText = ""
            tvc_pasteBtn.text = "Paste Once or Hold to Auto Paste"
        }
    }

    /**
     * Commits the text, then may trigger the editor action and may add a newline. The action is
     * imeOptions masked with IME_MASK_ACTION, and only Go, Search and Send are performed. Send
     * also asks to keep the keyboard shown and blocks the newline, so no line break is typed after
     * sending.
     */
    private fun pasteText(text: String){
        currentInputConnection.commitText(text, 1)

        //auto send , auto insert new line option
        val isAutoSendPasteOptionEnabled = sharedPreferences.getBoolean(
            "autoSendOptionKey_v2", true)
        val isAutoInsertNewLineOptionEnabled = sharedPreferences.getBoolean(
            "autoInsertNewLineOptionKey", false)

        var isSendActionPerformed = false

        if(isAutoSendPasteOptionEnabled){
            val imeAction = currentInputEditorInfo.imeOptions and EditorInfo.IME_MASK_ACTION
            when (imeAction) {

                EditorInfo.IME_ACTION_GO -> {
                    currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_GO)
                }
                EditorInfo.IME_ACTION_SEARCH -> {
                    currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEARCH)
                }
                EditorInfo.IME_ACTION_SEND -> {
                    currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND)
                    requestShowSelf(InputMethodManager.SHOW_IMPLICIT)
                    isSendActionPerformed = true
                }

                else -> {
                    //for actions other than Go, Search, Send we do nothing.
                }
            }
        }



        if (isAutoInsertNewLineOptionEnabled && !isSendActionPerformed) {
            currentInputConnection.commitText("\n", 1)
        }

    }

    /**
     * Resets to the snippet list and stops auto paste whenever the input view finishes, so the
     * repeating task does not outlive the visible keyboard.
     */
    override fun onFinishInputView(finishingInput: Boolean) {
        super.onFinishInputView(finishingInput)
        stopAutoPaste()
        templateView.visibility = View.INVISIBLE
        templateListView.visibility = View.VISIBLE
        tryFKBtn.visibility = View.VISIBLE
    }


    /**
     * Keys with several codes are committed as one string of combined code points. A single code
     * is handled for delete, space (32), enter (10) and language switch, and other codes are
     * ignored. Any exception is caught and printed, so a failing key press is dropped instead of
     * crashing the service.
     */
    override fun onKey(primaryCode: IntArray?, keyCodes: IntArray?) {
        if (currentInputConnection == null) return
        val inputConnection = currentInputConnection
        try {
            if (primaryCode!!.size > 1) {
                inputConnection.commitText(UnicodeUtils.bindMultipleCodePoints(primaryCode), 1)
            } else {

                when (primaryCode[0]) {

                    AppKeyboard.KEYCODE_DELETE[0]->{
                        // A down and up pair of KEYCODE_DEL makes the editor treat it like a
                        // hardware backspace.
                        currentInputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL
                        )
                        )
                        currentInputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_DEL
                        )
                        )
                    }

                    32 -> {
                        inputConnection.commitText(" ", 1)
                    }

                    // apply returns its non-null receiver, so the elvis newline runs only when
                    // editorInfo is null. Otherwise listed actions are performed, and any other
                    // action id gives a newline in multi-line fields or Go in single-line ones.
                    10 -> {

                        //send the editor action keyevent
                        editorInfo?.apply {

                            when (actionId) {

                            EditorInfo.IME_ACTION_GO -> {
                                inputConnection.performEditorAction(EditorInfo.IME_ACTION_GO)
                            }
                            EditorInfo.IME_ACTION_SEARCH -> {
                                inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEARCH)
                            }
                            EditorInfo.IME_ACTION_SEND -> {
                                inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND)
                            }
                            EditorInfo.IME_ACTION_NEXT -> {
                                inputConnection.performEditorAction(EditorInfo.IME_ACTION_NEXT)
                            }
                            EditorInfo.IME_ACTION_DONE -> {
                                inputConnection.performEditorAction(EditorInfo.IME_ACTION_DONE)
                            }
                            else-> {
                                // Example: an editor whose inputType includes
                                // TYPE_TEXT_FLAG_MULTI_LINE gives a non-zero mask, so enter
                                // inserts a newline instead of performing Go.
                                if(editorInfo!!.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0 ) //has multiline flag
                                    inputConnection.commitText("\n", 1)
                                else
                                    inputConnection.performEditorAction(EditorInfo.IME_ACTION_GO)
                            }
                        }
                        }
                        ?: inputConnection.commitText("\n", 1) //default to newline if no info

                    }

                    KeyEvent.KEYCODE_LANGUAGE_SWITCH -> {
                        // switch input method
                        try {
                            // Opens the system dialog for choosing another input method.
                            mInputMethodManager.showInputMethodPicker()
                        }
                        catch (exception: java.lang.Exception){
                            exception.printStackTrace()
                        }

                    }

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    override fun onPress(primaryCode: Int, keyIndex: Int) {
    }

    /**
     * Chooses a sound by the released key's first code, reading the sound option fresh on every
     * release; nothing plays when the option is off or the code array is empty.
     */
    override fun onRelease(primaryCode: IntArray?, keyIndex: Int) {

        val sharedPrefs =
            getSharedPreferences("fk_preference", Context.MODE_PRIVATE)
        val isSoundOptionOn = sharedPrefs
            .getBoolean("soundOptionKey", true)
        if (!isSoundOptionOn) return

        val soundVolume = 1.0f


        if(primaryCode!!.isNotEmpty()){
            if(primaryCode[0] == AppKeyboard.KEYCODE_DELETE[0])
                mAudioManager.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE, soundVolume)
            else if(primaryCode[0] == KeyEvent.KEYCODE_LANGUAGE_SWITCH)
                mAudioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, soundVolume)
            else if(primaryCode[0] == Keyboard.KEYCODE_DONE ) { //enter
                mAudioManager.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN, soundVolume)
            }
            else if(primaryCode[0] == 32) {
                mAudioManager.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR, soundVolume)
            }
            else if(primaryCode[0] == Keyboard.KEYCODE_SHIFT) {
                mAudioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, soundVolume)
            }
            else {
                //other letters
                mAudioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, soundVolume)
            }
        }


    }

    override fun onText(text: CharSequence?) {

    }



    /**
     * Opens another app's store page with a view intent in a new task; a toast asking for a
     * browser appears if no activity can handle it, and a generic toast appears for any other
     * failure.
     */
    private fun goToApp() {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" +
                            "com.renrivan" +".fontkeyboard"
                )
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (activityException: ActivityNotFoundException) {
            Toast.makeText(
                this,
                "No application can handle this request. Please install a web browser",  Toast.LENGTH_LONG
            ).show()
            activityException.printStackTrace()
        } catch (e: Exception) {
            Toast.makeText(
                this,
                "There is error in opening the Fonts Keyboards app.",  Toast.LENGTH_LONG
            ).show()
            e.printStackTrace()
        }
    }

}
