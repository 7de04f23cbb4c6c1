/*
 * Base view that turns a list of beats into horizontal pixel positions for subclasses to draw.
 * Setting beats requests a new layout, and each onLayout rescales every beat's x from
 * JAM_SCREEN_WIDTH units to the view's current width.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.syvitro.jamzone.model.Beat
import com.syvitro.jamzone.model.JAM_SCREEN_WIDTH

open class AbstractBeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    /**
     * Derived from beats; it stays stale until the next layout pass rebuilds it.
     */
    var beatsPositions: List<PositionedBeat> = emptyList()
    var beats: List<Beat> = emptyList()
        set(beatTimes) {
            field = beatTimes
            // Positions are only recomputed in onLayout, so requestLayout is needed for a new list
            // to get positions.
            requestLayout()
            invalidate()
        }

    private fun computeBeatPosition(availableWidth: Int) {
        // Scales from JAM_SCREEN_WIDTH units to pixels, and the position is stored as a Float.
        val ratio = availableWidth / JAM_SCREEN_WIDTH
        beatsPositions = beats.map { PositionedBeat(it, (ratio * it.x).toFloat()) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the spec size under AT_MOST or EXACTLY and the suggested minimum when unspecified.
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        computeBeatPosition(this.width)
    }
}
