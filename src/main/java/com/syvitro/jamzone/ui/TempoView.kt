/*
 * Tempo control that shows a percentage offset from the original tempo, a BPM readout and an arrow
 * for an upcoming tempo change, next to a click view driven by beats and playback time. Slider
 * changes and taps on the click area are handed to the host through `onTempoChange` and
 * `onResetTempo`, and `setTempo` pulls the current, next and song BPM from the host's lambdas each
 * time it runs. Those lambdas must be set before `setTempo` is called, or the values fall back to
 * 0.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.syvitro.jamzone.databinding.ViewTempoControlBinding
import com.syvitro.jamzone.model.Beat
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.utils.performHapticFeedback
import kotlin.math.abs

class TempoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // region Fields

    private val binding: ViewTempoControlBinding = ViewTempoControlBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // endregion

    // region Initializer Block

    init {
        with(binding.sbTempo) {
            setOnChangeListener { playing ->
                onTempoChange(playing)
            }
        }

        with(binding.vTempoClick) {
            setOnClickListener {
                performHapticFeedback(binding.root)
                onResetTempo()
            }
        }
    }

    // endregion

    // region Public Methods

    fun setTempo(tempo: Int) {
        // Tempo is a percentage where 100 is unchanged: 120 gives delta 20 and the label "+20%",
        // and 100 leaves the label empty.
        val tempoDelta = tempo - 100

        with(binding.txvTempoValue) {
            text = if (tempoDelta == 0) "" else "%+d%%".format(tempoDelta)
        }

        with(binding.sbTempo) {
            setValue(tempoDelta)
        }

        // When a current tempo is known it is shown directly and compared with the next one.
        val songBpm = getTempo?.invoke() ?: 0

        if (songBpm != 0) {
            with(binding.tempoClickView) {
                setTempo(songBpm)
            }

            binding.txvTempoBpm.text = "$songBpm"

            val nextBpm = getNextTempo?.invoke() ?: 0

            // Example: 120 now and 126 next differ by 6, which is at least 4, so an upward arrow
            // shows; 120 and 122 hide it, and any tempo of 35 or below hides it as well.
            if (songBpm > MIN_TEMPO && nextBpm > MIN_TEMPO && abs(songBpm - nextBpm) >= MIN_TEMPO_GAP) {
                showTempoChange(nextBpm > songBpm)
            } else {
                hideTempoChange()
            }
        } else {
            val currentBpm = getSongBpm?.invoke() ?: 0
            // Integer math: 90 BPM at delta -10 gives 90 + (-900 / 100) = 81, and the division
            // truncates toward zero.
            val playBpm = currentBpm + tempoDelta * currentBpm / 100
            binding.txvTempoBpm.text = "$playBpm"
            hideTempoChange()
        }
    }

    fun setTime(time: Time) {
        binding.tempoClickView.setTime(time)
    }

    fun setBeats(beats: List<Beat>) {
        binding.tempoClickView.beats = beats
    }

    fun setBpm(bpm : String) {
        binding.txvTempoBpm.text = bpm
    }

    // endregion

    // region Public Variables

    /**
     * Used in the computation of the tempo change notification.
     * Returns the next tempo.
     */
    var getNextTempo: (() -> Int)? = null

    /**
     * Returns the current tempo, or 0 when none is known.
     */
    var getTempo: (() -> Int)? = null

    /**
     * Returns the song's BPM, scaled by the tempo delta when no current tempo is known.
     */
    var getSongBpm: (() -> Int)? = null


    /**
     * The Boolean is forwarded unchanged from the slider's listener.
     */
    var onTempoChange: (playing : Boolean) -> Unit = {}
    var onResetTempo: () -> Unit = {}


    // endregion

    // region Companion Object

    companion object {
        private const val MIN_TEMPO = 35
        private const val MIN_TEMPO_GAP = 4
    }

    // endregion

    // region Private Methods

    private fun showTempoChange(increase: Boolean) {
        with(binding.imvTempoChange) {
            // The arrow tilts 45° for a rise and 135° for a drop.
            rotation = if (increase) 45f else 135f
            // The arrow and the percentage label share one spot, so only one of them is visible at
            // a time.
            binding.txvTempoValue.toInvisible()
            toVisible()
        }
    }

    private fun hideTempoChange() {
        binding.imvTempoChange.toInvisible()
        binding.txvTempoValue.toVisible()
    }

    // endregion
}
