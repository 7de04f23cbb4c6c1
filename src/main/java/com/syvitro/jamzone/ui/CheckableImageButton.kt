/*
 * An image button that keeps a checked flag and reports it as the state_checked drawable state, so
 * state-list drawables can style it. All touches are handled in dispatchTouchEvent: a stored touch
 * listener, if set, gets every event; otherwise each ACTION_UP toggles the flag and then calls the
 * stored click listener.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageButton
import com.syvitro.jamzone.R

class CheckableImageButton @JvmOverloads constructor(
    private val ctx: Context,
    private val attr: AttributeSet? = null,
    style: Int = 0,
) : AppCompatImageButton(ctx, attr, style), Checkable {

    private var _isChecked: Boolean = false
    private val checkedStateSet = intArrayOf(android.R.attr.state_checked)

    init {
        // Reads the starting checked flag from index 0 of the CheckableImageButton styleable, then
        // recycles the TypedArray.
        ctx.obtainStyledAttributes(attr, R.styleable.CheckableImageButton, style, 0).run {
            isChecked = getBoolean(0, false)

            recycle()
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room to add state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (isChecked)
            mergeDrawableStates(drawableState, checkedStateSet)

        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Unchanged values return early, so the drawable state is not rebuilt for nothing.
        if (checked == _isChecked) return

        _isChecked = checked

        refreshDrawableState()
    }

    override fun isChecked(): Boolean = _isChecked

    override fun toggle() {
        isChecked = !_isChecked
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // A disabled button never stays checked.
        if (!enabled)
            isChecked = false
    }

    private var clickListener: View.OnClickListener? = null
    private var touchListener: View.OnTouchListener? = null

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // A disabled button still consumes every event, so nothing else acts on it.
        if (!isEnabled) return true

        // When a touch listener is set, it gets every event and the button neither toggles nor
        // calls the click listener.
        touchListener?.let {
            it.onTouch(this, event)
            return true
        }

        if (event?.action == MotionEvent.ACTION_UP) {
            toggle()
            clickListener?.onClick(this)
        }

        return true // should consume all events
    }

    /**
     * The listener is stored here and not passed to the superclass, so only dispatchTouchEvent
     * calls it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    override fun setOnTouchListener(l: OnTouchListener?) {
        touchListener = l
    }

}
