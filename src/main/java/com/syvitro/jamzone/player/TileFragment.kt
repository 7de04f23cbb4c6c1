/*
 * Shows one tile of a playing jam as stacked layers (chord strip, chord diagrams, beat grid,
 * lyrics and waveform), each shown or hidden from its preference. Assigning a different tile, or
 * resuming, rebuilds every layer through updateView, and each playback position update is passed
 * on to every layer. Diagram positions and the waveform bitmap are requested from the view model
 * and arrive through the flows collected in collectFlow. The computed flag makes chord drawing
 * request diagram positions once, until a chord, capo, tuning, instrument or diagram change clears
 * it. Touches on chords and diagrams toggle temporary diagrams, pin chords or open a popup menu,
 * and EventBus subscribers keep the layers in step with settings and other tiles.
 */
package com.syvitro.jamzone.player

import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuCompat
import androidx.lifecycle.lifecycleScope
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentTileBinding
import com.syvitro.jamzone.diagram.Guitar
import com.syvitro.jamzone.diagram.Instrument
import com.syvitro.jamzone.diagram.Piano
import com.syvitro.jamzone.diagram.getTuningForId
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates.GuitarDiagramState
import com.syvitro.jamzone.fragments.alternativediagram.AlternativeDiagramFragment
import com.syvitro.jamzone.fragments.myaccount.settings.myinstrument.InstrumentChangedEvent
import com.syvitro.jamzone.fragments.report.ReportIssueFragment
import com.syvitro.jamzone.fragments.report.ReportIssueType
import com.syvitro.jamzone.model.Beat
import com.syvitro.jamzone.model.DiagramPinEvent
import com.syvitro.jamzone.model.Tile
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.player.CapoChangeEvent
import com.syvitro.jamzone.service.player.GuitarTuningChanged
import com.syvitro.jamzone.service.player.JamPlaying
import com.syvitro.jamzone.service.player.JamPlayingUpdate
import com.syvitro.jamzone.service.player.ShowChordsChanged
import com.syvitro.jamzone.service.player.ShowGridChanged
import com.syvitro.jamzone.service.player.ShowLyricsChanged
import com.syvitro.jamzone.service.player.ShowWaveformChanged
import com.syvitro.jamzone.ui.TileTextView
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.ui.diagram.GuitarDiagramView
import com.syvitro.jamzone.ui.diagram.PianoDiagramView
import com.syvitro.jamzone.ui.diagram.ReplaceGuitarDiagramAtPositionEvent
import com.syvitro.jamzone.ui.diagram.ReplaceGuitarDiagramEvent
import com.syvitro.jamzone.utils.chordToString
import com.syvitro.jamzone.utils.viewBinding
import com.syvitro.smartchords.JZChord
import com.syvitro.smartchords.JZSimplifiedChords
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.GuitarChordDiagramPosition

/**
 * songIsSolo is handed to every lyrics TileTextView this fragment creates; it stays null when not
 * given.
 */
class TileFragment(private val songIsSolo: Boolean? = null) : AbstractPlayerFragment(R.layout.fragment_tile) {

    internal val binding: FragmentTileBinding by viewBinding(FragmentTileBinding::bind)

    internal val preferencesManager: PreferencesManager by inject()
    internal val downloadedJamDao: DownloadedJamDao by inject()
    private val viewModel: TileFragmentViewModel by viewModel()

    /**
     * Long-press polling coroutine started on a chord touch. It is set back to null once a long
     * press has fired, which ACTION_UP uses to recognise a gesture already handled as a long
     * press.
     */
    private var countJob: Job? = null
    /**
     * Time of the last ACTION_DOWN on a chord; both the poller and ACTION_UP measure the press
     * length against it.
     */
    private var lastDownMillis: Long = 0
    /**
     * Last popup shown for a diagram, kept so dismissMenu can close it from outside.
     */
    private var menuPopupHelper: MenuPopupHelper? = null

    var tile: Tile? = null
        set(value) {
            // Only a different tile triggers a rebuild, and only once the view exists; a tile
            // assigned earlier is drawn by the updateView call in onResume.
            if (field != value) {
                field = value
                if (view != null) {
                    updateView()
                }
            }
        }

    var tileIndex: Int = 0
        set(value) {
            // Each assignment asks for the waveform again, even with the same index;
            // refreshWaveform does nothing while the waveform is hidden or there is no player.
            field = value
            refreshWaveform()
        }

