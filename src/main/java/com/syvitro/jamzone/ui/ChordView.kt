/*
 * Draws the chord names for one strip of beats as outlined text along the bottom of the view,
 * styled by where each chord sits relative to the playback time. Setting currentTime, pitch,
 * tuningShifting or computedChords runs updateBeats. It sorts the beats that carry a chord into
 * previous, current, closest next, later next and a repeated beat, and each change triggers a
 * redraw. onLayout must run before drawing, because it builds the shared paints from the view
 * height. onDraw looks up each chord through the song key and computedChords, records its
 * horizontal span in chordPositions, and then reports the drawn groups through onChordsDrawn.
 */
package com.syvitro.jamzone.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.syvitro.jamzone.R
import com.syvitro.jamzone.model.Beat
import com.syvitro.jamzone.model.Song
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.utils.toRenderedChordString
import com.syvitro.smartchords.JZChord
import com.syvitro.smartchords.JZSimplifiedChords

@SuppressLint("ViewConstructor")
class ChordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbstractBeatView(context, attrs) {

    /**
     * Changing the song requests a new layout, and onLayout then rebuilds the paints and reruns
     * updateBeats; this setter does not call updateBeats itself.
     */
    var song: Song? = null
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    var pitch: Int = 0
        set(value) {
            field = value
            updateBeats()
            invalidate()
        }
    var tuningShifting: Int = 0
        set(value) {
            field = value
            updateBeats()
            invalidate()
        }
    /**
     * The five beat-group fields below invalidate only when the new value differs (lists are
     * compared by equality), so reassigning an unchanged group does not force a redraw.
     */
    private var repeatedBeat: PositionedBeat? = null
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    private var currentBeat: PositionedBeat? = null
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    private var nextBeat: PositionedBeat? = null
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    /**
     * This is a plain field, so a change takes effect at the next updateBeats. While there is no
     * current beat, it decides whether the first chord of this strip counts as the closest next
     * one.
     */
    var previousTileLastBeat: Beat? = null

    var currentTime: Time = Time.ZERO
        set(value) {
            field = value
            updateBeats()
            invalidate()
        }
    private var previousBeats: List<PositionedBeat> = listOf()
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    private var nextBeats: List<PositionedBeat> = listOf()
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    /**
     * Maps each drawn chord's pixel range, from x to x plus its layout width, to the chord text.
     * It is cleared on every layout and draw and refilled by drawChord.
     */
    var chordPositions: MutableMap<Pair<Float, Float>, String> = mutableMapOf()
    /**
     * The outer key is the key name resolved in displayedChord, and the inner key is the chord; a
     * missing entry hides that chord from drawing.
     */
    var computedChords: Map<String, Map<JZChord, JZSimplifiedChords>> = mapOf()
        set(value) {
            field = value
            updateBeats()
            invalidate()
        }

    /**
     * Fires at most once per updateBeats call, and only if at least one group changed.
     */
    var onChordsChanged: (() -> Unit)? = null
    /**
     * Fires after a draw only when at least one chord was actually drawn.
     */
    var onChordsDrawn: ((
        previousBeats: List<PositionedBeat>,
        nextBeats: List<PositionedBeat>,
        currentBeat: PositionedBeat?,
        nextBeat: PositionedBeat?,
        repeatedBeat: PositionedBeat?
    ) -> Unit)? = null

