package com.syvitro.jamzone.ui.diagram

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat

import com.syvitro.jamzone.R
import com.syvitro.jamzone.diagram.chord.piano.KeyState
import com.syvitro.jamzone.diagram.chord.piano.PianoChordsStates

import unnamed.ChordDiagramPosition

/**
 * One octave of piano keys, C to B. Keys of the chord are filled, the root (or the slash bass)
 * in its own colour; a key an octave above the root gets a dot.
 */
class PianoDiagramView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, diagram: ChordDiagramPosition? = null
) : DiagramView(context, attrs, diagram) {

    private val contentRect = RectF()
    private val keyRect = RectF()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.white)
    }
    private val pinnedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.pinkish_tan)
    }
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.dark_blue_grey)
    }
    private val whitePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.white)
    }
    private val blackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.dark_blue_grey)
    }
    private val pressedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.bluey_grey)
    }
    private val rootPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.pinkish_tan)
    }

    override fun getDiagramRatio(): Float = DIAGRAM_RATIO

    override fun computeDimensions() {
        val half = pinnedBorderWidth / 2
        contentRect.set(half, half, half + diagramWidth, half + diagramHeight)
        diagramRectF.set(0f, 0f, diagramWidth + pinnedBorderWidth, diagramHeight + pinnedBorderWidth)
        diagramCornerRadius = diagramWidth * 0.05f
        pinnedPaint.strokeWidth = pinnedBorderWidth
        outlinePaint.strokeWidth = (diagramWidth / 120f).coerceAtLeast(1f)
    }

    override fun <T : ChordDiagramPosition> drawDiagram(chord: T, canvas: Canvas, pinned: Boolean) {
        val states = chord.chordStates as? PianoChordsStates ?: return

        if (drawBackground) {
            canvas.drawRoundRect(contentRect, diagramCornerRadius, diagramCornerRadius, backgroundPaint)
        }

        val padding = diagramWidth * 0.06f
        val left = contentRect.left + padding
        val top = contentRect.top + padding
        val bottom = contentRect.bottom - padding
        val whiteWidth = (contentRect.width() - 2 * padding) / WHITE_KEYS
        val blackWidth = whiteWidth * 0.6f
        val blackBottom = top + (bottom - top) * 0.6f

        // White keys, C D E F G A B
        for (i in 0 until WHITE_KEYS) {
            val state = states.whiteKeyStates.getOrNull(i) ?: KeyState.Off
            keyRect.set(left + i * whiteWidth, top, left + (i + 1) * whiteWidth, bottom)
            canvas.drawRect(keyRect, paintFor(state, whitePaint))
            canvas.drawRect(keyRect, outlinePaint)
            drawOctaveMark(canvas, state, keyRect)
        }
        // Black keys sit on the boundaries after C, D, F, G and A.
        BLACK_KEY_BOUNDARIES.forEachIndexed { index, boundary ->
            val state = states.blackKeyStates.getOrNull(index) ?: KeyState.Off
            val x = left + boundary * whiteWidth
            keyRect.set(x - blackWidth / 2, top, x + blackWidth / 2, blackBottom)
            canvas.drawRect(keyRect, paintFor(state, blackPaint))
            canvas.drawRect(keyRect, outlinePaint)
            drawOctaveMark(canvas, state, keyRect)
        }

        if (pinned) {
            canvas.drawRoundRect(contentRect, diagramCornerRadius, diagramCornerRadius, pinnedPaint)
        }
    }

    private fun paintFor(state: KeyState, offPaint: Paint): Paint = when (state) {
        is KeyState.Root -> rootPaint
        is KeyState.On -> pressedPaint
        is KeyState.Off -> offPaint
    }

    private fun drawOctaveMark(canvas: Canvas, state: KeyState, key: RectF) {
        if (state is KeyState.On && state.shiftedOctave) {
            canvas.drawCircle(key.centerX(), key.bottom - key.width() / 2, key.width() / 5, outlinePaint)
        }
    }

    companion object {
        private const val DIAGRAM_RATIO = 1.2f
        private const val WHITE_KEYS = 7
        private val BLACK_KEY_BOUNDARIES = intArrayOf(1, 2, 4, 5, 6)
    }
}
