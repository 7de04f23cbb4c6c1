/*
 * Draws a guitar chord from its GuitarChordsStates; a chord with other states draws nothing.
 * computeDimensions derives every rectangle, stroke width and text size from diagramWidth,
 * diagramHeight and pinnedBorderWidth, and drawDiagram uses them. It must therefore run after
 * those sizes change and before drawing. The number of fret rows follows the highest held fret
 * index but is never below four.
 */
package com.syvitro.jamzone.ui.diagram

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat

import com.syvitro.jamzone.R
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates.GuitarDiagramState.StringState

import unnamed.ChordDiagramPosition

/**
 * Guitar chord box: one vertical line per string (lowest string on the left), horizontal fret
 * lines, the nut or the first fret number, an open or muted mark above each unfretted string,
 * a dot per fretted string and a bar for strings held by one finger.
 */
class GuitarDiagramView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, diagram: ChordDiagramPosition? = null
) : DiagramView(context, attrs, diagram) {

    /**
     * The diagram inset by half the pinned border, so the border stroke stays inside diagramRectF.
     */
    private val contentRect = RectF()
    private val gridRect = RectF()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.white)
    }
    private val pinnedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.pinkish_tan)
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.dark_blue_grey)
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.dark_blue_grey)
    }
    /**
     * Centred horizontally here; drawFinger centres the digit vertically.
     */
    private val fingerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        textAlign = Paint.Align.CENTER
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.dark_blue_grey)
        // Right-aligned, so the fret number ends just left of the first string.
        textAlign = Paint.Align.RIGHT
    }

    override fun getDiagramRatio(): Float = DIAGRAM_RATIO

    override fun computeDimensions() {
        val half = pinnedBorderWidth / 2
        // Example: border 4, width 80, height 100 give contentRect 2,2 to 82,102 and diagramRectF
        // 0,0 to 84,104.
        contentRect.set(half, half, half + diagramWidth, half + diagramHeight)
        diagramRectF.set(0f, 0f, diagramWidth + pinnedBorderWidth, diagramHeight + pinnedBorderWidth)
        diagramCornerRadius = diagramWidth * 0.08f
        pinnedPaint.strokeWidth = pinnedBorderWidth
        // The left margin leaves room for the fret number, and the top margin leaves room for the
        // nut and the open or muted marks. With the sizes above, the grid spans 19.6,20 to 74,94.
        gridRect.set(
            contentRect.left + diagramWidth * 0.22f,
            contentRect.top + diagramHeight * 0.18f,
            contentRect.right - diagramWidth * 0.1f,
            contentRect.bottom - diagramHeight * 0.08f
        )
        // Stroke width is never thinner than one pixel.
        linePaint.strokeWidth = (diagramWidth / 90f).coerceAtLeast(1f)
        labelPaint.textSize = diagramHeight * 0.1f
        fingerPaint.textSize = diagramHeight * 0.08f
    }

    override fun <T : ChordDiagramPosition> drawDiagram(chord: T, canvas: Canvas, pinned: Boolean) {
        val states = chord.chordStates as? GuitarChordsStates ?: return
        val shape = states.displayedDiagram

        if (drawBackground) {
            canvas.drawRoundRect(contentRect, diagramCornerRadius, diagramCornerRadius, backgroundPaint)
        }
        if (pinned) {
            canvas.drawRoundRect(contentRect, diagramCornerRadius, diagramCornerRadius, pinnedPaint)
        }

        val strings = states.tuning.midiNotes.size
        // When no string is held, this is 0.
        val maxRow = shape.stringStates.filterIsInstance<StringState.Hold>().maxOfOrNull { it.fretIndex } ?: 0
        // Example: a highest fret index of 5 gives 6 rows, and a highest index of 2 still gives 4.
        val rows = maxOf(MIN_FRETS_SHOWN, maxRow + 1)
        val stringGap = gridRect.width() / (strings - 1)
        val rowHeight = gridRect.height() / rows
        fun stringX(index: Int) = gridRect.left + index * stringGap
        // Fret index 0 is the centre of the first row shown, not the nut; dots sit between fret
        // lines.
        fun rowY(fretIndex: Int) = gridRect.top + (fretIndex + 0.5f) * rowHeight

        // Strings and frets
        for (s in 0 until strings) {
            canvas.drawLine(stringX(s), gridRect.top, stringX(s), gridRect.bottom, linePaint)
        }
        // rows + 1 lines bound the rows, top and bottom included.
        for (r in 0..rows) {
            val y = gridRect.top + r * rowHeight
            canvas.drawLine(gridRect.left, y, gridRect.right, y, linePaint)
        }
        // The nut when the shape starts at the head, otherwise the number of the first fret shown.
        if (shape.fretPosition == 0) {
            // Filled bar above the grid's top edge, 18% of a row high.
            val nutHeight = rowHeight * 0.18f
            canvas.drawRect(gridRect.left, gridRect.top - nutHeight, gridRect.right, gridRect.top, dotPaint)
        } else {
            // Placed 0.45 of a string gap left of the first string; adding a third of the text
            // size moves the baseline down so the digits sit roughly on the first row's centre.
            canvas.drawText(
                "${shape.fretPosition}",
                gridRect.left - stringGap * 0.45f,
                rowY(0) + labelPaint.textSize / 3,
                labelPaint
            )
        }

        // A dot's diameter is 76% of the smaller of string gap and row height, which keeps dots on
        // neighbouring strings or rows apart.
        val radius = minOf(stringGap, rowHeight) * 0.38f
        // Open and muted marks sit midway between the content top and the grid top.
        val markY = contentRect.top + (gridRect.top - contentRect.top) / 2
        val markSize = radius * 0.7f
        shape.stringStates.forEach { state ->
            when (state) {
                is StringState.Open ->
                    canvas.drawCircle(stringX(state.stringIndex), markY, markSize, linePaint)
                is StringState.Muted -> {
                    val x = stringX(state.stringIndex)
                    canvas.drawLine(x - markSize, markY - markSize, x + markSize, markY + markSize, linePaint)
                    canvas.drawLine(x - markSize, markY + markSize, x + markSize, markY - markSize, linePaint)
                }
                is StringState.Hold.Single -> {
                    val x = stringX(state.stringIndex)
                    val y = rowY(state.fretIndex)
                    canvas.drawCircle(x, y, radius, dotPaint)
                    drawFinger(canvas, state.fingerNumber, x, y)
                }
                is StringState.Hold.Contiguous -> {
                    val y = rowY(state.fretIndex)
                    // The bar runs from the first to the last string of the range and extends one
                    // radius past each end, so its ends round off like the single dots; the finger
                    // number goes in its middle.
                    val left = stringX(state.stringRange.first) - radius
                    val right = stringX(state.stringRange.last) + radius
                    canvas.drawRoundRect(left, y - radius, right, y + radius, radius, radius, dotPaint)
                    drawFinger(canvas, state.fingerNumber, (left + right) / 2, y)
                }
            }
        }
    }

    private fun drawFinger(canvas: Canvas, finger: Int, x: Float, y: Float) {
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the digit's visual centre is at y.
        canvas.drawText("$finger", x, y - (fingerPaint.descent() + fingerPaint.ascent()) / 2, fingerPaint)
    }

    companion object {
        private const val DIAGRAM_RATIO = 0.8f
        private const val MIN_FRETS_SHOWN = 4
    }
}
