package com.syvitro.jamzone.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.syvitro.jamzone.R
import kotlin.ranges.coerceAtLeast

/**
 * Draws a level meter as a column of squares. The track squares are always shown, and the progress
 * squares are shown only in the bottom level percent of the height. Both columns are rendered once
 * into bitmaps, which are rebuilt after each measure. A rising level starts a ProgressBarAnimation
 * over AFTERGLOW_DURATION.
 */
const val VUE_METER_MAX_LEVEL = 100f
const val VUE_METER_SIZE_FACTOR = .0115f
private const val AFTERGLOW_DURATION = 3000

class VueMeter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var trackDrawable: Drawable = context.getDrawable(R.drawable.player_track_vuemeter_track)!!
    private var progressDrawable: Drawable = context.getDrawable(R.drawable.player_track_vuemeter)!!
    private var backgroundBitmap: Bitmap? = null
    private var foregroundBitmap: Bitmap? = null

    private val circleDiam = context.resources.getInteger(R.integer.vue_meter_size)
    /**
     * The setter ignores values at or below the current mLevel; only a rise updates mLevel and
     * starts the animation.
     */
    var level: Int
        get() = mLevel
        set(value) {
            if (value > mLevel) {
                mLevel = value
                val anim = ProgressBarAnimation(this, value.toFloat(), 0f)
                anim.duration = AFTERGLOW_DURATION.toLong()
                startAnimation(anim)
            }
        }

    /**
     * Public so it can be written directly; it redraws only on a real change.
     */
    var mLevel: Int = 0
        set(value) {
            if (value != field) {
                field = value
                invalidate()
            }
        }

    private fun getBackgroundBitmap() = backgroundBitmap
        ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).let { bmp ->
            val c = Canvas(bmp)
            // Each square's side is 1.15% of the height, at least 1 px. Squares are placed every
            // two sides from the bottom up, for example every 22 px when the height is 1000.
            val size = (height * VUE_METER_SIZE_FACTOR).toInt().coerceAtLeast(1)
            for (h in height downTo 0 step size * 2) {
                trackDrawable.setBounds(0, h, size, h + size)
                trackDrawable.draw(c)
            }
            bmp.also { backgroundBitmap = it }
        }

    private fun getForegroundBitmap() = foregroundBitmap
        ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).let { bmp ->
            val c = Canvas(bmp)
            val size = (height * VUE_METER_SIZE_FACTOR).toInt().coerceAtLeast(1)
            for (h in height downTo 0 step size * 2) {
                progressDrawable.setBounds(0, h, size, h + size)
                progressDrawable.draw(c)
            }
            bmp.also { foregroundBitmap = it }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Drop cached bitmaps so they are rebuilt at the new size
        backgroundBitmap = null
        foregroundBitmap = null
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        getBackgroundBitmap()?.let {
            c.drawBitmap(it, 0f, 0f, null)
        }
        getForegroundBitmap()?.let {
            c.save()
            // The clip top is height × (100 − level) / 100, so with a height of 400 and a level of
            // 25 only the bottom 100 px of progress squares show.
            c.clipRect(
                0f, height.toFloat() * (VUE_METER_MAX_LEVEL - level) / VUE_METER_MAX_LEVEL,
                width.toFloat(), height.toFloat()
            )
            c.drawBitmap(it, 0f, 0f, null)
            c.restore()
        }
    }
}
