/*
 * Shows a jam's song structure as a row of section views, with a playhead marker and a lyrics
 * strip drawn over them. Touches on the root are told apart by how long they last: a short tap
 * turns looping on or off for the section under the finger, and a longer press seeks as the finger
 * moves, pausing playback and resuming it on release. Time and x position are converted through
 * the section views, so init must fill sections and a layout pass must give them widths before the
 * playhead, seeking or lyrics give useful results. Loop state lives in the player: this fragment
 * writes it in enableSection and mirrors it from LoopChange events.
 */
package com.syvitro.jamzone.player

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentSectionsBinding
import com.syvitro.jamzone.model.KitType
import com.syvitro.jamzone.model.LyricsInterval
import com.syvitro.jamzone.model.StructureItem
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.service.analytics.PlayerLoopChange
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.player.JamPlayingUpdate
import com.syvitro.jamzone.service.player.LoopChange
import com.syvitro.jamzone.ui.SeekBarBackgroundDrawable
import com.syvitro.jamzone.ui.StructureView
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Milliseconds, compared with differences of MotionEvent.eventTime. A touch of exactly 200 ms is
 * neither a tap on ACTION_UP nor a seek on ACTION_MOVE.
 */
internal const val MAX_CLICK_DURATION = 200

class SectionsFragment : AbstractPlayerFragment(R.layout.fragment_sections) {

    private val binding by viewBinding(FragmentSectionsBinding::bind)
    private val downloadedJamDao: DownloadedJamDao by inject()
    /**
     * Views in the same order as jam.structure, so index i matches structure item i; onLoopChange
     * and init rely on that.
     */
    private val sections = mutableListOf<StructureView>()
    private var shouldDrawLyrics = true
    /**
     * Starts at -1 so the first update is not skipped when the computed x is 0.
     */
    private var lastPosition: Float = -1f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shared between touch events: a short tap toggles the section, a longer drag seeks
        var resume = false
        // Set on ACTION_DOWN; ACTION_UP and ACTION_MOVE measure the touch length against it.
        var eventTime = 0L

        binding.root.setOnTouchListener { _, event ->
            Timber.v("event received $event")
            // rawX is in screen coordinates, so the root's screen x is subtracted to get an x
            // relative to the root.
            val position = IntArray(2)
            binding.root.getLocationOnScreen(position)

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    resume = false
                    eventTime = event.eventTime
                }

