/*
 * Turns the chords computed by the smartchords manager into the chord book's diagram items for the
 * current jam, and stores the user's pins, capo and alternative diagrams for that jam. The jam is
 * taken from jamFlow once loadJamFromFile has loaded it, and otherwise mostly from the constructor
 * argument. computeChords() starts collecting results, while computeChords(pitch, level, event)
 * records the song's chord order per key and then asks the manager to compute. Each result is
 * sorted by that order, mapped to items for the current instrument and tuning, and emitted on
 * computedChords. Edits go through downloadedJamDao and are announced on the event bus.
 */
package com.syvitro.jamzone.fragments.chordbook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvitro.jamzone.diagram.Guitar
import com.syvitro.jamzone.diagram.GuitarForDiagram
import com.syvitro.jamzone.diagram.GuitarTuning
import com.syvitro.jamzone.diagram.Instrument
import com.syvitro.jamzone.diagram.Piano
import com.syvitro.jamzone.diagram.PianoForDiagram
import com.syvitro.jamzone.diagram.getKeyStates
import com.syvitro.jamzone.diagram.getTuningForId
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates
import com.syvitro.jamzone.diagram.chord.piano.PianoChordsStates
import com.syvitro.jamzone.model.AlternativeGuitarDiagram
import com.syvitro.jamzone.model.Capo
import com.syvitro.jamzone.model.DiagramPinEvent
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.model.Level
import com.syvitro.jamzone.model.PinnedGuitarDiagram
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.jam.JamCorruptedException
import com.syvitro.jamzone.service.jam.JamLoader
import com.syvitro.jamzone.service.player.CapoChangeEvent
import com.syvitro.jamzone.service.smartchords.SmartchordsManager
import com.syvitro.jamzone.service.sync.SyncManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.service.utils.currentTimeSec
import com.syvitro.jamzone.utils.toRenderedChordString
import com.syvitro.smartchords.JZChord
import com.syvitro.smartchords.JZEvent
import com.syvitro.smartchords.JZSimplifiedChords
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import unnamed.GuitarChordDiagramPosition
import unnamed.PianoChordDiagramPosition

