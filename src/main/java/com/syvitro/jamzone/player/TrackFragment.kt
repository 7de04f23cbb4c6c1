/*
 * Builds the mixer screen: a fixed master-volume row plus one row per player track, which `init()`
 * rebuilds after clearing the container. Rows are stored in `trackViews`, which `init()` replaces
 * and the two main-thread event-bus handlers read: level updates feed each row's meters by index,
 * and volume changes dim the whole view for a muted master and make every row re-read its state.
 * The master slider writes straight to `player.masterVolumeLevel`. An insets listener pads the
 * root so content stays clear of system bars, cutouts and the keyboard.
 */
package com.syvitro.jamzone.player

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentTrackListBinding
import com.syvitro.jamzone.model.JAM_SCREEN_WIDTH
import com.syvitro.jamzone.service.player.TrackLevelsUpdated
import com.syvitro.jamzone.service.player.TrackMuteStatus
import com.syvitro.jamzone.service.player.VolumeChange
import com.syvitro.jamzone.ui.getDrawableCompat
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.max
import kotlin.math.roundToInt

class TrackFragment : AbstractPlayerFragment(R.layout.fragment_track_list) {
    private val binding: FragmentTrackListBinding by viewBinding(FragmentTrackListBinding::bind)

    /**
     * Empty until `init()` runs, so events that arrive earlier update no track rows.
     */
    private var trackViews: List<TrackViewAdapter> = listOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initMasterVolume()
        handleInsets()
    }

    private fun handleInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, rawInsets ->
            val insets = rawInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val notch = rawInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
            val keyboard = rawInsets.getInsets(WindowInsetsCompat.Type.ime())

            // The tallest bottom obstruction wins, e.g. nav bar 48 px with keyboard 800 px gives
            // 800; top padding is left as it is.
            val bottom = max(insets.bottom, max(notch.bottom, keyboard.bottom))
            val start = max(insets.left, notch.left)
            val end = max(insets.right, notch.right)

            v.setPadding(start, v.paddingTop, end, bottom)

            // Return the original, unmodified instance so that child views that also use listeners
            // can receive full, unmodified window insets
            rawInsets
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrackLevelsUpdated(event: TrackLevelsUpdated) {
        // Rows and `event.levels` are matched by index, so levels must follow the same order as
        // `tracksDatas` and have a non-null entry for every row, or `!!` throws.
        trackViews.forEachIndexed { index, trackAdapter ->
            trackAdapter.level = event.levels[index]!!
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVolumeChange(event: VolumeChange) {
        event.masterVolume?.apply {
            // Only a Mute or AutoMute master status dims the whole fragment; any other status
            // clears the overlay.
            binding.root.foreground =
                if (mute != TrackMuteStatus.Mute && mute != TrackMuteStatus.AutoMute)
                    null
                else
                    context?.getDrawableCompat(R.color.track_disable_foreground)
            // Volume 0..1 maps to seek bar progress 0..100, so 0.75 becomes 75; fractions are rounded.
            binding.masterTrack.trackVolume.progress = (volume * 100).roundToInt()
        }

        // Every row re-reads volume, mute and solo from its track data and the player.
        trackViews.forEach { tv ->
            tv.updateView()
        }
    }

    override fun init() {
        super.init()
        val binding = binding
        // Above API 30 the width comes from the current window bounds; older versions use the
        // display width.
        val width = if (Build.VERSION.SDK_INT > 30) {
            requireActivity().windowManager.currentWindowMetrics.bounds.right
        } else {
            requireActivity().windowManager.defaultDisplay.width
        }
        // Scales the first sub-beat's x of the first tile from `JAM_SCREEN_WIDTH` units to real
        // pixels (x / JAM_SCREEN_WIDTH of the width), using 24.0 when there is no tile or player.
        val padding = (width * (player?.jam?.tiles?.firstOrNull()?.subBeats?.get(0)?.x ?: 24.0) / JAM_SCREEN_WIDTH).toInt()
        binding.root.setPadding(padding, 0, padding, 0)

        // Clearing first keeps a repeated `init()` from stacking duplicate rows.
        binding.tracks.removeAllViews()

        player?.apply {
            // Only the first track gets a `ClickViewAdapter`; every other track uses the base
            // adapter.
            var list = tracksDatas.mapIndexed { i, it ->
                if (i == 0)
                    ClickViewAdapter(LayoutInflater.from(context), binding.tracks, this, it)
                else
                    TrackViewAdapter(LayoutInflater.from(context), binding.tracks, this, it)
            }
            val mixerWidth = resources.getDimension(R.dimen.track_view_width)
            // True when the rows do not fit beside one spare mixer width, e.g. width 1080 with
            // mixer 200: 880 < 1000 for 5 tracks (true), 880 < 800 for 4 (false).
            val scrListMode = width - mixerWidth < mixerWidth * list.size
            list.forEachIndexed { index, trackViewAdapter ->
                binding.tracks.addView(
                    trackViewAdapter.binding.root, LinearLayout.LayoutParams(
                        resources.getDimension(R.dimen.track_view_width).toInt(),
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }

            // The closing background on the last row is applied only when all rows fit on screen.
            if (!scrListMode) {
                list.lastOrNull()
                    ?.apply {
                        this.binding.root.background = AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.background_track_item_last,
                        )
                    }
            }

            // Assigned after the rows are attached, so the event handlers only reach rows that are
            // in the layout.
            trackViews = list
            binding.tracks.invalidate()
            binding.tracks.requestLayout()

        }
    }

    private fun initMasterVolume() {
        binding.masterTrack.apply {
            root.background = requireContext().getDrawable(R.drawable.background_track_item_master)

            trackVolume.thumb = TrackViewAdapter.getThumbForColor(
                trackVolume.thumb,
                requireContext(),
                resources.getColor(R.color.master_volume_thumb, null)
            )

            trackName.setText(resources.getString(R.string.jz_general_volume))
            trackIcon.setImageResource(R.drawable.ic_master_volume)
            trackVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Not filtered by `fromUser`, so setting progress from code (as
                    // `onVolumeChange` and `initMasterVolume` do) also writes the value back to
                    // the player; 75 becomes 0.75f.
                    player?.masterVolumeLevel = progress / 100.0f

                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                }

            })

            trackLevelLeft.toGone()
            trackLevelRight.toGone()
            binding.masterTrack.trackMute.toGone()
            binding.masterTrack.trackButton.toGone()
            // With no player the slider starts at 100, i.e. full volume.
            binding.masterTrack.trackVolume.progress =
                ((player?.masterVolumeLevel ?: 1.0f) * 100.0f).roundToInt()

            // The row consumes touches its children leave unhandled, so they stop at the master
            // row.
            root.setOnTouchListener { _, _ -> true }

        }

    }
}
