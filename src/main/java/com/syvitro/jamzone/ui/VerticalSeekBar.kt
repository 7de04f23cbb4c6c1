/*
 * Lets the AppCompatSeekBar base measure, size and draw itself as a horizontal bar inside a
 * vertical view, and replaces its touch handling with code that maps the touch height to progress.
 * The listener is kept in a field because that touch code must call onStartTrackingTouch and
 * onStopTrackingTouch itself.
 */
package com.syvitro.jamzone.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * SeekBar laid out and drawn bottom to top: 0 at the bottom, max at the top. The horizontal bar
 * is measured with width and height swapped and drawn on a canvas rotated by -90°.
 */
class VerticalSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var changeListener: OnSeekBarChangeListener? = null

    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        changeListener = listener
        super.setOnSeekBarChangeListener(listener)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the specs swapped makes the superclass measure a horizontal bar whose length is
        // this view's height; the result is then swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Swapped sizes give the superclass a track whose length is the view's height.
        super.onSizeChanged(h, w, oldh, oldw)
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // The drawn thumb position is only recomputed from a size change.
        onSizeChanged(width, height, 0, 0)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // After rotating by -90°, the canvas x axis points up; shifting by -height puts x = 0 at
        // the bottom edge, so progress 0 is drawn at the bottom.
        canvas.rotate(-90f)
        canvas.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                changeListener?.onStartTrackingTouch(this)
                trackTouch(event)
            }
            MotionEvent.ACTION_MOVE -> trackTouch(event)
            MotionEvent.ACTION_UP -> {
                trackTouch(event)
                changeListener?.onStopTrackingTouch(this)
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                changeListener?.onStopTrackingTouch(this)
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Every event is consumed, including actions not handled above, while the bar is enabled.
        return true
    }

    private fun trackTouch(event: MotionEvent) {
        // Example: height 200 with 10 px padding top and bottom gives available 180; a touch at y
        // 100 is 90 from the bottom, so with max 100 the value is 50. Touches beyond either end
        // clamp to 0 or max.
        val available = height - paddingTop - paddingBottom
        if (available <= 0) return
        val fromBottom = (height - paddingBottom - event.y).coerceIn(0f, available.toFloat())
        val value = (max * fromBottom / available).toInt()
        // setProgress reports the change to the listener.
        if (value != progress) progress = value
    }
}
