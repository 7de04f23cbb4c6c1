/*
 * Draws playback progress over the beats laid out by AbstractBeatView. It fills a gradient from
 * the first beat's x position up to the current time and draws a vertical line at that point.
 * Setting time redraws only when the value changes, and onDraw interpolates x linearly between the
 * beats around time.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.syvitro.jamzone.R
import com.syvitro.jamzone.model.Time

class PlayingView : AbstractBeatView {
    private val paint = Paint()
    private val barPaint = Paint()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint.color = ContextCompat.getColor(context, R.color.play_view_gradient)
        barPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 3f
            color = paint.color
        }
    }

    /**
     * A new gradient is built on every read, so it spans the current height, fading from the play
     * colour at the top to transparent at the bottom.
     */
    private val gradient: LinearGradient
        get() = LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            ContextCompat.getColor(context, R.color.play_view_gradient),
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )

    var time = Time.ZERO

    set(value) {
        if (field != value) {
            field = value
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.shader = gradient
        val beforeBeat: PositionedBeat? = beatsPositions.lastOrNull { it.beat.time.isBeforeOrEquals(time) }
        val afterBeat: PositionedBeat? = beatsPositions.firstOrNull { it.beat.time.isAfter(time) }
        // Before the first beat or after the last, both ends fall back to the same beat, and with
        // no beats nothing is drawn.
        val previousBeat = beforeBeat ?: afterBeat
        val nextBeat = afterBeat ?: beforeBeat

        if (previousBeat != null && nextBeat != null) {
            // For example, beats at 2 s (x 100) and 4 s (x 300) with time 3 s give progress 0.5
            // and xOffset 200. When both ends are the same beat, the zero span makes xOffset NaN,
            // and the check below skips drawing.
            val intervalProgress = (time.toSeconds() - previousBeat.beat.time.toSeconds()) /
                    (nextBeat.beat.time.toSeconds() - previousBeat.beat.time.toSeconds())
            val xOffset = previousBeat.position + (nextBeat.position - previousBeat.position) * intervalProgress
            if (!xOffset.isNaN()) {
                canvas.drawRect(beatsPositions.first().position, 0f, xOffset.toFloat(), height.toFloat(), paint)
                canvas.drawLine(xOffset.toFloat(), 0f, xOffset.toFloat(), height.toFloat(), barPaint)
            }
        }
    }
}
