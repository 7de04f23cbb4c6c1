/*
 * Shows the jam's structure as a row of section views, each sized by its duration, plus a marker
 * that follows the play position. init rebuilds the row from the player's jam, and onViewCreated
 * installs the touch and layout listeners. A drag held longer than MAX_CLICK_DURATION pauses
 * playback and seeks. A quick tap toggles looping for the section under the finger and posts
 * PlayerLoopChange. Releasing or cancelling resumes playback if the drag paused it. The marker
 * moves on playing updates, on list relayout and on release, and LoopChange events refresh each
 * section's active state.
 */
package com.syvitro.jamzone.player

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentSectionsBinding
import com.syvitro.jamzone.model.StructureItem
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.service.PlayerLoopChange
import com.syvitro.jamzone.service.player.JamPlayingUpdate
import com.syvitro.jamzone.service.player.LoopChange
import com.syvitro.jamzone.ui.StructureView
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class StructureFragment : AbstractPlayerFragment(R.layout.fragment_sections) {

    private val binding by viewBinding(FragmentSectionsBinding::bind)

    /**
     * The marker's laid-out left margin, used as the base that position offsets are added to.
     */
    private var defaultLeftMargin = 0
    private var sectionWidth = 0F
    private val sections = mutableListOf<StructureView>()
    /**
     * Last marker offset applied; updateCurrentPosition skips relayout when a new offset equals
     * it.
     */
    private var lastPosition = -1F

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sectionWidth = resources.getDimension(R.dimen.section_play_width)
        defaultLeftMargin = (binding.sectionsCurrent.layoutParams as ViewGroup.MarginLayoutParams).leftMargin

        // Set when a drag paused playback, so ACTION_UP or ACTION_CANCEL resumes it.
        var play = false
        // Event time of the last ACTION_DOWN in milliseconds, measured against MAX_CLICK_DURATION
        // to tell a tap from a drag.
        var moved = 0L

        binding.root.setOnTouchListener { _, event ->
            Timber.v("event received $event")
            val location = IntArray(2)
            binding.root.getLocationOnScreen(location)
            // location ends up holding the list's screen position, so rawX minus location[0] is x
            // inside the list: rawX 500 with the list at 40 gives 460.
            binding.sectionsList.getLocationOnScreen(location)

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    play = false
                    moved = event.eventTime
                }
                MotionEvent.ACTION_MOVE -> {
                    // Moves within the threshold are ignored: down at 1000 and move at 1250 gives
                    // 250 > 200, so it seeks.
                    if (event.eventTime - moved > MAX_CLICK_DURATION) {
                        // play is set only if playback was running, so a drag on a paused player
                        // does not start it on release.
                        if (player?.playing == true) {
                            play = true
                            player?.pause()
                        }
                        val time = getTimeFromPosition(event.rawX - location[0])
                        Timber.d("seek to time: $time")
                        player?.seek(time)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Snap the marker to wherever the drag's seeks left the player.
                    player?.getPosition()?.let {
                        updateCurrentPosition(it)
                    }
                    // Strictly less than the threshold, so a release exactly 200 ms after down
                    // neither seeks nor toggles.
                    if (event.eventTime - moved < MAX_CLICK_DURATION) {
                        val time = getTimeFromPosition(event.rawX - location[0])
                        // A tap outside every section view resolves to Time.ZERO, so it toggles
                        // the section containing time zero, if any.
                        val section = player?.getJam()?.structure?.firstOrNull {
                            it.toInterval().contains(time)
                        }
                        section?.let { enableSection(it) }
                    }
                    if (play) {
                        player?.play()
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    if (play) {
                        player?.play()
                    }
                }
            }

            // Consuming every event, ACTION_DOWN included, keeps the MOVE and UP events of the
            // gesture coming to this listener.
            true
        }
        // Section widths are known only after layout, so the marker is placed again each time the
        // list lays out.
        binding.sectionsList.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            player?.getPosition()?.let {
                updateCurrentPosition(it)
            }
        }
    }

    private fun enableSection(section: StructureItem) {
        Timber.d("switch enable for section ^$section")
        // Works on a copy of the looping set, or on an empty set with no player, then writes the
        // toggled set back.
        val activeSections =  player?.getLooping()?.toMutableSet() ?: mutableSetOf()
        if (activeSections.contains(section)) {
            activeSections.remove(section)
            eventBus.post(PlayerLoopChange(section.getCaption("en"), false))
        } else {
            activeSections.add(section)
            eventBus.post(PlayerLoopChange(section.getCaption("en"), true))
        }
        player?.setLooping(activeSections)
    }

    override fun onPlayingUpdate(event: JamPlayingUpdate) {
        super.onPlayingUpdate(event)
        player?.getPosition()?.let {
            updateCurrentPosition(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoopChange(event: LoopChange) {
        // Each view is active exactly when its item is in the event's enabled set.
        sections.forEach {
            it.setActive(event.enabled.contains(it.item))
        }
    }

    override fun init() {
        super.init()

        // clean sections
        binding.sectionsList.removeAllViews()
        sections.clear()

        player?.getJam()?.structure?.forEach {
            val section: StructureView = layoutInflater.inflate(R.layout.structure_item, binding.sectionsList, false) as StructureView
            section.item = it

            val song = player?.getJam()?.song
            // In a preview song only sections marked inPreview are enabled, and with no song every
            // section is enabled.
            section.isEnabled = !(song?.preview ?: false) || it.inPreview

            val selected = it in (player?.getLooping() ?: listOf())
            section.setActive(selected)

            sections.add(section)

            // Weight is the duration in seconds, so extra width is shared by length: 30 s and 60 s
            // sections split it 1:2.
            binding.sectionsList.addView(
                    section,
                    LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            (it.end - it.begin).toSeconds().toFloat()
                    )
            )
        }
    }

    private fun getTimeFromPosition(locX: Float): Time {
        // The first view whose bounds hold x maps it to a time, and with none it returns
        // Time.ZERO.
        return sections.firstOrNull { it.contains(locX) }?.getTime(locX) ?: Time.ZERO
    }

    private fun getPositionFromTime(time: Time): Float {
        // With no section containing the time, the offset falls back to 0, the list's left edge.
        return sections.firstOrNull { it.item?.toInterval()?.contains(time) == true }?.getPosition(time)
                ?: 0F
    }

    private fun updateCurrentPosition(time: Time) {
        getPositionFromTime(time).let {
            if (it != lastPosition) {
                val params = binding.sectionsCurrent.layoutParams as MarginLayoutParams?
                params?.leftMargin = defaultLeftMargin + it.toInt() - (sectionWidth / 2).toInt()
                // Layout params changed in place take effect only after a new layout pass.
                view?.requestLayout()
                view?.invalidate()
                lastPosition = it
            }
        }
    }

}