@Suppress("DEPRECATION")
class ChordBookViewModel(
    private val downloadedJamDao: DownloadedJamDao,
    private val preferencesManager: PreferencesManager,
    private val jamLoader: JamLoader,
    private val eventBus: EventBus,
    private val favoriteManager: FavoriteManager,
    private val syncManager: SyncManager,
    private val userManager: UserManager,
    private val smartchordsManager: SmartchordsManager,
    private val jam: Jam?,
) : ViewModel() {

    /**
     * Holds the jam loaded from file and stays null until loadJamFromFile succeeds; most methods
     * read it first and fall back to the constructor's jam.
     */
    private val _jamFlow: MutableStateFlow<Jam?> = MutableStateFlow(null)
    val jamFlow = _jamFlow as StateFlow<Jam?>

    /**
     * Read-only view of _computedChords; since that flow has no replay, a collector only sees
     * lists emitted after it subscribed.
     */
    val computedChords get() = _computedChords as SharedFlow<Set<ChordBookItem>>

    /**
     * Per key string, the song's distinct chords in order of first appearance. It is written by
     * computeChords(pitch, ...) and read when sorting results, and stays empty until then.
     */
    private var chordSort: Map<String, List<JZChord>> = mapOf()

    private var computeChordsJob: Job? = null

    fun computeChords() {
        // Cancels the previous collection so that only one collector is running.
        computeChordsJob?.cancel()
        computeChordsJob = viewModelScope.launch(Dispatchers.Default) {
            // combine emits again whenever jamFlow changes, so loading a jam remaps the last
            // result against that jam's track. Because jamFlow already holds a value, emissions
            // start as soon as the manager has produced chords.
            smartchordsManager.computedChords.combine(jamFlow) { chords, _ -> chords }
                .collect {
                    // Each result is mapped in its own coroutine on Default, which keeps collect
                    // from waiting on the mapping and the emit.
                    CoroutineScope(Dispatchers.Default).launch {
                        val sortedChords = sortComputedChords(it)

                        // A null result, meaning no jam or no downloaded track, emits nothing.
                        outputChordsToChordBookItems(sortedChords)?.let { chordToSets ->
                            _computedChords.emit(chordToSets)
                        }
                    }
                }
        }
    }

    /**
     * Pitch, capo and key flows are passed straight through from the smartchords manager.
     */
    val computedPitch = smartchordsManager.computedPitch
    val nextGreaterPitchFlow = smartchordsManager.nextGreaterPitchFlow
    val nextLowerPitchFlow = smartchordsManager.nextLowerPitchFlow
    val computedCapo = smartchordsManager.computedCapo
    val computedKeys = smartchordsManager.computedKeys

    /**
     * Reorders each key's chords by their index in chordSort for the same key, and sortedWith is
     * stable. A chord missing from the list gets index -1 and goes first. A key missing from
     * chordSort compares null with null, so the given order is kept. Example: chordSort["C"] = [G,
     * C, F] turns entries F, G into G, F, because their indexes are 2 and 0.
     */
    private fun sortComputedChords(
        outputChords: Map<String, Map<JZChord, JZSimplifiedChords>>
    ): Map<String, Map<JZChord, JZSimplifiedChords>> {
        return outputChords.toMutableMap().mapValues {
            it.value.toList().sortedWith { first, second ->
                compareValues(
                    chordSort[it.key]?.indexOf(first.first),
                    chordSort[it.key]?.indexOf(second.first))
            }.toMap()
        }
    }

    /**
     * Default settings give no replay and no buffer, so emit waits for current collectors and the
     * value is lost if there are none.
     */
    private val _computedChords: MutableSharedFlow<Set<ChordBookItem>> = MutableSharedFlow()

    private fun outputChordsToChordBookItems(
        outputChords: Map<String, Map<JZChord, JZSimplifiedChords>>
    ): Set<ChordBookItem>? {
        // The loaded jam wins over the constructor's jam, and the song's id and preview flag pick
        // its stored track.
        val localJam = jamFlow.value ?: jam ?: return null
        val localTrack = downloadedJamDao.get(localJam.song.id,localJam.song.preview) ?: return null

        val guitarTuning = Guitar.getTuningForId(localTrack.guitarTuningId)

        val instrument = Instrument.getInstrument(preferencesManager.instrument)
        // Any instrument other than Piano is drawn as a guitar.
        val diagramType = when (instrument) {
            Guitar -> ChordBookDiagramType.GUITAR
            Piano -> ChordBookDiagramType.PIANO
            else -> ChordBookDiagramType.GUITAR
        }

        // Guitar pins are kept per tuning: only those saved with the song's tuning show.
        val listOfPinnedChords = when (diagramType) {
            // An item is marked pinned when this list contains the chord's renderer caption.
            ChordBookDiagramType.PIANO -> localTrack.pinnedChords
            ChordBookDiagramType.GUITAR -> localTrack.pinnedGuitarDiagrams.filter { it.tuningId == guitarTuning.id }.map { it.chordName }
        }

        // Keys are walked in map order and each key's chords in sorted order. distinctBy keeps the
        // first item for each rendered chord string, so a chord that appears under several keys
        // shows once, in its first place.
        return outputChords.flatMap { key ->
            key.value.map { innerMap ->
                ChordBookItem(
                    chordDiagramPosition = when (diagramType) {
                        ChordBookDiagramType.PIANO -> PianoChordDiagramPosition(
                            getKeyStates(PianoForDiagram(innerMap.value.diagram)) as PianoChordsStates,
                            0f,
                            0f
                        )
                        ChordBookDiagramType.GUITAR -> {
                            GuitarChordDiagramPosition(
                                getKeyStates(
                                    GuitarForDiagram(
                                        innerMap.value.diagram,
                                        0,
                                        guitarTuning
                                    )
                                ) as GuitarChordsStates,
                                0f,
                                0f,
                            )
                        }
                    },
                    chord = innerMap.value.renderer.toRenderedChordString(),
                    pinned = listOfPinnedChords.contains(innerMap.value.renderer.caption),
                    chordBookDiagramType = diagramType
                )
            }
        }.distinctBy { it.chord.toString() }.toSet()
    }


    /**
     * Rebuilds the items from the first entry of the manager's replay cache without starting a new
     * computation, so a change of instrument shows at once. Nothing is emitted if the cache is
     * empty.
     */
    fun computeChordsWhenInstrumentChanged() {
        viewModelScope.launch(Dispatchers.Default) {
            smartchordsManager.computedChords.replayCache.firstOrNull()?.let { computedChords ->
                outputChordsToChordBookItems(sortComputedChords(computedChords))?.let {
                    _computedChords.emit(
                        it
                    )
                }
            }
        }
    }

    /**
     * Records the song's chord order, then requests a computation whose result reaches the
     * collector started by computeChords(). chordSort is assigned before the request so the result
     * is sorted with it. Returns without doing anything when neither jamFlow nor j holds a jam.
     */
    fun computeChords(pitch: Int, level: Level, event: JZEvent, j: Jam? = null) {
        viewModelScope.launch {
            val localJam = jamFlow.value ?: j ?: return@launch

            val parsedChords = localJam.tiles.flatMap {
                it.subBeats
            }
                .mapNotNull {
                    Pair(
                        localJam.song.getKey(it.time),
                        it.chord?.toJZChord() ?: return@mapNotNull null
                    )
                }

            val chordsByKey = parsedChords.groupBy {
                it.first
            }
                .mapValues { keyChords -> keyChords.value.map { it.second }.toSet().toList() }
                .mapKeys { keyChords ->
                    keyChords.key.str ?: keyChords.key.name
                }

            chordSort = chordsByKey

            smartchordsManager.computeChords(
                jam = localJam,
                pitch = pitch,
                level = level,
                event = event
            )
        }
    }

    /**
     * Emitting a new jam also triggers the combine in computeChords(). A corrupted file is only
     * logged, and jamFlow keeps its previous value.
     */
    fun loadJamFromFile(songId: Long, preview: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                _jamFlow.emit(jamLoader.loadJamFromFile(songId, preview))
            } catch (e: JamCorruptedException) {
                Timber.w(e, "Jam $songId corrupted in ChordBook — awaiting PlayerService re-download")
            }
        }
    }

    /**
     * Toggles the chord's pin on the current jam's track and returns whether it is now pinned.
     * Piano pins are a plain list of names on the track. Guitar pins are stored with the track's
     * tuning id through the DAO, whose return value gives the new state. With no jam, nothing is
     * stored, the event carries false and false is returned.
     */
    fun pinOrUnpinChord(
        chord: String,
        jam: Jam? = null,
        type: ChordBookDiagramType
    ): Boolean {
        var isAdded = false

        (_jamFlow.value ?: jam)?.let {
            downloadedJamDao.update(it.song.id, it.song.preview) { downloadedTrack ->
                when (type) {
                    ChordBookDiagramType.PIANO -> {
                        isAdded = if (downloadedTrack.pinnedChords.contains(chord)) {
                            downloadedTrack.pinnedChords.remove(chord)
                            false
                        } else {
                            downloadedTrack.pinnedChords.add(chord)
                            true
                        }
                    }
                    ChordBookDiagramType.GUITAR -> {
                        // The tuning comes from a separate read of the stored track, and a missing
                        // track or tuning id reaches getTuningForId as null.
                        val tuning = (_jamFlow.value ?: jam)?.let { jam ->
                            downloadedJamDao.get(jam.song.id, jam.song.preview)?.guitarTuningId
                        }
                            .let { Guitar.getTuningForId(it).id }
                        val chordToSave = PinnedGuitarDiagram(chord, tuning)

                        isAdded = downloadedJamDao.addOrRemoveGuitarPinnedDiagrams(
                            it.song.id,
                            it.song.preview,
                            chordToSave
                        )
                    }
                }
            }
        }
        // make the chord activated or not again, post in EventBus
        eventBus.post(DiagramPinEvent(chord, isAdded))

        return isAdded
    }

    fun favorite(id: Long) {
        viewModelScope.launch {
            favoriteManager.favorite(id)
        }
    }

    /**
     * Stamps the track as updated now and pushes presets to sync on the IO dispatcher. Only
     * jamFlow is read, so nothing happens until a jam has been loaded. Any exception is logged and
     * posted on the event bus as the event itself.
     */
    fun savePinnedChords() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                _jamFlow.value?.let {
                    downloadedJamDao.update(it.song.id, it.song.preview) { downloadedTrack ->
                        downloadedTrack.dateLastUpdate = currentTimeSec()
                    }
                    syncManager.pushPresets()
                }
            } catch (e: Exception) {
                Timber.w(e)
                eventBus.post(e)
            }
        }
    }

    /**
     * Stores the capo state on the track, then posts CapoChangeEvent so listeners can follow. With
     * no jam it returns early and posts nothing.
     */
    fun onChangeCapo(activated: Boolean) {
        val localJam = _jamFlow.value ?: jam ?: return

        val capoState = if (activated) Capo.Activated else Capo.Deactivated
        downloadedJamDao.update(localJam.song.id, localJam.song.preview) { it.capo = capoState }

        eventBus.post(CapoChangeEvent(activated))
    }

    /**
     * Stores an alternative diagram for the named chord with its capo and tuning id, encoding the
     * diagram state first. Nothing is saved when neither jamFlow nor the constructor holds a jam.
     */
    fun saveAlternativeDiagram(
        guitarDiagramState: GuitarChordsStates.GuitarDiagramState,
        name: String,
        capo: Int,
        tuning: GuitarTuning,
    ) {
        // The chord book has no time: the alternative applies to every occurrence of the chord.
        AlternativeGuitarDiagram(name, null, capo, tuning.id, AlternativeGuitarDiagram.encodeDiagram(guitarDiagramState)).also {
            (_jamFlow.value ?: jam)?.let { track ->
                downloadedJamDao.addAlternativeGuitarDiagram(track.song.id, track.song.preview, it)
            }
        }
    }
}
