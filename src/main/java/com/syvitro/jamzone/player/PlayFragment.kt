/*
 * Drives the player screen's control strip: the song title, the play/pause button, the elapsed and
 * remaining time labels, and a seek bar that can be swapped for a structure view. The parent class
 * calls init to fill the title and times from the current player. It calls onPlayChange to swap
 * the play/pause icon and onPlayingUpdate to move the seek bar and refresh the time labels.
 * Main-thread EventBus subscriptions toggle between the lyrics seek bar and the structure view.
 * The close-mixer button posts a RequestHideMixer on the same bus.
 */
package com.syvitro.jamzone.player

import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentPlayBinding
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.service.player.JamPlaying
import com.syvitro.jamzone.service.player.JamPlayingUpdate
import com.syvitro.jamzone.service.player.PlayingSong
import com.syvitro.jamzone.utils.StringUtils
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.DecimalFormat
import kotlin.math.max

class PlayFragment : AbstractPlayerFragment(R.layout.fragment_play) {

    private val binding by viewBinding(FragmentPlayBinding::bind)

    private val tablet: Boolean
        get() = resources.getBoolean(R.bool.tablet)

    private val playingSong: PlayingSong?
        get() = (activity as PlayerActivity).playingSong

    /**
     * The whole second last written to the time labels, which onPlayingUpdate compares against to
     * skip redundant text updates.
     */
    private var displayedTime = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        handleInsets()
    }

    private fun handleInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            // Get the combined insets of system bars and cutout
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val cutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
            val topPadding = max(systemInsets.top, cutoutInsets.top)
            // For each side the larger inset wins, so a left system inset of 0 with a left cutout
            // of 90 gives 90 pixels of left padding.
            val leftPadding = max(systemInsets.left, cutoutInsets.left)
            val rightPadding = max(systemInsets.right, cutoutInsets.right)

            // Apply the horizontal insets as padding on the root view
            v.setPadding(leftPadding, v.paddingTop, rightPadding, v.paddingBottom)

            // Pass the insets on unchanged
            insets
        }
    }

    override fun onPlayChange(event: JamPlaying) {
        // The null theme argument resolves the drawable without a theme.
        binding.btnPlayPause.setImageDrawable(
            resources.getDrawable(
                if (event.playing) R.drawable.ic_pause_24 else R.drawable.ic_play_24, null
            )
        )
    }

    override fun init() {
        super.init()
        // With no player nothing is updated. The title drops null parts before joining, so a title
        // of "Song" with no English artist shows just "Song", and two nulls give empty text.
        player?.let { player ->
            binding.txvPlayTitle.text = listOfNotNull(
                player.jam?.song?.title, player.jam?.song?.artist?.get("en")
            ).joinToString(" - ")
            updatePlayTime(
                player.position, player.duration, player.jam?.previewInterval?.start
            )
        }
    }

    private fun initClickListeners() {
        binding.apply {
            // The icon is not changed here; it follows from the JamPlaying event handled in
            // onPlayChange.
            btnPlayPause.setOnClickListener {
                player?.let { player ->
                    if (player.playing) player.pause()
                    else player.play()
                }
            }
            btnMore.setOnClickListener {
                requireActivity().findViewById<DrawerLayout>(R.id.drawer_layout)
                    .openDrawer(GravityCompat.END)
            }
            btnCloseMixer.setOnClickListener {
                eventBus.post(RequestHideMixer())
            }
        }
    }

    /**
     * For a preview both labels count from its start. With previewStart 30 s, duration 20 s and
     * position 35 s, remaining is 30 + 20 − 35 = 15 s and elapsed is 5 s. Without a preview,
     * duration 180 s and position 60 s give 120 s remaining.
     */
    private fun updatePlayTime(position: Time, duration: Time, previewStart: Time?) {
        if (previewStart != null) {
            binding.txvPlayTimeRemaining.text =
                String.format("-%s", StringUtils.formatTime((previewStart + duration - position)))
            binding.txvPlayTime.text = StringUtils.formatTime(position - previewStart)
        } else {
            binding.txvPlayTimeRemaining.text =
                String.format("-%s", StringUtils.formatTime(duration - position))
            binding.txvPlayTime.text = StringUtils.formatTime(position)
        }
    }

    override fun onPlayingUpdate(event: JamPlayingUpdate) {
        super.onPlayingUpdate(event)

        // Progress is in tenths of a second, truncated, so 12.34 s becomes 123.
        binding.playerSeekbarLyrics.progress = (event.position.toSeconds() * 10).toInt()

        // Text labels are redrawn only when the whole second shown changes, counted from the
        // preview's start for a preview. Because displayedTime starts at -1, any non-negative
        // position redraws on the first update.
        val shownTime = (event.position - (event.previewStart ?: Time.ZERO)).toSeconds().toInt()
        if (shownTime != displayedTime) {
            updatePlayTime(event.position, event.duration, event.previewStart)
            displayedTime = shownTime
        }
    }

    /**
     * Runs on the main thread because view visibility must be changed there. INVISIBLE rather than
     * GONE keeps each view's space, so swapping does not shift the layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestShowSections(requestShowSections: RequestShowSections) {
        binding.playerSeekbarLyrics.visibility = View.INVISIBLE
        binding.playerStructure.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestShowLyrics(requestShowLyrics: RequestShowLyrics) {
        binding.playerSeekbarLyrics.visibility = View.VISIBLE
        binding.playerStructure.visibility = View.INVISIBLE
    }
}

private const val MIN_TEMPO_GAP = 4
private const val MIN_TEMPO = 35
/**
 * Always shows an explicit sign, so 3 formats as "+3" and −2 as "-2", with no decimals.
 */
private val CONST = DecimalFormat("+#0;-#0")
private const val TEMPO_GAP = 5
