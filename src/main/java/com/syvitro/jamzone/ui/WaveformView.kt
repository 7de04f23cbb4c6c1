/*
 * Stretches a waveform bitmap across the view, between the first beat's x and the same margin from
 * the right edge. It draws nothing until both a bitmap and at least one beat position exist.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet

class WaveformView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AbstractBeatView(context, attrs) {

    var bitmap: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }

    private val drawRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = bitmap ?: return
        val firstBeatPosition = beatsPositions.firstOrNull()?.position ?: return
        // The left margin is mirrored on the right, so a first beat at 40 in a 1000 px view spans
        // 40 to 960.
        drawRect.set(firstBeatPosition, 0f, width - firstBeatPosition, height.toFloat())
        canvas.drawBitmap(bitmap, null, drawRect, null)

    }
}

// Unsigned value of the byte (0..255)
fun Byte.toPositiveInt() = toInt() and 0xFF