                MotionEvent.ACTION_UP -> {
                    // Moves the playhead to wherever a drag left the player.
                    player?.position?.let { updateCurrentPosition(it) }
                    // Example: down at eventTime 1000 and up at 1150 gives 150 < 200, so it counts
                    // as a tap on the section at that x.
                    if (event.eventTime - eventTime < MAX_CLICK_DURATION) {
                        getTimeFromPosition(event.rawX - position[0]).let { time ->
                            val section = player?.jam?.structure?.firstOrNull { structureItem ->
                                structureItem.toInterval().contains(time)
                            }

                            section?.let { enableSection(it) }
                        }

                    }

                    // resume is true only if a drag paused a player that was playing.
                    if (resume) player?.play()

                }
                MotionEvent.ACTION_MOVE -> {
                    // Past the threshold, every move seeks; only the first such move while playing
                    // pauses and sets resume.
                    if (event.eventTime - eventTime > MAX_CLICK_DURATION) {
                        if (player?.playing == true) {
                            resume = true
                            player?.pause()
                        }

                        val time = getTimeFromPosition(event.rawX - position[0])
                        Timber.d("seek to time: $time")
                        player?.seek(time)
                    }


                }
                MotionEvent.ACTION_CANCEL -> {
                    if (resume) player?.play()
                }
            }

            // Consumes every event so the root keeps getting the MOVE and UP events that follow a
            // DOWN.
            true
        }

        // Fires after each layout of the list; the first pass gives the sections widths, so the
        // playhead and lyrics can only be placed from here on.
        binding.sectionsList.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            player?.position?.let { updateCurrentPosition(it) }

            if (shouldDrawLyrics) {
                makeLyrics()
            }
        }
    }

    override fun onPlayingUpdate(event: JamPlayingUpdate) {
        super.onPlayingUpdate(event)
        // Runs on every playing update; updateCurrentPosition returns early when the x is
        // unchanged.
        player?.position?.let { updateCurrentPosition(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoopChange(event: LoopChange) {
        // Compares the structure item at the same index, and falls back to the view's own item
        // when there is no such index or no player. In the NO_CHORDS layout the view holds an
        // edited copy, so index 0 is compared by the original item.
        sections.forEachIndexed { index, sv ->
            sv.active = event.enabled.contains(player?.jam?.structure?.elementAtOrNull(index) ?: sv.item)
        }
    }

    /**
     * Rebuilds the row from scratch. A NO_CHORDS song gets one view covering the whole track; any
     * other song gets one view per structure item.
     */
    override fun init() {
        super.init()

        binding.sectionsList.removeAllViews()
        sections.clear()
        player?.run {
            jam?.let { jam ->
                val activity = requireActivity() as PlayerActivity
                val track = activity.playingSong
                if (track?.songItem?.kitType == KitType.NO_CHORDS) {
                    val sv = layoutInflater.inflate(
                        R.layout.structure_item,
                        binding.sectionsList,
                        false
                    ) as StructureView
                    // first() throws if the structure is empty.
                    val item = jam.structure.first()
                    val tag =
                        if (track.preview) resources.getString(R.string.jz_player_timeline_preview).uppercase() else ""
                    // The end is stretched to begin plus the player's duration so the single view
                    // spans the whole track.
                    sv.item = item.copy(caption = tag, captions = emptyMap(), end = item.begin + this@SectionsFragment.player?.duration!!)
                    sections += sv
                    binding.sectionsList.addView(
                        sv,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                } else {
                    // Its loopIndexes are the structure indexes whose loops are restored below.
                    val downloadedJam = downloadedJamDao.get(jam.song.id, jam.song.preview)

                    jam.structure.forEachIndexed { index, structureItem ->
                        val sv = layoutInflater.inflate(
                            R.layout.structure_item,
                            binding.sectionsList,
                            false
                        ) as StructureView
                        // The preview caption is used only for a RESTRICTED song with exactly one
                        // section; every other case keeps an empty tag.
                        val tag =
                            if (track?.songItem?.kitType == KitType.RESTRICTED && jam.structure.size == 1) {
                                if (track.preview) resources.getString(R.string.jz_player_timeline_preview).uppercase() else ""
                            } else {
                                ""
                            }
                        sv.item = if (track?.songItem?.kitType == KitType.RESTRICTED && jam.structure.size == 1) {
                            structureItem.copy(caption = tag, captions = emptyMap())
                        } else {
                            structureItem
                        }

                        // In a preview, sections outside the preview are disabled; otherwise all
                        // are enabled.
                        sv.isEnabled = this@SectionsFragment.player?.jam?.song?.preview != true || structureItem.inPreview

                        val loopingEnabled = this@SectionsFragment.player?.looping?.contains(structureItem)
                        // Shown as active if the player already loops it or it was saved as a
                        // loop.
                        sv.active =
                            loopingEnabled == true || (
                                    downloadedJam?.loopIndexes?.contains(
                                        index
                                    ) == true
                                    )

                        // A saved loop missing from the player's set is added through
                        // enableSection, which toggles. The == false check keeps an item that is
                        // already looping from being toggled off, and a null looping set adds
                        // nothing.
                        if (downloadedJam?.loopIndexes?.contains(index) == true && this@SectionsFragment.player?.looping?.contains(
                                structureItem
                            ) == false
                        ) enableSection(structureItem)

                        sections += sv

                        // The weight is the length in seconds, so spare width is split by
                        // duration; sections of 10 s and 30 s get spare width in a 1:3 ratio.
                        val lp = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            structureItem.end.minus(structureItem.begin).toSeconds().toFloat()
                        )

                        binding.sectionsList.addView(sv, lp)
                    }

                }


            }
        }
    }

    /**
     * Toggles one section: copies the player's set, adds or removes the item, posts an analytics
     * event with its English caption, then assigns the whole new set back to the player.
     */
    private fun enableSection(item: StructureItem) {
        Timber.d("switch enable for section ^$item")
        val loopingSections = player?.looping?.toMutableSet() ?: mutableSetOf()
        if (loopingSections.contains(item)) {
            loopingSections -= item
            eventBus.post(PlayerLoopChange(item.getCaption("en"), false))
        } else {
            loopingSections += item
            eventBus.post(PlayerLoopChange(item.getCaption("en"), true))
        }

        player?.looping = loopingSections
    }

    // Groups syllables into lyric intervals; a gap of more than 2 seconds starts a new interval
    private fun processIntervals(): List<LyricsInterval> {
        var previousEndTime = Time.ZERO
        val intervals = mutableListOf<LyricsInterval>()
        player?.jam?.tiles?.forEach { tile ->
            tile.words.forEach { word ->
                word.syllabes.forEach { syllabe ->
                    if (syllabe.start.toMillis() - previousEndTime.toMillis() > 2000) {
                        val start = getPositionFromTime(syllabe.start)
                        val end = getPositionFromTime(syllabe.end)

                        intervals.add(LyricsInterval(start, end, word.color))
                        previousEndTime = syllabe.end
                    } else {
                        if (intervals.isNotEmpty()) {
                            previousEndTime = syllabe.end
                            // Replaces the last interval with one that keeps its start, ends at
                            // this syllable and takes the current word's color.
                            val previousInterval = intervals.removeAt(intervals.lastIndex)
                            intervals.add(
                                LyricsInterval(
                                    previousInterval.start,
                                    getPositionFromTime(syllabe.end),
                                    word.color
                                )
                            )
                        }
                    }
                }
            }
        }

        return intervals.toList()
    }

    private fun getTimeFromPosition(locX: Float): Time {
        // A section containing locX, used only when locX is not past the row's right edge.
        val sv = sections.firstOrNull { it.contains(locX) }

        return when {
            // Taps past the right edge of the last section map to its end. Any other x outside
            // every section maps to ZERO. With no sections, every x maps to ZERO.
            sections.isNotEmpty() && locX > sections.last().x + sections.last().width -> {
                sections.last().item?.end ?: Time.ZERO
            }
            sv != null -> {
                sv.getTime(locX) ?: Time.ZERO
            }

            else -> {
                Time.ZERO
            }
        }
    }

    private fun getPositionFromTime(time: Time): Float {
        // Uses inclusive bounds, so a time on a shared boundary goes to the earlier section; a
        // time in no section gives x 0.
        val sv = sections.firstOrNull { it.item?.toInterval()?.containsInclusive(time) == true }
        return sv?.getPosition(time) ?: 0f

    }

    private fun updateCurrentPosition(time: Time) {
        val position = getPositionFromTime(time)

        // Skips the layout and redraw when the marker would not move.
        if (position == lastPosition) {
            return
        }

        binding.sectionsCurrent.run {
            x = position
            invalidate()
        }

        view?.requestLayout()
        view?.invalidate()

        lastPosition = position
    }

    private fun makeLyrics() {
        // Before the first layout, widths are 0 and every position would be wrong, so this waits;
        // the layout listener calls it again.
        if ((sections.firstOrNull()?.width ?: 0) == 0) {
            return
        }

        val solo = player?.jam?.isSolo ?: false
        val intervals = processIntervals()

        val context = requireContext()
        val color = ContextCompat.getColor(requireContext(), android.R.color.transparent)

        // Built with a transparent color, the intervals as x ranges, and the solo flag.
        val drawable = SeekBarBackgroundDrawable(intervals, context, color, solo)
        binding.imvLyrics.setImageDrawable(drawable)

        // From now on, layout changes no longer redraw the lyrics.
        shouldDrawLyrics = false
    }
}
