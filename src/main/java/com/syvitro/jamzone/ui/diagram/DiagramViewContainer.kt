/*
 * Hosts one chord diagram view per chord position, each shifted right by its chord start, and
 * works out each view's state from the beat lists, the playing flag and the set of pinned chord
 * names. Callers pass diagrams and beats through setDiagramsAndBeats, setDiagrams or setBeats, and
 * each of these ends in updateDiagramsViewStates. That method assigns states in a fixed order, so
 * later passes override earlier ones. The shared onStateChanged lambda is installed as every
 * view's state listener and turns a state into visibility and fading. A separate temporary view
 * can be shown alongside the others; it is tracked by a reference and an index, not kept in
 * diagramViews.
 */
package com.syvitro.jamzone.ui.diagram

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.ui.PositionedBeat
import com.syvitro.jamzone.ui.toInvisible
import com.syvitro.jamzone.ui.toVisible

import unnamed.ChordDiagramPosition
import unnamed.DiagramState
import unnamed.GuitarChordDiagramPosition
import unnamed.PianoChordDiagramPosition

class DiagramViewContainer @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Holds only regular views. The temporary view is added as a child of the frame but never
     * stored here.
     */
    val diagramViews: MutableList<DiagramView> = mutableListOf()
    /**
     * Before playing becomes true and any view is pinned, setBeats or setDiagramsAndBeats must
     * have set this and nextBeats with non-null lists; the playing pass reads both, and a lateinit
     * read before assignment throws.
     */
    private lateinit var previousBeats: List<PositionedBeat>
    private lateinit var nextBeats: List<PositionedBeat>
    private var currentBeat: PositionedBeat? = null
    private var nextBeat: PositionedBeat? = null
    private var repeatedBeat: PositionedBeat? = null

    /**
     * Stores chord names, not positions, so pinning a name pins every view that shows that chord
     * anywhere.
     */
    private val pinnedDiagrams = mutableSetOf<String>()
    private var temporaryDiagramView: DiagramView? = null
    /**
     * Holds -1 when there is no temporary view. Otherwise it is the index of a regular view whose
     * diagram equals the temporary one, and a rebuild uses it to recreate that view.
     */
    private var temporaryDiagramViewIndex = -1
    private var onStateChanged: (DiagramView) -> Unit = { view: DiagramView ->
        if (view.isTemporary) {
            view.diagramAlpha = 255
            // A temporary diagram keeps full opacity and makes the container visible
            this@DiagramViewContainer.toVisible()
        } else {
            when (view.state) {
                DiagramState.PREVIOUS, DiagramState.NEXT -> view.toInvisible()
                DiagramState.CLOSEST_NEXT, DiagramState.REPEATED, DiagramState.PINNED -> view.toVisible()
                DiagramState.CURRENT -> {
                    view.toVisible()
                    // Each change to CURRENT starts a new fade, dimming from 255 to 165.
                    fadeViewOut(view)
                }
                DiagramState.NOT_PINNED, DiagramState.NONE -> view.toInvisible()
            }
        }
    }

    /**
     * Every assignment recomputes all view states, even when the value is unchanged.
     */
    var currentTime: Time = Time.ZERO
        set(value) {
            field = value
            updateDiagramsViewStates()
        }

    var playing = false
        set(value) {
            field = value
            updateDiagramsViewStates()
        }

    /**
     * Copied into a view only when the view is created, so changing it later leaves existing views
     * as they are.
     */
    var drawBackground = true

    private fun fadeViewOut(view: DiagramView) {
        /* Fade out over 2 seconds */
        val va = ValueAnimator.ofInt(255, 165)
        val mDuration = 2000 //in millis
        va.duration = mDuration.toLong()
        va.addUpdateListener { animation -> view.diagramAlpha = animation.animatedValue as Int }
        va.start()
    }

    /**
     * Views that no pass matches keep their previous state. While playing, the passes run in the
     * order NEXT, CLOSEST_NEXT, PREVIOUS, REPEATED, CURRENT, and the last match wins. For example,
     * a pinned view at 120 that appears in nextBeats and is also nextBeat ends as CLOSEST_NEXT.
     * All passes consider pinned views only.
     */
    private fun updateDiagramsViewStates() {
        if (!playing) {
            diagramViews
                .filter { pinnedDiagrams.contains(it.diagram?.chordStates?.chordName) }
                .forEach { it.state = DiagramState.PINNED }
        } else {
            diagramViews
                .filter {
                    pinnedDiagrams
                        .contains(it.diagram?.chordStates?.chordName) && nextBeats
                        .map { beat -> beat.position }
                        .contains(it.diagram?.chordStart)
                }
                .forEach {
                    it.state = DiagramState.NEXT
                }
            // Only the first matching view, in insertion order, becomes CLOSEST_NEXT; any
            // duplicates keep their earlier state.
            nextBeat?.let { beat ->
                diagramViews.filter {
                    (it.diagram?.chordStart == beat.position) && pinnedDiagrams.contains(it.diagram?.chordStates?.chordName)
                }
                    .getOrNull(0)
                    ?.state = DiagramState.CLOSEST_NEXT
            }

            diagramViews
                .filter {
                    pinnedDiagrams
                        .contains(it.diagram?.chordStates?.chordName) && previousBeats
                        .map { beat -> beat.position }
                        .contains(it.diagram?.chordStart)
                }
                .distinctBy { it.diagram?.chordStates?.chordName to it.diagram?.chordStart }
                .forEach {
                    it.state = DiagramState.PREVIOUS
                }
            repeatedBeat?.let { beat ->
                diagramViews.filter {
                    (it.diagram?.chordStart == beat.position) && pinnedDiagrams.contains(it.diagram?.chordStates?.chordName)
                }
                    .getOrNull(0)
                    ?.state = DiagramState.REPEATED
            }
            /* Apply the Current state last, without overriding the repeated diagram one */
            currentBeat?.let { beat ->
                diagramViews.filter {
                    (it.diagram?.chordStart == beat.position) && pinnedDiagrams.contains(it.diagram?.chordStates?.chordName)
                }
                    .getOrNull(0)
                    ?.takeIf { it.state != DiagramState.REPEATED }
                    ?.state = DiagramState.CURRENT
            }
        }
        // Runs whether or not playback is on, so unpinned views always end as NOT_PINNED and are
        // hidden.
        diagramViews
            .filter { diagram ->
                !pinnedDiagrams
                    .contains(diagram.diagram?.chordStates?.chordName)
            }
            .forEach { it.state = DiagramState.NOT_PINNED }
    }

    var onShortPressListener: ((String) -> Unit)? = null

    /**
     * A null chord name is dropped without calling the listener.
     */
    private fun onShortPress(chord: String?) {
        if (chord != null) {
            onShortPressListener?.invoke(chord)
        }
    }

    /**
     * Read only when a view is created, so assigning it after diagrams are set does not reach
     * existing views.
     */
    var onLongPressDiagramListener: ((DiagramView) -> Unit)? = null

    /**
     * Returns true when a temporary view is now shown and false when it was blocked or removed.
     * Calling it twice with the same chord toggles the view off.
     */
    fun addOrRemoveTemporaryDiagram(chord: ChordDiagramPosition): Boolean {
        diagramViews.forEach {
            // Only a visible regular view with the same name and start blocks the call; a hidden
            // one does not.
            if ((it.diagram?.chordStates?.chordName to it.diagram?.chordStart) == (chord.chordStates.chordName to chord.chordStart) && it.visibility == View.VISIBLE) {
                return false
            }
        }

        if (temporaryDiagramView == null) {
            temporaryDiagramView = addViewToDiagramViews(chord, true)
            temporaryDiagramViewIndex = diagramViews.map { it.diagram }.indexOf(temporaryDiagramView?.diagram)
            return true
        } else if (temporaryDiagramView?.diagram != chord) {
            // Reuses the existing child and moves it to the new chord's margin rather than adding
            // a second view.
            temporaryDiagramView?.let {
                it.diagram = chord
                temporaryDiagramViewIndex = diagramViews.map { it.diagram }.indexOf(it.diagram)
                it.layoutParams = getLayoutParamsForChord(chord)
                it.invalidate()
            }
            return true
        } else if (temporaryDiagramView?.diagram == chord) {
            removeView(temporaryDiagramView)
            temporaryDiagramView = null
            temporaryDiagramViewIndex = -1
            return false
        }
        return false
    }

    /**
     * Only adds the name to the pinned set and never removes it, unlike togglePinnedDiagram.
     */
    fun togglePinned(chord: ChordDiagramPosition) {
        val chordName = chord.chordStates.chordName
        pinnedDiagrams.add(chordName)
        updateDiagramsViewStates()
    }

    fun addTemporaryDiagram(chord: ChordDiagramPosition) {
        // Asking for the same diagram again does nothing, so the view is not recreated.
        if (temporaryDiagramView?.diagram == chord) {
            return
        }
        removeView(temporaryDiagramView)
        temporaryDiagramView = addViewToDiagramViews(chord, true)
        temporaryDiagramViewIndex = diagramViews.map { it.diagram }.indexOf(temporaryDiagramView?.diagram)
    }
    fun clearTemporaryDiagram() {
        removeView(temporaryDiagramView)
        temporaryDiagramView = null
        temporaryDiagramViewIndex = -1
    }

    fun setDiagramsAndBeats(
        newDiagrams: List<ChordDiagramPosition>,
        previousBeats: List<PositionedBeat>? = null,
        nextBeats: List<PositionedBeat>? = null,
        currentBeat: PositionedBeat? = null,
        nextBeat: PositionedBeat? = null,
        repeatedBeat: PositionedBeat? = null,
    ) {
        previousBeats?.let { this.previousBeats = it }
        nextBeats?.let { this.nextBeats = it }
        this.currentBeat = currentBeat
        this.nextBeat = nextBeat
        this.repeatedBeat = repeatedBeat

        // The comparison is sorted by name, so the same diagrams in a different order count as
        // equal; the views and pins are then kept and only the states are recomputed.
        if (newDiagrams.sortedBy { it.chordStates.chordName } != diagramViews.map { it.diagram }.sortedBy { it?.chordStates?.chordName }) {
            removeAllViews()
            temporaryDiagramView = null
            diagramViews.clear()
            // A rebuild drops every pin, so callers must pin again afterwards.
            pinnedDiagrams.clear()
            newDiagrams.forEach { addViewToDiagramViews(it) }
            // The index saved before the rebuild is applied to the new list. With index 2, the
            // temporary view is recreated from whichever diagram now sits at diagramViews[2].
            if (temporaryDiagramViewIndex != -1 && temporaryDiagramViewIndex < diagramViews.size) {
                val tempDiagram = diagramViews[temporaryDiagramViewIndex].diagram
                tempDiagram?.let {
                    temporaryDiagramView = addViewToDiagramViews(it, true)
                }
            }
        }
        updateDiagramsViewStates()
    }

    /**
     * Unlike setDiagramsAndBeats, this always rebuilds and clears the pins, even for identical
     * input.
     */
    fun setDiagrams(newDiagrams: List<ChordDiagramPosition>) {
        removeAllViews()
        temporaryDiagramView = null
        diagramViews.clear()
        pinnedDiagrams.clear()
        newDiagrams.forEach { addViewToDiagramViews(it) }
        if (temporaryDiagramViewIndex != -1 && temporaryDiagramViewIndex < diagramViews.size) {
            val tempDiagram = diagramViews[temporaryDiagramViewIndex].diagram
            tempDiagram?.let {
                temporaryDiagramView = addViewToDiagramViews(it, true)
            }
        }
        updateDiagramsViewStates()
    }

    /**
     * A null list keeps the list stored before, while a null single beat clears the one stored
     * before.
     */
    fun setBeats(
        previousBeats: List<PositionedBeat>? = null,
        nextBeats: List<PositionedBeat>? = null,
        currentBeat: PositionedBeat? = null,
        nextBeat: PositionedBeat? = null,
        repeatedBeat: PositionedBeat? = null,
    ) {
        previousBeats?.let { this.previousBeats = it }
        nextBeats?.let { this.nextBeats = it }
        this.currentBeat = currentBeat
        this.nextBeat = nextBeat
        this.repeatedBeat = repeatedBeat
        updateDiagramsViewStates()
    }

    /**
     * Only piano and guitar positions are accepted; any other subtype throws.
     */
    private fun addViewToDiagramViews(chord: ChordDiagramPosition, temporary: Boolean = false): DiagramView {

        val view: DiagramView = when (chord) {
            is PianoChordDiagramPosition -> {
                PianoDiagramView(context, null, chord)
            }

            is GuitarChordDiagramPosition -> {
                GuitarDiagramView(context, null, chord)
            }

            else -> {
                throw IllegalArgumentException("$chord is not a known type")
            }
        }
        view.onStateChangedListener = onStateChanged
        view.onLongPressDiagramListener = onLongPressDiagramListener
        view.onShortPressListener = { onShortPress(it.chordStates.chordName) }
        if (temporary) {
            view.isTemporary = true
            temporaryDiagramView = view
            // The temporary view is not in diagramViews, so this index is -1 unless a regular view
            // holds an equal diagram.
            temporaryDiagramViewIndex = diagramViews.map { it.diagram }.indexOf(temporaryDiagramView?.diagram)
        } else {
            diagramViews.add(view)
        }

        view.drawBackground = drawBackground

        addView(view, getLayoutParamsForChord(chord))
        invalidate()
        view.invalidate()
        return view
    }

    /**
     * Changes only the first view whose start equals position. alternativeIndex must lie within
     * alternateDiagrams or the lookup throws. All regular views are redrawn afterwards.
     */
    fun replaceGuitarDiagramAtPosition(alternativeIndex: Int, position: Float) {
        diagramViews.firstOrNull { it.diagram?.chordStart == position }?.let { view ->
            val state = view.diagram?.chordStates
            if (state is GuitarChordsStates) {
                state.displayedDiagram = state.alternateDiagrams[alternativeIndex]
            }
            temporaryDiagramView?.invalidate()
        }
        diagramViews.forEach { it.invalidate() }
    }

    /**
     * Switches every guitar view with that chord name, so all of its occurrences change together.
     */
    fun replaceGuitarDiagram(alternativeIndex: Int, chordName: String) {
        diagramViews.forEach { view ->
            val state = view.diagram?.chordStates
            if (state is GuitarChordsStates && state.chordName == chordName) {
                state.displayedDiagram = state.alternateDiagrams[alternativeIndex]
                view.invalidate()
            }
        }
    }

    private fun getLayoutParamsForChord(chord: ChordDiagramPosition): LayoutParams {
        return LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            // The float start is truncated to whole pixels; for example, 120.7 gives a left margin
            // of 120.
            leftMargin = chord.chordStart.toInt()
        }
    }

    /**
     * Removes all views and pins but keeps the stored beats and the playing flag.
     */
    fun clearDiagrams() {
        removeView(temporaryDiagramView)
        temporaryDiagramView = null
        temporaryDiagramViewIndex = -1
        diagramViews.forEach { removeView(it) }
        diagramViews.clear()
        pinnedDiagrams.clear()
    }

    /**
     * Removing a pin recomputes states here; adding one goes through addPinnedDiagram, which does
     * the same.
     */
    fun togglePinnedDiagram(chord: String) {
        if (pinnedDiagrams.contains(chord)) {
            pinnedDiagrams.remove(chord)
            updateDiagramsViewStates()
        } else {
            addPinnedDiagram(listOf(chord))
        }
    }

    fun addPinnedDiagram(pinned: List<String>) {
        pinnedDiagrams.addAll(pinned)
        updateDiagramsViewStates()
    }

    fun removePinnedDiagram(chord: String) {
        pinnedDiagrams.remove(chord)
        updateDiagramsViewStates()
    }

    /**
     * Only the temporary view is redrawn here; regular views are not.
     */
    fun onInstrumentChanged() {
        temporaryDiagramView?.invalidate()
    }

    companion object{
        /**
         * Matches the fade target, since 165 out of 255 is about 0.65.
         */
        const val DIAGRAM_FINAL_ALPHA = 0.65f
    }
}
