/*
 * Inflates one mixer row and ties it to a `Player.TrackData`: the slider, mute and solo buttons
 * write into the track data, and `updateView`/`updateColor` read that data plus `player.hasSolo()`
 * back into the widgets. The meaning of the mute button depends on whether any track is soloed:
 * while one is, mute toggles solo and shows "not soloed". Setting `level` refreshes the two meters
 * at once. The icon is found by resource name, falling back to coarser ids, and the slider thumb
 * is recoloured to the track's colour.
 */
package com.syvitro.jamzone.player

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.graphics.ColorUtils
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.TrackItemBinding
import com.syvitro.jamzone.model.Track
import com.syvitro.jamzone.service.player.Player
import com.syvitro.jamzone.service.player.TrackMuteStatus
import com.syvitro.jamzone.ui.getDrawableCompat
import timber.log.Timber
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt

open class TrackViewAdapter(
    inflater: LayoutInflater,
    val container: ViewGroup,
    val player: Player,
    val trackData: Player.TrackData
) {
    val context = inflater.context
    /**
     * Inflated without a parent; the fragment adds the root to its container with explicit layout
     * params.
     */
    var binding: TrackItemBinding = TrackItemBinding.inflate(inflater)

    /**
     * Left and right meter values, scaled by 100 for the level views.
     */
    var level: Pair<Float, Float> = 0f to 0f
        set(value) {
            field = value
            updateViewMeter()
        }

    private val volumeHandler = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            Timber.d("update volume from ${trackData.track.descriptions["en"]}")
            val volumeValue = progress / 100.0f
            // Skips writes when the value is unchanged, so a progress that `updateView` sets to
            // match the stored volume does not alter mute or solo.
            if (volumeValue != trackData.volume) {
                trackData.volume = volumeValue
                // Moving a slider while any track is soloed adds this track to the solo set;
                // otherwise it unmutes the track.
                if (player.hasSolo()) {
                    trackData.solo = true
                } else {
                    trackData.mute = TrackMuteStatus.Unmute
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    init {
        this.apply {
            binding.trackIcon.setImageResource(getTrackPicture(trackData.track))

            // Without a description for the device language the name is left blank, with no
            // fallback to another language.
            val lang = Locale.getDefault().language ?: "en"
            if (trackData.track.descriptions.containsKey(lang))
                binding.trackName.setText(trackData.track.descriptions[lang])
            else
                binding.trackName.setText("")

            binding.trackVolume.thumb = getThumbForColor(
                binding.trackVolume.thumb,
                context,
                Color.parseColor(trackData.track.color)
            )
            // Runs before the slider listener is attached, so setting the initial progress does
            // not reach `volumeHandler`.
            updateView()
            updateViewMeter()

            binding.trackMute.setOnClickListener { toggleMute() }
            binding.trackButton.setOnClickListener { toggleSolo() }
            binding.trackVolume.setOnSeekBarChangeListener(volumeHandler)

        }
    }

    open fun toggleMute() {
        // While any solo is active, mute toggles solo instead, which matches the mute state shown
        // in `updateView`.
        if (player.hasSolo()) {
            trackData.solo = !trackData.solo
        } else {
            trackData.mute = if (trackData.isMuted()) TrackMuteStatus.Unmute else TrackMuteStatus.Mute
        }
    }

    open fun toggleSolo() {
        trackData.solo = !trackData.solo
    }

    private fun updateViewMeter() {
        // Truncates, e.g. 0.429 becomes 42.
        binding.trackLevelLeft.level = (level.first * 100).toInt()
        binding.trackLevelRight.level = (level.second * 100).toInt()

    }

    fun updateColor() {
        if (trackData.isMuted()) {
            // Put on foreground the "off/mute" background
            binding.llSlider.foreground =
                context.getDrawableCompat(R.color.track_disable_foreground)
            binding.trackVolume.isEnabled = false
        } else {
            binding.llSlider.foreground = null
            binding.trackVolume.isEnabled = true
        }
    }

    open fun updateView() {
        updateColor()
        val anySolo = player.hasSolo()
        binding.trackVolume.progress = (trackData.volume * 100.0).roundToInt()
        binding.trackMute.isChecked =
            if (anySolo) !trackData.solo else trackData.isMuted()
        binding.trackButton.isChecked = trackData.solo
        binding.trackIcon.imageTintMode = PorterDuff.Mode.MULTIPLY
        binding.trackIcon.imageTintList = ColorStateList.valueOf(
            context.getColor(
                if (trackData.solo) R.color.mixer_button_solo else R.color.player_control_text
            )
        )
    }

    /**
     * `getIdentifier` returns 0 when no drawable named "instr_<id>" exists, which
     * `getTrackPicture` treats as a miss.
     */
    private fun resolve(id: Int): Int {
        return context.resources.getIdentifier(
            String.format(
                "instr_%s",
                id
            ), "drawable", context.packageName
        )
    }

    /**
     * Tries ever coarser ids, e.g. 1234 checks instr_1234, instr_1230, instr_1200, instr_1000,
     * then falls back to instr_0.
     */
    fun getTrackPicture(track: Track): Int {
        val exact = resolve(track.imageId)
        if (exact != 0) {
            return exact
        }

        val betterOverall = resolve((floor(track.imageId / 10.0) * 10).toInt())
        if (betterOverall != 0) {
            return betterOverall
        }

        val goodOverall = resolve((floor(track.imageId / 100.0) * 100).toInt())
        if (goodOverall != 0) {
            return goodOverall
        }

        val perfectOverall = resolve((floor(track.imageId / 1000.0) * 1000).toInt())
        if (perfectOverall != 0) {
            return perfectOverall
        }

        return R.drawable.instr_0
    }

    companion object {
        fun getThumbForColor(originalThumb: Drawable, ctx: Context, color: Int): LayerDrawable {
            // Mutating keeps the recolour from spreading to other seek bars that share the thumb's
            // drawable state; the thumb must be a `LayerDrawable` or the cast throws.
            val thumb = originalThumb.mutate() as LayerDrawable
            ctx.getDrawableCompat(R.drawable.track_volume_foreground)?.apply {
                setColorFilter(
                    ColorUtils.setAlphaComponent(
                        color,
                        (0.8 * 255).toInt(),
                    ), PorterDuff.Mode.MULTIPLY
                )
            }.also {
                thumb.setDrawableByLayerId(
                    R.id.track_volume_color_layer,
                    it
                )
            }
            return thumb
        }
    }
}
