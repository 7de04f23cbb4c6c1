/*
 * Draws a seek bar track with one highlighted band per lyrics interval. The track is a rounded bar
 * across the middle third of the bounds. Each interval becomes a half-transparent band over the
 * full height, colored by its own color string or by the fixed solo color. setAlpha scales only
 * the track, and a null list draws nothing.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import com.syvitro.jamzone.R
import com.syvitro.jamzone.model.LyricsInterval

class SeekBarBackgroundDrawable(
    private val list: List<LyricsInterval>?,
    val context: Context,
    val color: Int,
    val isSolo: Boolean
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var paddingTop = context.resources.getDimension(R.dimen.dp2)
    private var drawableAlpha = 255

    override fun draw(canvas: Canvas) {
        list?.let { list ->
            paint.color = color
            // Combines the color's own alpha with the drawable alpha, so color alpha 200 with
            // setAlpha(128) gives 200 * 128 / 255 = 100.
            paint.alpha = Color.alpha(color) * drawableAlpha / 255
            paint.strokeWidth = 16f

            val targetRect = RectF(bounds)
            // Integer thirds: a height of 30 moves top down 10 and bottom up 10, leaving a bar 10
            // px tall.
            targetRect.top += (bounds.height() / 3).toFloat()
            targetRect.bottom -= (bounds.height() / 3).toFloat()
            canvas.drawRoundRect(targetRect, 50f, 50f, paint)

            for (lyricsInterval in list) {
                // Destructuring follows component order: two x positions in pixels, then a color
                // string that Color.parseColor must be able to read.
                val (leftPixel, rightPixel, textColor) = lyricsInterval
                paint.color = if (isSolo) {
                    context.getColor(R.color.solo_lyrics_color)
                } else {
                    Color.parseColor(textColor)
                }
                // Bands ignore setAlpha and stay at half opacity.
                paint.alpha = 127
                paint.strokeWidth = 1F
                canvas.drawRect(leftPixel, bounds.top.toFloat(), rightPixel, bounds.bottom.toFloat(), paint)
            }
        }
    }

    override fun setAlpha(alpha: Int) {
        drawableAlpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