    /**
     * Recomputes every beat group from beatsPositions and currentTime. The steps run in order
     * because the previous, next and later-next groups all read the currentBeat assigned earlier.
     */
    private fun updateBeats() {
        val songChordsPosition = beatsPositions
            .filter { it.beat.chord != null }

        var chordsChanged = false

        // Only the first repetition chord in the strip is tracked.
        val newRepeatedBeat = songChordsPosition.firstOrNull {
            it.beat.chord?.isRepetition == true
        }

        if (newRepeatedBeat != repeatedBeat) {
            repeatedBeat = newRepeatedBeat
            chordsChanged = true
        }

        val newCurrentBeat: PositionedBeat? = songChordsPosition.findLast {
            // Current chord is the last one _before_ current time
            it.beat.time.isBefore(currentTime) && it.beat.chord?.isRepetition == false
        }

        // If no regular chord comes before currentTime, a repetition that does becomes current
        // instead. For example, with a repetition at 1 s, a regular chord at 3 s and the time at 2
        // s, the current beat is the repetition.
        val fallbackCurrentBeat = newCurrentBeat
            ?: repeatedBeat?.takeIf { it.beat.time.isBefore(currentTime) }
        // The change test uses the fallback value, and the next lines assign that same value to
        // currentBeat in two steps.
        if (fallbackCurrentBeat != currentBeat) {
            currentBeat = newCurrentBeat
            if (currentBeat == null && repeatedBeat?.beat?.time?.isBefore(currentTime) == true)
                currentBeat = repeatedBeat
            chordsChanged = true
        }

        // This keeps repetitions that come before the time but excludes the current beat.
        val newPreviousBeats: List<PositionedBeat> = songChordsPosition.filter {
            it.beat.time.isBefore(currentTime) && it != currentBeat
        }

        if (newPreviousBeats != previousBeats) {
            previousBeats = newPreviousBeats
            chordsChanged = true
        }

        // With no current beat, the strip's first chord is next only when there is no previous
        // strip or its last beat is already past; if that first chord is a repetition, there is no
        // next. Otherwise, next is the entry right after current in the list, or null at the end
        // of the list or when there is no current beat.
        val newNextBeat: PositionedBeat? =
            if ((previousTileLastBeat == null && currentBeat == null) ||
                (previousTileLastBeat?.time?.isBefore(currentTime) == true && currentBeat == null)) {
                songChordsPosition
                    .getOrNull(0)
                    ?.takeIf {
                        it.beat.chord?.isRepetition == false
                    }
            } else {
                currentBeat?.let { songChordsPosition.getOrNull(songChordsPosition.indexOf(it) + 1) }
            }

        if (newNextBeat != nextBeat) {
            nextBeat = newNextBeat
            chordsChanged = true
        }

        // Keeps regular chords strictly after the time, minus the closest next one so it is not
        // drawn twice. A chord that is neither before nor after currentTime lands in neither list.
        val newNextBeats: MutableList<PositionedBeat> = songChordsPosition
            .filter {
                it.beat.time.isAfter(currentTime) && it.beat.chord?.isRepetition == false
            }
            .toMutableList()
        if (newNextBeats.isNotEmpty() && newNextBeat != null)
            newNextBeats.remove(newNextBeat)

        if (newNextBeats != nextBeats) {
            nextBeats = newNextBeats
            chordsChanged = true
        }
        if (chordsChanged) {
            onChordsChanged?.invoke()
        }
    }

