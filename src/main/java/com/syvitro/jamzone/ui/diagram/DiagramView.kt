/*
 * Abstract Android view that draws one chord diagram through subclass hooks and turns touches
 * inside diagramRectF into short-press or long-press callbacks. onLayout derives the border and
 * diagram sizes from the parent's height, then asks the subclass to computeDimensions, and onDraw
 * wraps the subclass's drawDiagram in an alpha layer. On a down event the view records the time,
 * and a background coroutine polls that time to decide when a long press fires. Changes to state
 * or isTemporary notify onStateChangedListener, while diagramAlpha only triggers a redraw.
 */
package com.syvitro.jamzone.ui.diagram

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.syvitro.jamzone.diagram.chord.piano.PianoChordsStates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.ChordDiagramPosition
import unnamed.DiagramState

/**
 * Base chord diagram view.
 */
abstract class DiagramView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, var diagram: ChordDiagramPosition? = null
) : View(context, attrs) {

    var drawBackground = true

    /**
     * The listener fires only on a real change, so assigning the same state again notifies nobody.
     */
    var state = DiagramState.NONE
        set(value) {
            if (field != value) {
                field = value
                onStateChangedListener?.invoke(this)
            }
        }
    var isTemporary = false
        set(value) {
            if (field != value) {
                field = value
                onStateChangedListener?.invoke(this)
            }
        }
    var diagramAlpha = 255
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Left empty, this rectangle contains no point, so every down event counts as outside the
     * diagram and no press is detected.
     */
    val diagramRectF = RectF()

    var onStateChangedListener: ((DiagramView) -> Unit)? = null
    var onLongPressDiagramListener: ((DiagramView) -> Unit)? = null
    var onShortPressListener: ((ChordDiagramPosition) -> Unit)? = null

    val path = Path()

    lateinit var clickArea: Pair<PianoChordsStates, RectF>

    var diagramHeight = 1f
    var diagramWidth = 1f
    var diagramCornerRadius = 1f
    var pinnedBorderWidth = 1f

    var lastDownMillis: Long = 0
    var countJob: Job? = null
    val longPressDuration = 500

    companion object {
        const val DIAGRAM_MAX_HEIGHT = 120
    }

    override fun onDraw(canvas: Canvas) {

        // To set the diagram translucent
        canvas.saveLayerAlpha(
            0f, 0f, width.toFloat(), height.toFloat(), diagramAlpha
        )

        // Temporary diagrams are drawn unpinned; with no diagram the layer is still saved and
        // restored but stays blank.
        diagram?.let { chord -> drawDiagram(chord, canvas, !isTemporary) }

        canvas.restore()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        (parent as View).apply {
            // Sizes come from the parent's height, not this view's: a parent 300 high gives a
            // border of 10 and diagramHeight 290, and a ratio of 0.5 gives width 150, which is
            // under 290, so one border is subtracted, leaving 140.
            val pinnedBorderRatio = 1 / 30f
            pinnedBorderWidth = height * pinnedBorderRatio
            diagramHeight = height - pinnedBorderWidth
            diagramWidth = height * getDiagramRatio()
            diagramWidth -= if (diagramHeight > diagramWidth) {
                pinnedBorderWidth
            } else {
                2 * pinnedBorderWidth
            }
            // Runs after all four sizes are set, so subclasses can build on them.
            computeDimensions()
        }
    }

    abstract fun computeDimensions()

    abstract fun getDiagramRatio(): Float

    abstract fun <T : ChordDiagramPosition> drawDiagram(chord: T, canvas: Canvas, pinned: Boolean)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        val insideView = diagramRectF.contains(event.x, event.y)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // When this returns false for the down event, Android delivers none of the
                // gesture's later events to this view.
                if (insideView && onLongPressDiagramListener != null) {
                    lastDownMillis = System.currentTimeMillis()
                    // start background job to count long press
                    countTime()
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                // An up event within 500 ms of the down counts as a short press.
                if (System.currentTimeMillis() - lastDownMillis < longPressDuration) {
                    onShortPress()
                    countJob?.cancel()
                    return true
                }
                // else long press is in action
                if (countJob == null) {
                    // A null job means the long press already fired or was cancelled, so the up
                    // event is consumed; while polling is still pending, the method returns false.
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // Nulling the job also stops an already-posted long press, because that callback
                // checks the job's identity before firing.
                countJob?.cancel()
                countJob = null
            }
        }
        return false
    }


    private fun countTime() {
        countJob?.cancel()
        // Each press gets a fresh scope on a background dispatcher, and with 50 ms polling the
        // long press fires between about 500 and 550 ms after the down event.
        countJob = CoroutineScope(Job() + Dispatchers.Default).launch {
            val job = coroutineContext[Job]
            while (true) {
                if (System.currentTimeMillis() - lastDownMillis > longPressDuration) {
                    // The listener touches views, so it runs on the main thread, and only if no
                    // newer press or cancel has replaced this job meanwhile.
                    post {
                        if (countJob === job) {
                            countJob = null
                            onLongPress()
                        }
                    }
                    // Cancelling the coroutine's own scope makes the next delay throw, which ends
                    // the loop after a single post.
                    cancel()
                }
                delay(50)
            }
        }
    }

    private fun onLongPress() {
        onLongPressDiagramListener?.invoke(this)
    }

    private fun onShortPress() {
        // Short presses report the chord rather than the view, and do nothing when no diagram is
        // set.
        diagram?.let { chord -> onShortPressListener?.invoke(chord) }
    }

}
