/*
 * Lets horizontal drags pass to child views. It adds up the absolute x and y travel since the
 * finger went down, and it declines to intercept once the horizontal travel exceeds the vertical.
 * Otherwise ScrollView decides as usual.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import kotlin.math.abs

class VerticalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet?): ScrollView(context, attrs) {
    private var xDistance = 0f
    private var yDistance = 0f
    private var lastX = 0f
    private var lastY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                xDistance = 0f
                yDistance = 0f
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> run {

                val curX = ev.x
                val curY = ev.y
                xDistance += abs(curX - lastX)
                yDistance += abs(curY - lastY)
                lastX = curX
                lastY = curY
                // Returning false leaves the gesture with the child; the vertical checks in
                // ScrollView are skipped for this event.
                if (xDistance > yDistance) return false
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
