/*
 * Draws a line of lyric words and tints the part already sung. onMeasure picks a text size from
 * the view height and lays out one box per syllable. On first draw, buildTextBmp renders every
 * word, outline then fill, into a cached bitmap. onDraw paints that bitmap, then paints it again
 * with selectedPaint, clipped from the left edge to the x that getPlayingX derives from
 * currentTime. Setting words picks the tint, and setting currentTime redraws.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.syvitro.jamzone.R
import com.syvitro.jamzone.model.JAM_SCREEN_WIDTH
import com.syvitro.jamzone.model.Syllabe
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.model.Word
import com.syvitro.jamzone.utils.jamzoneIsNightmodeActive
import timber.log.Timber
import java.util.LinkedHashMap
import kotlin.math.abs

class TileTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The words setter uses a word's own color only when this is exactly false; null or true fall
     * back to the sweep color. Set it before words.
     */
    var songIsSolo: Boolean? = null

    // Text drawing & computation
    private val font = ResourcesCompat.getFont(context, R.font.old_sans_black)
    private val borderPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        this.color = ContextCompat.getColor(context,R.color.player_words_stroke)
        this.typeface=font
        this.style = Paint.Style.STROKE
        this.strokeWidth=3F
        this.textSize= context.resources.getDimension(R.dimen.player_text_size)
    }
    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        this.color = ContextCompat.getColor(context,R.color.player_words_fill)
        this.typeface= font
        this.textSize=context.resources.getDimension(R.dimen.player_text_size)
    }
    /**
     * Used only for the clipped second draw of the text bitmap.
     */
    private val selectedPaint = Paint().apply {
       // Set in the words setter
    }
    /**
     * Both values come from the font metrics in computeSyllabePosition; buildTextBmp draws at
     * textBaseline, so layout must run before the bitmap is built.
     */
    private var textHeight = 0F
    private var textBaseline = 0F

    // Player position
    private var syllabePositions: Map<Syllabe, Rect> = emptyMap()
    /**
     * Cached render of all words at the current size; cleared in onMeasure, which the words setter
     * reaches through requestLayout.
     */
    private var textBmp: Bitmap? = null
    private var parentHeight = 0

    var currentTime = Time.ZERO
        set(value) {
            field = value
            invalidate()
        }
    var words: List<Word> = emptyList()
        set(value) {
            field = value
            // Only the first word's color is read, so an empty list throws here.
            val color = value.first().color
            //Get current day nights colors
            if (!context.resources.configuration.jamzoneIsNightmodeActive) {
                // In day mode SRC_IN recolors only the opaque text pixels, and SCREEN blends them
                // over the text already drawn; night mode multiplies instead.
                selectedPaint.colorFilter = PorterDuffColorFilter(
                    if (color.isNotEmpty() && songIsSolo == false) Color.parseColor(color) else ContextCompat.getColor(context,
                        R.color.player_words_sweep), PorterDuff.Mode.SRC_IN)
                selectedPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
            }
            else{
                selectedPaint.colorFilter = PorterDuffColorFilter(
                    if (color.isNotEmpty() && songIsSolo == false) Color.parseColor(color) else ContextCompat.getColor(context,
                        R.color.player_words_sweep), PorterDuff.Mode.MULTIPLY)
            }
            requestLayout()
            invalidate()
        }

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val desiredWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The height is taken from the spec as given, whatever its mode.
        parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        // 80% of the view height
        val minSize = resources.getDimension(R.dimen.player_chord_min_size)
        val maxSize = resources.getDimension(R.dimen.player_chord_max_size)
        // Example: a 50 px height with limits of 20 and 40 is clamped to 40, giving a text size of
        // 32.
        val textSize = (parentHeight.toFloat().coerceIn(minSize,maxSize)) * 0.8F
        borderPaint.textSize = textSize
        paint.textSize = textSize
        // Must follow the text size update, since the syllable boxes are measured with paint.
        syllabePositions = computeSyllabePosition(desiredWidth)
		setMeasuredDimension(desiredWidth, parentHeight)
        textBmp = null
	}

    private fun computeSyllabePosition(width: Int): Map<Syllabe, Rect> {
        // Word x positions are on a 1024-wide scale:
        // -> align them with the available width
        val result = LinkedHashMap<Syllabe, Rect>().toSortedMap(compareBy{it.start})
        val refRect = Rect()
        for (w in words) {
            var x = (w.x * width / JAM_SCREEN_WIDTH).toInt()
            for (s in w.syllabes) {
                paint.fontMetrics.let {
                    textHeight = abs(it.descent - it.ascent)
                    textBaseline = abs(it.top) - it.descent
                }
                paint.getTextBounds(s.text, 0, s.text.length, refRect)
                // A box is as wide as the syllable's text bounds and as tall as the font; the next
                // syllable starts at its right edge, so each word's syllables sit side by side
                // from the word's x.
                val box = Rect(x, 0, x + refRect.right, textHeight.toInt())
                x = box.right
                result[s] = box
            }
        }
        return result
    }

    private fun buildTextBmp(): Bitmap? {
        if (width > 0 && height > 0) {
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            for (w in words) {
                val x = (w.x * width / JAM_SCREEN_WIDTH).toFloat()
                val drawnText = w.syllabes.joinToString(separator = "") { it.text }
                val textWidth = paint.measureText(drawnText)
                // The outline is drawn first and the fill over it, so the stroke shows only around
                // the glyphs.
                canvas.drawText(
                    drawnText,
                    x,
                    textBaseline,
                    borderPaint
                )
                canvas.drawText(
                    drawnText,
                    x,
                    textBaseline,
                    paint
                )
            }
            textBmp = bmp
            return bmp
        }
        // Before layout the size is zero, so nothing is cached and onDraw draws nothing this
        // frame.
        return null
    }

	override fun onDraw(canvas: Canvas) {
        try {
            val textBmp = textBmp ?: buildTextBmp()
            if (textBmp != null) {
                canvas.drawBitmap(textBmp, null, Rect(0, 0, width, height), null)
                val playingX = getPlayingX()
                if (playingX != null) {
                    with(playingX.toInt()) {
                        canvas.save()
                        // Only the columns left of the playing x get the tinted second draw.
                        canvas.clipRect(Rect(0, 0, this, height))
                        canvas.drawBitmap(textBmp, null, Rect(0, 0, width, height), selectedPaint)
                        canvas.restore()
                    }
                }
            }
        } catch (err: Throwable) {
            // Any failure while drawing is logged and the frame is skipped rather than crashing.
            Timber.w(err)
        }
	}

    /**
     * Null until the first syllable starts. In a gap after a syllable ends, the result is that
     * syllable's right edge. Inside a syllable it interpolates: left 100, width 49, start 10 s,
     * length 2 s and time 11 s give 100 + 50 × 0.5 = 125.
     */
    private fun getPlayingX(): Int? = syllabePositions.entries
        .lastOrNull { (it.key.start < currentTime)}
        ?.let { e ->
            when {
                !e.key.interval.contains(currentTime) -> e.value.right
                else -> (e.value.left + (e.value.width() + 1) * // No integers, better precision
                        ((currentTime.toSeconds() - e.key.start.toSeconds()) / e.key.interval.length.toSeconds())).toInt()
            }
        }
}
