/*
 * Shows a metronome click that flashes when playback passes a beat of at least medium type,
 * alternating between left and right drawables. Callers feed the playback position to setTime,
 * which looks it up in beats and drives setClickEnabled. That method reacts only to on/off
 * changes: turning on fades the fill out over a tempo-derived duration, and turning off swaps the
 * side. setTempo sets the fade length, and setLevel takes its side from the activity's tempo click
 * view.
 */
package com.syvitro.jamzone.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.getColorOrThrow

import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.ViewClickBinding
import com.syvitro.jamzone.model.BEAT_TYPE_MEDIUM
import com.syvitro.jamzone.model.Beat
import com.syvitro.jamzone.model.Time

/**
 * Passed to Time.equalsTo as the allowed gap between a playback position and a beat time, so a
 * position counts as on a beat without matching it exactly.
 */
val CLICK_DELTA = Time.fromSecond(0.1)

class ClickView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val binding = ViewClickBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_click, this))

    private var clickEnabled = false

    // Lazy, so the tint reads color only after init has set it; when no color attribute was given,
    // the drawable keeps its own colors.
    private val drawableLeft by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_metronome_left)!!.apply { color?.let { setTint(it) } }
    }
    private val drawableLeftFill by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_metronome_left_fill)!!.apply { color?.let { setTint(it) } }
    }
    private val drawableRight by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_metronome_right)!!.apply { color?.let { setTint(it) } }
    }
    private val drawableRightFill by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_metronome_right_fill)!!.apply { color?.let { setTint(it) } }
    }

    var isLeft = false
    var beats: List<Beat> = listOf()
    private var color: Int? = null
    // Fade length in milliseconds for the fill flash; it stays 250 until setTempo replaces it.
    private var duration = 250L
    init {
        // Index 0 of the ClickView styleable is the custom color; getColorOrThrow throws when it
        // is absent, and the catch leaves color null.
        context.obtainStyledAttributes(attrs, R.styleable.ClickView)
            .also {
                try {
                    color = it.getColorOrThrow(0)
                    binding.playClicker.background.setTint(color!!)
                } catch (e: Exception) {
                    // no custom color specified
                }
            }.recycle()
    }

    private fun setClickEnabled(enabled: Boolean) {
        // Only transitions act, so repeated calls with the same value do nothing, as when several
        // positions in a row match the same beat.
        val changed = enabled != clickEnabled
        clickEnabled = enabled
        if (changed) {
            if (isLeft) {
                if (enabled) {
                    binding.playClickerFill.background = drawableLeftFill
                    binding.playClicker.background = drawableLeft

                    binding.playClickerFill.alpha = 1f
                    // The fill starts fully opaque and fades to clear, which gives one flash per
                    // click.
                    binding.playClickerFill.animate().setDuration(duration).alpha(0f)
                } else {
                    // Swapping sides on the off edge makes the next click use the other drawable
                    // pair, so clicks alternate left and right.
                    isLeft = !isLeft
                }
            } else {
                if (enabled) {
                    binding.playClickerFill.background = drawableRightFill
                    binding.playClicker.background = drawableRight

                    binding.playClickerFill.alpha = 1f
                    binding.playClickerFill.animate().setDuration(duration).alpha(0f)
                } else {
                    isLeft = !isLeft
                }
            }
        }
    }

    fun setTime(position: Time) {
        // The first matching beat decides; no beat, or a beat below BEAT_TYPE_MEDIUM, turns the
        // click off.
        val beat = beats.firstOrNull { it.time.equalsTo(position, Time.ZERO, CLICK_DELTA) }
        setClickEnabled(beat != null && beat.type >= BEAT_TYPE_MEDIUM)
    }

    /**
     * Clicks on the same side as the tempo click view of the activity, and names the track it
     * clicks for.
     */
    fun setLevel(trackName: String?, activity: Activity) {
        activity.findViewById<ClickView>(R.id.tempo_click_view)?.let { isLeft = it.isLeft }
        contentDescription = trackName
    }

    fun setTempo(tempo: Int) {
        // The fade lasts 40% of a beat: at 120, 60000 / 120 = 500 ms by integer division, then 500
        // / 2.5 = 200 ms. A tempo of 0 throws ArithmeticException.
        duration = (60000 / tempo / 2.5f).toLong()
    }
}
