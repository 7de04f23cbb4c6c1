/*
 * Builds an increment/decrement control that repeats while held. On ACTION_DOWN, a main-thread
 * coroutine gives haptic feedback and calls the change listener with the direction. It then waits,
 * shortening the wait after each round. ACTION_UP or ACTION_CANCEL stops the loop and restores the
 * first delay. The listener receives only true for increment or false for decrement, and the
 * caller applies the change.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.LayoutStepperButtonBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StepperButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TIME_TO_WAIT = 1000L
        private const val TIME_STEP = 1.8
        private const val MIN_TIME_TO_WAIT = 50
    }

    private val binding = LayoutStepperButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private val minValue: Int
    private val maxValue: Int
    private var value = 0
    /**
     * Holds the single running repeat loop, or null when no button is held.
     */
    private var job: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Shared by both buttons and reset to TIME_TO_WAIT on release or cancel.
     */
    private var timeToWait = TIME_TO_WAIT

    private var onChangeListener: (Boolean) -> Unit = {}

    init {
        val typedArray = context.theme?.obtainStyledAttributes(attrs, R.styleable.StepperButton, 0, 0)
        // Styleable indices: 1 is the minimum value, 0 the maximum value
        minValue = typedArray?.getInt(1, Int.MAX_VALUE) ?: Int.MAX_VALUE
        maxValue = typedArray?.getInt(0, Int.MIN_VALUE) ?: Int.MIN_VALUE
        // The styled attributes are released once both values are read.
        typedArray?.recycle()
        // Returning true on ACTION_DOWN keeps the later events of the gesture, including the UP
        // that stops the loop, coming to this view.
        binding.ivIncrement.setOnTouchListener { v, event -> onTempoControlTouchListener(v, event.action, true) }
        binding.ivDecrement.setOnTouchListener { v, event -> onTempoControlTouchListener(v, event.action, false) }
    }

    fun setValue(update: Int) {
        value = update
    }

    private fun checkDisableButton(isEnabled: Boolean, button: View) {
        button.isEnabled = isEnabled
        if (!isEnabled) {
            // Sends a synthetic cancel so a disabled button stops repeating. The direction
            // argument does not matter on this path.
            onTempoControlTouchListener(button, MotionEvent.ACTION_CANCEL, false)
        }
    }

    fun setOnChangeListener(callback: (Boolean) -> Unit) {
        this.onChangeListener = callback
    }

    private fun onTempoControlTouchListener(
        view: View,
        action: Int,
        increment: Boolean
    ): Boolean {
        return when (action) {
            MotionEvent.ACTION_DOWN -> {
                view.isPressed = true
                // Cancels any earlier loop so two loops never run at once.
                job?.cancel()
                job = scope.launch {
                    while(true) {
                        view.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        )
                        // The first change fires before any delay, so a tap released within a
                        // second gives exactly one change.
                        onChangeListener(increment)
                        delay(timeToWait)
                        // Wait sequence in ms, truncated at each step: 1000, 555, 308, 171, 95,
                        // 52, 28. Once the wait is no longer above 50, it stays at 28.
                        if (timeToWait > MIN_TIME_TO_WAIT) {
                            timeToWait = (timeToWait / TIME_STEP).toLong()
                        }
                    }
                }
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.isPressed = false
                timeToWait = TIME_TO_WAIT
                job?.cancel()
                job = null
                false
            }
            else -> false
        }
    }


}
