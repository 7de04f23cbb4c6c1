/*
 * Transposes and simplifies the chords of a jam through a SmartchordsDelegate and publishes the
 * results as flows for collectors. computeChords loads the downloaded track, then builds
 * transposition values from the level, the event, the pitch, the capo preference and the
 * instrument and tuning preferences. It groups the jam's chords by key and passes them to the
 * delegate. The stepper pitch that one call returns is kept in memory and sent into the next call,
 * so successive calls depend on each other.
 */
package com.syvitro.jamzone.service.smartchords

import com.syvitro.jamzone.diagram.Guitar
import com.syvitro.jamzone.diagram.Instrument
import com.syvitro.jamzone.diagram.getTuningForId
import com.syvitro.jamzone.model.Beat
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.model.Level
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.model.getCapoEnabled
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.favorites.FavoriteDao
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.smartchords.JZChord
import com.syvitro.smartchords.JZEvent
import com.syvitro.smartchords.JZSimplifiedChords
import com.syvitro.smartchords.JZTranspositionValues
import com.syvitro.smartchords.SmartchordsDelegate

import io.sentry.Sentry

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

class SmartchordsManager(
    private val downloadedJamDao: DownloadedJamDao,
    private val favoriteDao: FavoriteDao,
    private val preferencesManager: PreferencesManager,
    private val smartchordsDelegate: SmartchordsDelegate,
) {

    /**
     * Goes into every call's transposition values and changes only when the delegate returns
     * successfully.
     */
    private var stepperChangedComputedPitch = 0
    private var _computedPitch: MutableStateFlow<Int?> = MutableStateFlow(null)
    val computedPitch: StateFlow<Int?> = _computedPitch
    /**
     * Holds 1 until the first successful result replaces it, and the lower bound below holds -1
     * until then.
     */
    private var _nextGreaterPitchFlow: MutableStateFlow<Int?> = MutableStateFlow(1)
    val nextGreaterPitchFlow: StateFlow<Int?> = _nextGreaterPitchFlow
    private var _nextLowerPitchFlow: MutableStateFlow<Int?> = MutableStateFlow(-1)
    val nextLowerPitchFlow: StateFlow<Int?> = _nextLowerPitchFlow
    private var _computedCapo: MutableStateFlow<Int?> = MutableStateFlow(null)
    val computedCapo: StateFlow<Int?> = _computedCapo
    private var _computedKeys: MutableStateFlow<Map<String, String>> = MutableStateFlow(emptyMap())
    val computedKeys: StateFlow<Map<String, String>> = _computedKeys
    /**
     * replay = 1 lets a collector that subscribes late still receive the latest chord map.
     */
    private var _computedChords: MutableSharedFlow<Map<String, Map<JZChord, JZSimplifiedChords>>> =
        MutableSharedFlow(replay = 1)
    val computedChords = _computedChords

    suspend fun computeChords(
        jam: Jam,
        pitch: Int,
        level: Level,
        event: JZEvent,
    ) {
        // With no downloaded track the call returns quietly and none of the flows change.
        val track = downloadedJamDao.get(jam.song.id, jam.song.preview) ?: return
        val guitarTuning = Guitar.getTuningForId(track.guitarTuningId)
        val capo = preferencesManager.capo
        val capoEnabled = track.getCapoEnabled(capo, level)

        val transpositionValues = JZTranspositionValues(
            level = level.toJZLevel(),
            event = event,
            pitch = pitch,
            stepperChangedComputedPitch = stepperChangedComputedPitch,
            isUsingStringInstrument = Instrument.getInstrument(preferencesManager.instrument) is Guitar,
            tuning = guitarTuning.chordShifting,
            isUsingCapo = capoEnabled
        )

        val title = jam.song.title
        val id = jam.song.id
        val instrument = preferencesManager.instrument
        val chordShifting = guitarTuning.chordShifting
        Sentry.addBreadcrumb(
            "Transposing chords for $title ($id) with level ${level.name}, event $event, " +
                    "pitch $pitch, capo $capoEnabled, instrument $instrument, tuning $chordShifting, " +
                    "chordShifting $chordShifting"
        )

        // Takes the main key and every key from the song's key map, turned into strings, without
        // duplicates; for example keys {A, C} with main key A give [A, C].
        val keysToComputeChordSimplifyFor =
            (jam.song.keys.values.map { it.toString() } + jam.song.key.toString())
                .distinct()

        // Distinct chords of the jam, grouped by the key in effect at each beat
        val inputChords: Map<String, List<JZChord>> =
            jam.tiles.flatMap { it.subBeats }.mapNotNull { baseBeat: Beat ->
                baseBeat.chord?.let { chord ->
                    jam.song.getKey(baseBeat.time) to chord.toJZChord()
                }
            }.groupBy {
                // The key that applies at the beat's time; its str is used as the map key, and its
                // name when str is null.
                it.first
            }.mapKeys { (key, _) ->
                key.str ?: key.name
            }.mapValues { (_, keyChords) ->
                keyChords.map {
                    // toSet keeps the order in which chords first appear while dropping repeated
                    // chords within a key.
                    it.second
                }.toSet().toList()
            }

        // A key with no chords gets an empty list, and chords under keys outside
        // keysToComputeChordSimplifyFor are left out.
        val chordsByKey = keysToComputeChordSimplifyFor.associateWith {
            inputChords[it] ?: emptyList()
        }

        try {
            // The delegate receives the key at the song start, taken as str or name in the same
            // way as above.
            val results = smartchordsDelegate.simplify(
                transpositionValues,
                jam.song.getKey(Time.ZERO).str ?: jam.song.getKey(Time.ZERO).name,
                chordsByKey
            )
            // A null capo leaves the capo value from the last result in place.
            results.capo?.let { _computedCapo.emit(it) }
            stepperChangedComputedPitch = results.stepperChangedComputedPitch
            _computedPitch.emit(results.pitch)
            _computedKeys.emit(results.outputKeys)
            _nextGreaterPitchFlow.emit(results.nextGreaterPitchValue)
            _nextLowerPitchFlow.emit(results.nextLowerPitchValue)
            _computedChords.emit(results.outputChords)
        } catch (e: Exception) {
            Sentry.addBreadcrumb("Transposition failed")
            Timber.e(e)
            // When simplification fails, only the chord flow resets to an empty map; pitch, keys,
            // capo and the stepper value keep their earlier values.
            _computedChords.emit(emptyMap())
        }
    }

}
