/*
 * Draws an AppKeyboard's keys and reports touches on them to one listener. Assigning keyboard
 * remeasures and redraws the view. onMeasure, onDraw and onTouchEvent all place keys at the
 * keyboard's coordinates offset by padding, so the drawn areas and the touched areas match.
 * pressedKeyIndex links touch to drawing: it names the key held from down to up, or -1, and only
 * that key gets the pressed colour.
 */
package com.renrivan.pastekeyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View

/**
 * Draws the keys of its [keyboard] with their labels, sized to the keyboard, and turns a touch on
 * a key into onPress, then onKey with that key's codes, then onRelease.
 */
@Suppress("DEPRECATION")
class AppKeyboardView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * onKey receives the same codes array as both of its arguments, while onPress receives only
     * the key's first code.
     */
    interface OnKeyboardActionListener {
        fun onKey(primaryCode: IntArray?, keyCodes: IntArray?)
        fun onPress(primaryCode: Int, keyIndex: Int)
        fun onRelease(primaryCode: IntArray?, keyIndex: Int)
        fun onText(text: CharSequence?)
    }

    var keyboard: AppKeyboard? = null
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private var listener: OnKeyboardActionListener? = null
    private var pressedKeyIndex = -1
    private val keyRect = RectF()
    private val keyInset = dp(2f)
    private val keyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(224, 224, 224) }
    private val pressedKeyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(144, 164, 174) }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    }

    init {
        setBackgroundColor(Color.rgb(66, 66, 66))
    }

    fun setOnKeyboardActionListener(listener: OnKeyboardActionListener) {
        this.listener = listener
    }

    fun hapticFeedback() {
        performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a keyboard the view measures like a plain View. Otherwise the width follows the
        // parent's spec, and the height is the keyboard's height plus padding whatever the spec
        // says.
        val keyboard = keyboard ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            resolveSize(keyboard.minWidth + paddingLeft + paddingRight, widthMeasureSpec),
            keyboard.height + paddingTop + paddingBottom
        )
    }

    override fun onDraw(canvas: Canvas) {
        val keys = keyboard?.keys ?: return
        keys.forEachIndexed { index, key ->
            keyRect.set(
                (paddingLeft + key.x).toFloat(), (paddingTop + key.y).toFloat(),
                (paddingLeft + key.x + key.width).toFloat(), (paddingTop + key.y + key.height).toFloat()
            )
            // Each key shrinks by 2dp on every side, so keys that touch show a 4dp strip of
            // background between them. The corner radius is twice the inset.
            keyRect.inset(keyInset, keyInset)
            canvas.drawRoundRect(keyRect, keyInset * 2, keyInset * 2, if (index == pressedKeyIndex) pressedKeyPaint else keyPaint)
            // ascent is negative, so half of descent plus ascent is the offset from the baseline
            // to the text's middle. With ascent -15 and descent 4 that is -5.5, so the baseline
            // sits 5.5px below the key's centre.
            val baseline = keyRect.centerY() - (labelPaint.descent() + labelPaint.ascent()) / 2
            canvas.drawText(key.label?.toString() ?: "", keyRect.centerX(), baseline, labelPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val keys = keyboard?.keys ?: return false
        val x = event.x.toInt() - paddingLeft
        val y = event.y.toInt() - paddingTop
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // indexOfFirst gives -1 when the touch misses every key, so no key is reported and
                // none is drawn pressed.
                pressedKeyIndex = keys.indexOfFirst { it.isInside(x, y) }
                if (pressedKeyIndex >= 0) {
                    listener?.onPress(keys[pressedKeyIndex].codes[0], pressedKeyIndex)
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The index is copied and cleared before the callbacks run, so the redraw shows
                // the key released.
                val index = pressedKeyIndex
                pressedKeyIndex = -1
                invalidate()
                if (index >= 0) {
                    val codes = keys[index].codes
                    // A key counts only when the touch is let go on it.
                    if (event.actionMasked == MotionEvent.ACTION_UP && keys[index].isInside(x, y)) {
                        listener?.onKey(codes, codes)
                    }
                    // onRelease also runs on cancel and on a release off the key, so every onPress
                    // gets a matching onRelease.
                    listener?.onRelease(codes, index)
                }
            }
        }
        return true
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