    /**
     * Paint sizes depend on height, so the paints are rebuilt here; onDraw reads the lateinit
     * paints and needs this to have run first.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        initPaint(context)
        chordPositions.clear()
        updateBeats()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        chordPositions.clear()
        // Drawn in reverse, so earlier list entries end up on top where texts overlap. A null from
        // displayedChord skips only that chord.
        previousBeats.reversed().forEach {
            val simplifiedChord = displayedChord(it) ?: return@forEach
            // Each chord is stroked and then filled with the same text, so the stroke shows as an
            // outline around the fill. Chords whose rendered or diagram text is empty are skipped,
            // including the fallback from a caught exception.
            if (simplifiedChord.renderedChord.isNotEmpty() && simplifiedChord.diagramChord.isNotEmpty()) {
                drawChord(simplifiedChord.renderedChord, borderPaint, it.position, canvas)
                drawChord(simplifiedChord.renderedChord, previousPaint, it.position, canvas)
            }
        }
        nextBeats.reversed().forEach {
            val simplifiedChord = displayedChord(it) ?: return@forEach
            if (simplifiedChord.renderedChord.isNotEmpty() && simplifiedChord.diagramChord.isNotEmpty()) {
                drawChord(simplifiedChord.renderedChord, borderPaint, it.position, canvas)
                drawChord(simplifiedChord.renderedChord, nextPaint, it.position, canvas)
            }
        }

        // The current and closest next chords are drawn last, at the larger size, so they sit
        // above the other groups.
        currentBeat?.let {
            val simplifiedChord = displayedChord(it) ?: return@let
            if (simplifiedChord.renderedChord.isNotEmpty() && simplifiedChord.diagramChord.isNotEmpty()) {
                drawChord(simplifiedChord.renderedChord, currentBorderPaint, it.position, canvas)
                drawChord(simplifiedChord.renderedChord, currentPaint, it.position, canvas)
            }
        }
        nextBeat?.let {
            val simplifiedChord = displayedChord(it) ?: return@let
            if (simplifiedChord.renderedChord.isNotEmpty() && simplifiedChord.diagramChord.isNotEmpty()) {
                drawChord(simplifiedChord.renderedChord, closestNextBorderPaint, it.position, canvas)
                drawChord(simplifiedChord.renderedChord, closestNextPaint, it.position, canvas)
            }
        }

        if (chordPositions.isNotEmpty())
            onChordsDrawn?.invoke(previousBeats, nextBeats, currentBeat, nextBeat, repeatedBeat)
    }

    private fun drawChord(text: SpannableString, paint: TextPaint, x: Float, canvas: Canvas) {

        // The layout width is twice the measured text width, truncated before doubling, which
        // keeps the text on one line. For example, a measurement of 40.6 becomes 40, giving a
        // width of 80.
        val width = 2 * paint.measureText(text.toString()).toInt()

        val staticLayout =
            StaticLayout.Builder
                .obtain(text, 0, text.length, paint, width)
                .build()

        // The metrics always come from closestNextPaint, whatever paint was passed in, so every
        // chord shares the same vertical offset.
        val fontMetrics: Paint.FontMetrics = closestNextPaint.fontMetrics
        val lineHeight = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading

        canvas.save()
        // Places the top of the layout 0.9 line heights above the bottom: with a height of 120 and
        // a line height of 50, y is 75.
        canvas.translate(
            x,
            height - lineHeight * 0.9f
        )
        staticLayout.draw(canvas)
        canvas.restore()
        // Because the key uses the layout width, the stored span is twice the text width, and two
        // chords with an identical span overwrite each other.
        this.chordPositions[Pair(x, x + staticLayout.width)] = text.toString()
    }

    /**
     * Returns null, so that onDraw skips the chord, when there is no song, no key at that time, no
     * chord, or no computed entry for the key and chord.
     */
    private fun displayedChord(positionedBeat: PositionedBeat): SimplifiedChord? {
        var chord: SimplifiedChord?
        try {
            // Uses the key's str when set, otherwise its name, as the lookup key into
            // computedChords.
            val keyName: String = song?.getKey(positionedBeat.beat.time)?.run { this.str ?: this.name }
                ?: return null

            val jzChord = positionedBeat.beat.chord?.toJZChord() ?: return null

            val computed = this.computedChords[keyName]?.get(jzChord)
                ?: return null

            val rendererChord = computed.renderer.toRenderedChordString()

            chord = SimplifiedChord(
                computed.renderer.toRenderedChordString(),
                SpannableString(computed.diagram)
            )

        } catch (e: IllegalStateException) {
            // Only IllegalStateException is caught, and it yields empty texts; any other exception
            // propagates to onDraw.
            e.printStackTrace()
            chord = SimplifiedChord(
                SpannableString(""),
                SpannableString("")
            )
        }
        return chord
    }