    /**
     * Copied into the chord strip only in updateChords, so a new value shows after the next chord
     * update.
     */
    var previousTileLastBeat: Beat? = null

    /**
     * One lyrics view per word colour, keyed by colour; kept so updateLyrics can remove the old
     * views before adding new ones.
     */
    private var texts: Map<String, TileTextView> = mapOf()

    /**
     * Read once in onViewCreated to seed computedChords, and cleared in onDestroyView.
     */
    var whenTileFragmentIsCreatedSetComputedChords: (() -> Map<String, Map<JZChord, JZSimplifiedChords>>?)? = null
    /**
     * True once diagram positions were requested for the current chords; every change that moves
     * or alters chords resets it so the next chord draw requests them again.
     */
    private var computed = false
    /**
     * Turned off while this fragment posts OnTemporaryDiagramModifiedEvent, so its own subscriber
     * does not clear the temporary diagram it has just added; this relies on main-thread
     * subscribers being called directly when the post itself happens on the main thread.
     */
    private var listenToTemporaryDiagramModifiedEvent = true
    var computedChords: Map<String, Map<JZChord, JZSimplifiedChords>> = mapOf()
        set(value) {
            field = value
            // When the binding cannot be reached, the field still keeps the new map and only a
            // breadcrumb with the lifecycle state is recorded.
            try {
                binding.tileChord.computedChords = value
                // A temporary diagram is dropped whenever new computed chords arrive.
                binding.tileDiagram.clearTemporaryDiagram()
            } catch (e: Exception) {
                Sentry.addBreadcrumb("Error setting computed chords (fragment's lifecycle state is ${lifecycle.currentState}")
            }
        }

