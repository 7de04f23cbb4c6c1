/*
 * Draws each non-silent beat as a vertical line and colours the ones left of the playback position
 * with the sweep colour. The position is found by interpolating between the beats around time, so
 * changing time only triggers a redraw.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.syvitro.jamzone.R
import com.syvitro.jamzone.model.BEAT_TYPE_MAJOR
import com.syvitro.jamzone.model.Time

class BeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbstractBeatView(context, attrs) {
    /**
     * Indexed by beat.type, so types must lie in 0..2; the third paint is the thick one.
     */
    private val beatPaint = listOf(createPaint(2f), createPaint(2f), createPaint(6f))
    var time = Time.ZERO
        set(time) {
            // Skips the redraw when time is unchanged.
            if (field != time){
                field = time
                invalidate()
            }
        }
    /**
     * Fractions of the view height by beat type: type 0 spans 40% to 60%, the other types the full
     * height.
     */
    val startHeight = listOf(0.4f, 0f, 0f)
    private val stopHeight = listOf(0.6f, 1f, 1f)

    private fun createPaint(width: Float): Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = resources.getColor(R.color.beat_view, null)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = width
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        // Silent beats are not drawn, but they still serve as interpolation anchors, since the
        // searches below scan the unfiltered list.
        beatsPositions.filter{ !it.beat.isSilent() }.forEach { positionedBeat ->
            val x = positionedBeat.position
            var startY = startHeight[positionedBeat.beat.type] * h
            var stopY = stopHeight[positionedBeat.beat.type] * h
            // Keep the thick round-capped stroke inside the view bounds
            if (positionedBeat.beat.type == BEAT_TYPE_MAJOR) {
                startY += 6f
                stopY -= 6f
            }
            // Last beat at or before time, or, when time precedes every beat, the first beat after
            // it.
            var lowerPos = beatsPositions.lastOrNull { it.beat.time.isBeforeOrEquals(time) } ?: beatsPositions.firstOrNull { it.beat.time.isAfter(time) }

            // First beat after time, or the lower beat itself when time is past the last beat,
            // which makes the two identical.
            var upperPos = beatsPositions.firstOrNull { it.beat.time.isAfter(time) } ?: lowerPos
            lowerPos ?: return
            upperPos ?: return

            val lowerTime = lowerPos.beat.time
            val upperTime = upperPos.beat.time
            val beatCurrentPosition = if (upperPos === lowerPos) {
                // Outside the beats: after the last beat every beat is swept, before the first none is.
                if (time.isAfter(lowerTime)) Float.MAX_VALUE else lowerPos.position.toFloat()
            } else {
                // Linear interpolation: beats at 1 s (x = 100) and 3 s (x = 300) with time at 2 s
                // give ratio 0.5 and position 200.
                val ratio = (time.toSeconds() - lowerTime.toSeconds()) / (upperTime.toSeconds() - lowerTime.toSeconds())
                (lowerPos.position + (upperPos.position - lowerPos.position) * ratio).toFloat()
            }

            // The paint is shared by every beat of the same type, so its colour must be set again
            // before each line is drawn.
            beatPaint[positionedBeat.beat.type].color = if (x < beatCurrentPosition)
                resources.getColor(R.color.player_words_sweep, null)
            else
                resources.getColor(R.color.beat_view, null)
            canvas.drawLine(x, startY, x, stopY, beatPaint[positionedBeat.beat.type])
        }
    }
}