    /**
     * Builds all seven paints, with sizes scaled to the current view height.
     */
    private fun initPaint(context: Context) {
        val chordTypeMedium: Typeface? = ResourcesCompat.getFont(context, R.font.jamzone_chords_medium)
        val chordTypeBold: Typeface? = ResourcesCompat.getFont(context, R.font.jamzone_chords_bold)

        val minFontSize = resources.getDimension(R.dimen.player_chord_min_size)
        val maxFontSize = resources.getDimension(R.dimen.player_chord_max_size)
        // Regular chords use half the height, clamped to the dimens. For example, a height of 80
        // gives 40, which a maximum of 30 would cut down to 30.
        val currentSize = (height * 0.5f).coerceIn(minFontSize, maxFontSize)

        val minFontSizeCurrent = resources.getDimension(R.dimen.player_chord_enabled_min_size)
        val maxFontSizeCurrent = resources.getDimension(R.dimen.player_chord_enabled_max_size)
        // The current and closest next chords use 60% of the height, within their own bounds.
        val currentSizeCurrent = (height * 0.6f).coerceIn(
            minFontSizeCurrent,
            maxFontSizeCurrent
        )

        // The three stroke paints share the outline color and borderSize width, each matching the
        // size and typeface of the fill it outlines.
        borderPaint = TextPaint().apply {
            color = ContextCompat.getColor(context, R.color.player_words_stroke)
            isAntiAlias = true
            isDither = true
            typeface = chordTypeMedium
            strokeWidth = borderSize
            style = Paint.Style.STROKE
            textSize = currentSize
        }

        nextPaint = TextPaint().apply {
            color = ContextCompat.getColor(context, R.color.player_words_fill)
            isAntiAlias = true
            isDither = true
            typeface = chordTypeMedium
            textSize = currentSize
        }

        previousPaint = TextPaint().apply {
            color = ContextCompat.getColor(context, R.color.player_words_previous)
            isAntiAlias = true
            isDither = true
            typeface = chordTypeMedium
            textSize = currentSize
        }

        currentPaint = TextPaint().apply {
            color = ContextCompat.getColor(context, R.color.player_words_sweep)
            isAntiAlias = true
            isDither = true
            typeface = chordTypeMedium
            textSize = currentSizeCurrent
        }

        currentBorderPaint = TextPaint().apply {
            color = ContextCompat.getColor(context, R.color.player_words_stroke)
            isAntiAlias = true
            isDither = true
            typeface = chordTypeMedium
            strokeWidth = borderSize
            style = Paint.Style.STROKE
            textSize = currentSizeCurrent
        }

        closestNextPaint = TextPaint().apply {
            color = ContextCompat.getColor(context, R.color.player_words_fill)
            isAntiAlias = true
            isDither = true
            // The bold typeface marks the closest next chord, and it also sets the line height
            // used by drawChord.
            typeface = chordTypeBold
            textSize = currentSizeCurrent
        }

        closestNextBorderPaint = TextPaint().apply {
            color = ContextCompat.getColor(context, R.color.player_words_stroke)
            isAntiAlias = true
            isDither = true
            typeface = chordTypeBold
            strokeWidth = borderSize
            style = Paint.Style.STROKE
            textSize = currentSizeCurrent
        }
    }

    companion object {
        /**
         * These live in the companion object, so every ChordView shares them, and each onLayout
         * overwrites the sizes that all instances draw with.
         */
        private lateinit var currentPaint: TextPaint
        private lateinit var currentBorderPaint: TextPaint
        private lateinit var nextPaint: TextPaint
        private lateinit var borderPaint: TextPaint
        private lateinit var previousPaint: TextPaint
        private lateinit var closestNextPaint: TextPaint
        private lateinit var closestNextBorderPaint: TextPaint


        /**
         * The stroke width in pixels for every outline paint.
         */
        const val borderSize = 3F
    }
}