    /**
     * Displayed key name per input key name. The key in force at the player position is shown on
     * the pitch view of the parent TilesFragment, as KeyCollector does.
     */
    var computedKeys: Map<String, String> = mapOf()
        set(value) {
            field = value
            // Returns before touching the pitch view when there is no player or no current key.
            // Otherwise a key found in the map is shown by its mapped name, and a key missing from
            // the map is shown as itself.
            val currentKey = player?.currentKey?.run { str ?: name } ?: return
            (parentFragment as? TilesFragment)?.binding?.inclPlayerControlBar?.playerPitchView
                ?.setKey((value[currentKey.chordToString()] ?: currentKey).chordToString())
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection starts first, so results requested by the steps below are not missed.
        collectFlow()

        whenTileFragmentIsCreatedSetComputedChords?.invoke()?.let {
            computedChords = it
        }

        // The screen width serves as the tile width for all position and time conversions in the
        // view model.
        viewModel.tileWidth = screenWidth
        viewModel.jam = player?.jam

        viewModel.paint.color = ResourcesCompat.getColor(resources, R.color.tile_waveform, null)
        // New chords mean the diagram positions computed before are stale.
        binding.tileChord.onChordsChanged = {
            computed = false
        }

        // On the first draw after a reset, diagram positions are requested from the tile, the
        // chord x ranges, the negated capo and the jam's tuning; they come back through
        // chordDiagramPositions. The beats are handed to the diagram view on every draw.
        binding.tileChord.onChordsDrawn = { previousBeats, beats, currentBeat, currentAllBeats, nextMeasureBeat ->
            if (!computed) {
                val downloadedJam = player?.jam?.run { downloadedJamDao.get(song.id, song.preview) }
                val tuning = Guitar.getTuningForId(downloadedJam?.guitarTuningId)

                // Capo from the pitch-shifted key, 0 without one; it is passed negated, so a capo
                // of 2 becomes -2.
                val capo = player?.pitchShiftedKey?.simplificationCapo ?: 0

                tile?.let { viewModel.getChordDiagramPositions(it, screenWidth, binding.tileChord.chordPositions.toMap(), -capo, tuning) }

                computed = true
            }
            binding.tileDiagram.setBeats(previousBeats, beats, currentBeat, currentAllBeats, nextMeasureBeat)
        }

        // A touch hits a chord when its x lies strictly between the chord's start and end. Each
        // branch returns as soon as it decides, and false is returned when no chord took the
        // event.
        binding.tileChord.setOnTouchListener { _, event ->

            binding.tileChord.chordPositions.forEach { (position, chord) ->

                val isOnChord = event.x > position.first && event.x < position.second

                when (event.action) {
                    // Consuming ACTION_DOWN on a chord is what lets this listener receive the rest
                    // of the gesture; a down outside every chord returns false and the later
                    // events do not reach it.
                    MotionEvent.ACTION_DOWN -> {
                        if (isOnChord) {
                            lastDownMillis = System.currentTimeMillis()
                            countTime(chord)
                            return@setOnTouchListener true
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // A release under 500 ms is a short press. For example, down at 1000 ms
                        // and up at 1300 ms gives 300 ms, so a chord under the finger toggles its
                        // temporary diagram.
                        if (System.currentTimeMillis() - lastDownMillis < longPressDuration) {
                            if (isOnChord) {
                                onShortPressChord(position, chord)
                                countJob?.cancel()
                                return@setOnTouchListener true
                            }

                            // Quick release away from this chord range: the pending long press is
                            // dropped.
                            countJob?.cancel()
                        } else if (countJob == null) {
                            // task was broadcast as long click
                            return@setOnTouchListener true
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        // The gesture was taken by a parent, so the pending long press is dropped.
                        countJob?.cancel()
                    }
                }

            }
            // No chord range took the event.
            false
        }

        // A short press on any diagram removes the temporary diagram.
        binding.tileDiagram.onShortPressListener = {
            binding.tileDiagram.clearTemporaryDiagram()
        }
        // Long press on a diagram opens a popup with alternatives (guitar only), pin or unpin, and
        // report.
        binding.tileDiagram.onLongPressDiagramListener = { view ->
            val menu = PopupMenu(view.context, view, Gravity.CENTER)
            menu.inflate(R.menu.diagram_menu)
            MenuCompat.setGroupDividerEnabled(menu.menu, true)

            val alternativeItem = menu.menu.findItem(R.id.alternatives)
            if (view is GuitarDiagramView) {
                // Only guitar diagrams make the item visible; for others its visibility comes from
                // the menu resource.
                alternativeItem.isVisible = true
                // The alternatives action is attached only when the diagram has a start position
                // and the tile has both start and end; the start x is turned into a song time for
                // the dialog.
                view.diagram?.chordStart?.let { positionValue ->
                    val start = tile?.start ?: return@let
                    val end = tile?.end ?: return@let
                    val startTime = viewModel.positionToTime(positionValue, screenWidth, start, end)

                    alternativeItem.setOnMenuItemClickListener {
                        (view.diagram as? GuitarChordDiagramPosition)?.chordStates?.run {
                            // Only guitar chord states can list alternatives; anything else leaves
                            // the menu click unhandled.
                            if (this !is GuitarChordsStates) return@setOnMenuItemClickListener false

                            val fragment = AlternativeDiagramFragment.newInstance(this)
                            // The chosen alternative goes to the usage dialog with the diagram's
                            // time and x position, and the sheet is passed along so the dialog can
                            // close it.
                            fragment.onClickDiagramListener = { alternativeIndex ->
                                onClickAlternativeDiagram(
                                    alternativeIndex.toInt(),
                                    this,
                                    startTime,
                                    positionValue,
                                    fragment
                                )
                            }
                            fragment.show(childFragmentManager, null)

                            return@setOnMenuItemClickListener true
                        } ?: return@setOnMenuItemClickListener false
                    }
                }
            }

            val pinItem = menu.menu.findItem(R.id.pin)

            if (!view.isTemporary) {
                // A diagram that is not temporary is already pinned, so the item becomes unpin.
                pinItem.setIcon(R.drawable.ic_unpin)
                pinItem.setTitle(R.string.jz_menu_unpin_diagram)
            }


            pinItem.setOnMenuItemClickListener {
                // The instrument here comes from the diagram view's type, whereas a long press on
                // a chord uses the instrument preference.
                if (view is GuitarDiagramView) {
                    (view.diagram?.chordStates?.chordName)?.let { diagramChord ->
                        viewModel.pinOrUnpinChord(diagramChord, Guitar)
                    }
                } else if (view is PianoDiagramView) {
                    (view.diagram?.chordStates?.chordName)?.let { diagramChord ->
                        viewModel.pinOrUnpinChord(diagramChord, Piano)
                    }
                }

                // Once pinned, the temporary copy is removed from the diagram view.
                if (view.isTemporary) {
                    binding.tileDiagram.clearTemporaryDiagram()
                }

                return@setOnMenuItemClickListener true
            }

            menu.menu.findItem(R.id.report)
                .setOnMenuItemClickListener {
                    // The diagram's start x is converted to a song time, which goes to the report
                    // sheet with the song, chord name and player level.
                    view.diagram?.chordStart!!.run {
                        val position = this.run { viewModel.positionToTime(this, screenWidth, tile?.start!!, tile?.end!!) }
                        player?.jam?.song?.let {
                            ReportIssueFragment.newInstance(
                                it,
                                view.diagram?.chordStates?.chordName,
                                position,
                                ReportIssueType.DIAGRAM,
                                player?.playerLevel?.name
                            ).show(childFragmentManager, null)
                        }
                    }
                    return@setOnMenuItemClickListener true
                }

            menuPopupHelper = MenuPopupHelper(view.context, menu.menu as MenuBuilder, view).apply {
                setForceShowIcon(true)
                requireActivity().runOnUiThread { show() }
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the callback on view destruction stops a later view from reusing chords meant
        // for this one.
        whenTileFragmentIsCreatedSetComputedChords = null
        super.onDestroyView()
    }

    /**
     * Read on each use, so a change in display width shows up in the next conversion.
     */
    private val screenWidth
        get() = resources.displayMetrics.widthPixels

    /**
     * Asks how to apply the chosen alternative: the positive button saves it only at this time and
     * replaces the diagram at that x, the negative button saves it for every occurrence of the
     * chord and replaces it by name, and the neutral button does nothing. Both saving buttons
     * close the alternatives sheet.
     */
    private fun onClickAlternativeDiagram(alternativeIndex: Int, chordState: GuitarChordsStates, time: Time, position: Float, alternativeDiagramFragment: AlternativeDiagramFragment) {
        AlertDialog.Builder(requireContext(), R.style.AlertDialog)
            .setTitle(R.string.jz_alert_alternative_diagram_usage_title)
            .setMessage(getString(R.string.jz_alert_alternative_diagram_usage_message, chordState.chordName))
            .setPositiveButton(getString(R.string.jz_alert_alternative_diagram_usage_action_specific_chord, time.toString())) { _, _ ->
                viewModel.saveAlternativeDiagram(chordState.name, chordState.capo, chordState.tuning, chordState.alternateDiagrams[alternativeIndex] as GuitarDiagramState, time)
                // Every subscribed tile, this one included, replaces the diagram and resets
                // computed.
                eventBus.post(ReplaceGuitarDiagramAtPositionEvent(alternativeIndex, position))
                alternativeDiagramFragment.dismiss()
            }
            .setNegativeButton(R.string.jz_alert_alternative_diagram_usage_action_all_chord) { _, _ ->
                viewModel.saveAlternativeDiagram(chordState.name, chordState.capo, chordState.tuning, chordState.alternateDiagrams[alternativeIndex] as GuitarDiagramState)
                eventBus.post(ReplaceGuitarDiagramEvent(alternativeIndex, chordState.chordName))
                alternativeDiagramFragment.dismiss()
            }
            .setNeutralButton(R.string.apps_cancel, null)
            .create()
            .show()
    }

    /**
     * Checks every 50 ms; once more than 500 ms have passed since lastDownMillis it fires the long
     * press, cancels itself and clears countJob. With a down at 0 ms, the check at 550 ms is the
     * first to pass, so a long press can fire up to 50 ms late. The loop ends at the next delay,
     * which throws because the job is cancelled.
     */
    private fun countTime(chord: String) {
        countJob = CoroutineScope(Job() + Dispatchers.Main).launch {
            while (true) {
                if (System.currentTimeMillis() - lastDownMillis > longPressDuration) {
                    onLongPressChord(chord)
                    cancel()
                    countJob = null
                }
                delay(50)
            }
        }
    }

    /**
     * Looks up the diagram for the touched chord range. When the diagram view really added or
     * removed a temporary diagram, other tiles are told to clear theirs. Returns whether a diagram
     * was found; the caller ignores the result.
     */
    private fun onShortPressChord(position: Pair<Float, Float>, chord: String): Boolean {
        viewModel.getChordDiagramPosition(position, chord)?.let {
            if (binding.tileDiagram.addOrRemoveTemporaryDiagram(it)) {
                listenToTemporaryDiagramModifiedEvent = false
                eventBus.post(OnTemporaryDiagramModifiedEvent())
                listenToTemporaryDiagramModifiedEvent = true
            }
            return true
        }
        return false
    }

    private fun onLongPressChord(chord: String) {
        // The instrument comes from the user preference, not from any diagram on screen.
        viewModel.pinOrUnpinChord(chord, Instrument.getInstrument(preferencesManager.instrument))
    }

    override fun onResume() {
        super.onResume()

        // Catches a tile assigned before the view existed and preferences changed while paused.
        updateView()
    }

    override fun onPause() {
        super.onPause()
        // A diagram computation still running is cancelled when the fragment pauses.
        viewModel.computeJob?.cancel()
    }

    private fun updateView() {
        // Resets computed, reapplies every layer, then clears the diagrams; they are requested
        // again on the next chord draw.
        computed = false
        updateChords()
        updateGrid()
        updateLyrics()
        updateWaveform()

        binding.tilePlaying.beats = tile?.subBeats ?: emptyList()
        binding.tileDiagram.clearDiagrams()
    }

    private fun updateGrid() {
        val beats = tile?.subBeats ?: emptyList()

        // The grid reads the same sub-beats as the playing indicator, or an empty list without a
        // tile.
        if (preferencesManager.showGrid) {
            binding.tileBeat.toVisible()
            binding.tileBeat.beats = beats
        } else {
            binding.tileBeat.toGone()
        }
    }

    private fun updateChords() {
        val beats = tile?.subBeats ?: emptyList()
        // The tuning comes from the stored jam's tuning id; without a player or stored jam,
        // getTuningForId receives null.
        val downloadedJam = player?.jam?.run { downloadedJamDao.get(song.id, song.preview) }
        val tuning = Guitar.getTuningForId(downloadedJam?.guitarTuningId)

        with(binding) {
            if (preferencesManager.showChords) {
                tileDiagram.toVisible()
                tileChord.toVisible()

                binding.tileChord.run {
                    pitch = getPitch()
                    this.beats = beats
                    tuningShifting = tuning.chordShifting
                    // The chord strip gets the previous tile's last beat, which it receives from
                    // nowhere else.
                    previousTileLastBeat = this@TileFragment.previousTileLastBeat
                }
            } else {
                tileDiagram.toGone()
                tileChord.toGone()
            }
        }
    }

    private fun updateWaveform() {
        if (preferencesManager.showWaveform) {
            binding.tileWaveform.toVisible()
            refreshWaveform()
        } else {
            binding.tileWaveform.toGone()
        }
    }

    /**
     * Old lyrics views are removed first, then one TileTextView is built per word colour in
     * first-seen order, each with weight 1 against a weightSum of 2, so a single colour group gets
     * half of the weighted space and two groups share all of it.
     */
    private fun updateLyrics() {
        with(binding) {
            if (preferencesManager.showLyrics) {
                tileContent.toVisible()
                texts.forEach { (_, textItem) ->
                    tileContent.removeView(textItem)
                }
                context?.apply {

                    texts = tile?.words?.groupBy { word -> word.color }
                        ?.map { (color, list) ->
                            TileTextView(this).apply {
                                songIsSolo = this@TileFragment.songIsSolo
                                words = list
                                // The height is tileContent's height at this moment; a container
                                // not yet laid out gives 0.
                                tileContent.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileContent.height, 1f).apply {
                                    gravity = Gravity.TOP
                                })

                            }.let { color to it }
                        }?.toMap() ?: mapOf()

                }
                tileContent.weightSum = 2f
            } else {
                // Hiding lyrics keeps the text views and the texts map; they are replaced on the
                // next update while lyrics are shown.
                tileContent.toGone()
            }
        }
    }

    override fun onPlayingUpdate(event: JamPlayingUpdate) {
        super.onPlayingUpdate(event)

        // Every layer follows the same playback position so they stay aligned.
        texts.forEach { it.value.currentTime = event.position }
        binding.tileChord.currentTime = event.position
        binding.tilePlaying.time = event.position
        binding.tileBeat.time = event.position
        binding.tileDiagram.currentTime = event.position
    }

    override fun onPlayChange(event: JamPlaying) {
        super.onPlayChange(event)
        // Only the diagram view reacts to play and pause.
        binding.tileDiagram.playing = event.playing
    }

    override fun init() {
        super.init()
        // Sets the song and pitch on the chord strip, then asks for the waveform.
        binding.tileChord.song = player?.jam?.song
        binding.tileChord.pitch = getPitch()
        refreshWaveform()
    }

    private fun refreshWaveform() {
        // The bitmap is requested only while the waveform is shown and a player exists; it arrives
        // through waveFormBitmap.
        if (preferencesManager.showWaveform && player != null) {
            tile?.let {
                viewModel.computeWaveform(it, tileIndex)
            }
            binding.tileWaveform.beats = tile?.subBeats ?: emptyList()
        }
    }

    /**
     * Pitch falls back to 0 without a player.
     */
    private fun getPitch(): Int = player?.pitch ?: 0

    private fun collectFlow() {
        // The waveform is collected only while resumed, the diagram positions while started.
        lifecycleScope.launchWhenResumed {
            viewModel.waveFormBitmap.collect {
                binding.tileWaveform.bitmap = it
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.chordDiagramPositions.collect { diagramPositions ->
                if (diagramPositions.isNotEmpty()) {
                    binding.tileDiagram.setDiagrams(diagramPositions)

                    // After new diagrams are set, the stored pinned chords are reapplied: guitar
                    // pins only where their tuning id matches the jam's current one, piano pins
                    // all, other instruments none.
                    player?.jam?.run { downloadedJamDao.get(song.id, song.preview) }?.let { downloadedJam ->
                        val currentTuningId = downloadedJam.guitarTuningId

                        when (Instrument.getInstrument(preferencesManager.instrument)) {
                            Guitar -> {
                                binding.tileDiagram.addPinnedDiagram(
                                    downloadedJam.pinnedGuitarDiagrams.mapNotNull { if (it.tuningId == currentTuningId) it.chordName else null }
                                        .toList()
                                )
                            }

                            Piano -> {
                                binding.tileDiagram.addPinnedDiagram(
                                    downloadedJam.pinnedChords.toList()
                                )
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    fun dismissMenu() {
        menuPopupHelper?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTemporaryDiagramModifiedEvent(event: OnTemporaryDiagramModifiedEvent) {
        // Clears this tile's temporary diagram when another tile added or removed one.
        if (listenToTemporaryDiagramModifiedEvent) {
            binding.tileDiagram.clearTemporaryDiagram()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPinDiagramEvent(event: DiagramPinEvent) {
        // Adds or removes the pinned chord in this tile's diagram view.
        if (event.pinned) {
            binding.tileDiagram.addPinnedDiagram(listOf(event.chord))
        } else {
            binding.tileDiagram.removePinnedDiagram(event.chord)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCapoChange(event: CapoChangeEvent) {
        // A capo change alters the diagram shapes, so positions are requested again on the next
        // draw.
        computed = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInstrumentChangedEvent(event: InstrumentChangedEvent) {
        // Pitch is reapplied and diagrams are cleared, since they were built for the previous
        // instrument.
        binding.tileChord.pitch = getPitch()
        binding.tileDiagram.clearDiagrams()
        computed = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReplaceGuitarDiagramEventAtPositionEvent(event: ReplaceGuitarDiagramAtPositionEvent) {
        // The diagram at that x is swapped, and computed is reset so positions are requested
        // again.
        binding.tileDiagram.replaceGuitarDiagramAtPosition(event.alternativeIndex, event.position)
        computed = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReplaceGuitarDiagramEventEvent(event: ReplaceGuitarDiagramEvent) {
        // Every diagram of that chord name is swapped, and computed is reset.
        binding.tileDiagram.replaceGuitarDiagram(event.alternativeIndex, event.chordName)
        computed = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTuningChangedEvent(event: GuitarTuningChanged) {
        // The new tuning is read back from the stored jam, and its chord shifting goes to the
        // chord strip.
        val downloadedJam = player?.jam?.run { downloadedJamDao.get(song.id, song.preview) }
        val tuning = Guitar.getTuningForId(downloadedJam?.guitarTuningId)
        binding.tileChord.tuningShifting = tuning.chordShifting
        computed = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChordsChangedEvent(event: ShowChordsChanged) {
        // Shows or hides both the chord strip and the diagrams.
        updateChords()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWaveformChangedEvent(event: ShowWaveformChanged) {
        // The waveform is requested again only if it is now shown.
        updateWaveform()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGridChangedEvent(event: ShowGridChanged) {
        // Shows or hides the beat grid.
        updateGrid()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLyricsChangedEvent(event: ShowLyricsChanged) {
        // Rebuilds the lyrics views or hides them.
        updateLyrics()
    }

    companion object {
        /**
         * Press length in milliseconds that separates a short press from a long press, used by
         * both the poller and ACTION_UP.
         */
        private const val longPressDuration = 500
    }
}
