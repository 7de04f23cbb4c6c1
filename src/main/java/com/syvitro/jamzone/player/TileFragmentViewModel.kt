/*
 * Builds what one player tile shows: a waveform bitmap and the chord diagram positions laid over
 * it, each computed off the main thread and published through a shared flow that replays its
 * latest value. The caller must set jam and tileWidth before computeWaveform runs, because the
 * drawing reads both. For each chord, the screen x-coordinate is turned into track time, and the
 * diagram kind is chosen from the instrument preference. A saved alternative guitar diagram,
 * looked up in the DAO, can replace the default one. The pin and alternative-diagram methods write
 * through the DAO, keyed by the jam's song id and preview.
 */
package com.syvitro.jamzone.player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.syvitro.jamzone.diagram.Guitar
import com.syvitro.jamzone.diagram.GuitarForDiagram
import com.syvitro.jamzone.diagram.GuitarTuning
import com.syvitro.jamzone.diagram.Instrument
import com.syvitro.jamzone.diagram.Piano
import com.syvitro.jamzone.diagram.PianoForDiagram
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates
import com.syvitro.jamzone.diagram.chord.piano.PianoChordsStates
import com.syvitro.jamzone.diagram.getKeyStates
import com.syvitro.jamzone.diagram.getTuningForId
import com.syvitro.jamzone.model.AlternativeGuitarDiagram
import com.syvitro.jamzone.model.DiagramPinEvent
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.model.PinnedGuitarDiagram
import com.syvitro.jamzone.model.Tile
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.jam.DownloadedJamDao

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import org.greenrobot.eventbus.EventBus

import unnamed.ChordDiagramPosition
import unnamed.GuitarChordDiagramPosition
import unnamed.PianoChordDiagramPosition

class TileFragmentViewModel(
    private val downloadedJamDao: DownloadedJamDao,
    private val eventBus: EventBus,
    private val preferences: PreferencesManager
) : ViewModel() {
    /**
     * While this is null, computeWaveform emits nothing, and the pin and save methods write
     * nothing; pinOrUnpinChord still posts an event with pinned set to false.
     */
    var jam: Jam? = null
    /**
     * Must be positive before computeWaveform runs, because Bitmap.createBitmap rejects a zero
     * width.
     */
    var tileWidth: Int = 0

    // replay = 1: the tile starts computing in onResume, before its collector subscribes, and a
    // bitmap that comes first is kept for the collector rather than dropped.
    private val _waveFormBitmap = MutableSharedFlow<Bitmap>(replay = 1)
    val waveFormBitmap: SharedFlow<Bitmap> = _waveFormBitmap

    /**
     * replay = 1 keeps the latest list in replayCache for getChordDiagramPosition.
     */
    internal val _chordDiagramPositions =
        MutableSharedFlow<List<ChordDiagramPosition>>(replay = 1)
    val chordDiagramPositions: SharedFlow<List<ChordDiagramPosition>> = _chordDiagramPositions

    /**
     * Fixed bitmap height in pixels, so the waveform's center line sits at y = 256.
     */
    private val tileHeight = 512

    /**
     * Holds the job of the latest computeWaveform call. That job runs in its own CoroutineScope,
     * not viewModelScope, so clearing the ViewModel does not cancel it; this reference is how a
     * caller can cancel it.
     */
    var computeJob: Job? = null

    fun getChordDiagramPositions(
        tile: Tile,
        screenWidth: Int,
        chordPositions: Map<Pair<Float, Float>, String>,
        capoValue: Int,
        tuning: GuitarTuning
    ) {
        // Each call emits a whole new list, which replaces the single replayed value.
        viewModelScope.launch(Dispatchers.Default) {
            val tileBeginning = tile.start
            val tileEnd = tile.end
            // mapNotNull drops chords whose computation returned null, which happens when the
            // instrument is neither Guitar nor Piano or when an exception was thrown.
            val positions =
                chordPositions.entries.mapNotNull {
                    // Only the chord's start x (key.first) sets the time used for the
                    // alternative-diagram lookup.
                    val time = positionToTime(it.key.first, screenWidth, tileBeginning, tileEnd)
                    computeChordDiagramPosition(it.key, it.value, capoValue, time, tuning)
                }
            _chordDiagramPositions.emit(positions)
        }
    }

    /**
     * Any exception during lookup or casting is swallowed and returns null. The diagram's position
     * is the midpoint of the key pair, and chordStart is its first value: (100f, 300f) gives
     * position 200f and chordStart 100f.
     */
    internal fun computeChordDiagramPosition(
        position: Pair<Float, Float>,
        value: String,
        capo: Int,
        time: Time,
        tuning: GuitarTuning
    ): ChordDiagramPosition? {
        try {
            val diag = Instrument.getInstrument(preferences.instrument).let { instrument ->
                when (instrument) {
                    is Guitar -> {
                        GuitarForDiagram(value, 0, tuning).run {
                            val keyStates = getKeyStates(this)
                            // The lookup is keyed by song id, preview, chord name, capo, tuning id
                            // and time truncated to whole seconds, the same truncation
                            // saveAlternativeDiagram uses when it stores.
                            val alternative = downloadedJamDao.getAlternativeGuitarDiagram(
                                jam?.song?.id,
                                jam?.song?.preview,
                                value,
                                capo,
                                tuning.id,
                                time.toSeconds().toInt()
                            )
                            // With no saved alternative, the default diagram from getKeyStates
                            // stays displayed.
                            if (alternative != null) {
                                (keyStates as GuitarChordsStates).displayedDiagram = alternative
                            }
                            GuitarChordDiagramPosition(
                                keyStates as GuitarChordsStates,
                                (position.second + position.first) / 2,
                                position.first
                            )
                        }
                    }

                    is Piano -> {
                        PianoForDiagram(value).run {
                            PianoChordDiagramPosition(
                                getKeyStates(this) as PianoChordsStates,
                                (position.second + position.first) / 2,
                                position.first
                            )
                        }
                    }

                    else -> null
                }
            }
            return diag
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Uses the same midpoint arithmetic as computeChordDiagramPosition, so an identical key pair
     * gives an identical float and exact equality matches. Returns null before the first emission.
     */
    fun getChordDiagramPosition(position: Pair<Float, Float>, value: String) =
        chordDiagramPositions.replayCache.firstOrNull()?.find {
            it.chordStart == position.first &&
                    it.position == (position.second + position.first) / 2 &&
                    it.chordStates.chordName == value
        }

    /**
     * Linear interpolation across the tile, rounded to whole seconds. For a tile from 10s to 30s,
     * screenWidth 1000 and pos 250: 10 + 20 × 0.25 = 15, which gives 15s.
     */
    fun positionToTime(pos: Float, screenWidth: Int, tileBeginning: Time, tileEnd: Time): Time =
        (tileEnd - tileBeginning).let {
            (tileBeginning.toSeconds() + it.toSeconds() * (pos / screenWidth)).roundToInt()
                .let {
                    Time.fromSecond(it.toDouble())
                }
        }

    /**
     * FILL style paints the inside of the closed waveform path rather than only its outline.
     */
    val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        strokeWidth = 1f
        style = Paint.Style.FILL
    }

    fun computeWaveform(tile: Tile, tileIndex: Int) {
        computeJob = CoroutineScope(Dispatchers.IO).launch {
            val halfHeight = tileHeight / 2f
            // Without a jam or a waveform, the job ends and no bitmap is emitted.
            val waveform = jam?.waveform ?: return@launch
            // The first tile starts at the first sample equal to 1. If no sample matches,
            // indexOfFirst returns -1, which the coerceIn below raises to 0.
            val startIdx =
                if (tileIndex == 0) waveform.indexOfFirst { it.toInt() == 1 } else timeToIndex(
                    tile.start
                ) ?: return@launch
            val endIdx = timeToIndex(tile.end) ?: return@launch
            val startIndex = startIdx.coerceIn(0, waveform.size)
            // The end is clamped to the array size. A start past the end collapses the range to
            // empty, so copyOfRange does not throw.
            val finishIndex = if (endIdx > waveform.size) waveform.size else endIdx
            val subWaveform = waveform.copyOfRange(
                if (startIndex > finishIndex) finishIndex else startIndex,
                finishIndex
            )

            val bmp = Bitmap.createBitmap(tileWidth, tileHeight, Bitmap.Config.ARGB_8888)
            val c = Canvas(bmp)
            val playerPath = Path()
            playerPath.moveTo(0f, halfHeight)
            // Pixels per sample: a tileWidth of 500 with 1000 samples gives 0.5.
            val intervalLength = tileWidth.toFloat() / subWaveform.size
            // Sample values are used directly as pixel heights above the center line, and they are
            // subtracted because canvas y grows downward.
            subWaveform.forEachIndexed { index, it ->
                playerPath.lineTo(index.toFloat() * intervalLength, halfHeight - it)
            }
            // Returning to the center line at the right edge and closing the path makes the fill
            // cover the area between the curve and the center.
            playerPath.lineTo(tileWidth.toFloat(), halfHeight)
            playerPath.close()
            c.drawPath(playerPath, paint)
            // Mirror the upper half around the horizontal center line
            Matrix().apply {
                // Scaling y by -1 around halfHeight maps y to 512 - y, so the upper shape is drawn
                // again as the lower half.
                setScale(1f, -1f, 0f, halfHeight)
            }.let {
                playerPath.transform(it)
                c.drawPath(playerPath, paint)
            }
            _waveFormBitmap.emit(bmp)
        }
    }

    /**
     * Falls back to the given time when there is no jam or toTrackTime returns null.
     */
    private fun convertTime(time: Time): Time =
        jam?.toTrackTime(time) ?: time

    /**
     * Assumes 2000 waveform samples per second of converted time, so 1.5s maps to index 3000. A
     * null time gives null, which makes computeWaveform stop.
     */
    private fun timeToIndex(time: Time?): Int? {
        return time?.let {
            val convertedTime = convertTime(it)
            (convertedTime.toSeconds() * 2000.0).toInt()
        }
    }

    /**
     * Returns the new pinned state. For a piano, the chord name is toggled in pinnedChords inside
     * a DAO update. For a guitar, a PinnedGuitarDiagram is built with the stored tuning and the
     * DAO's toggle result is kept. Any other type leaves the result false.
     */
    fun pinOrUnpinChord(chord: String, type: Instrument): Boolean {
        var pinned = false
        // TODO - eventBus post even if we don't edit (but the pin icon should not change)
        jam?.let { track ->
            if (type == Piano) {
                downloadedJamDao.update(
                    track.song.id,
                    track.song.preview
                ) {
                    if (it.pinnedChords.contains(chord)) {
                        it.pinnedChords.remove(chord)
                        false
                    } else {
                        it.pinnedChords.add(chord)
                        true
                    }.also { pin ->
                        pinned = pin
                    }
                }
            } else if (type == Guitar) {
                downloadedJamDao.get(track.song.id, track.song.preview)
                    ?.guitarTuningId.let {
                        Guitar.getTuningForId(it).id
                    }.let {
                        PinnedGuitarDiagram(chord, it)
                    }.also {
                        pinned = downloadedJamDao.addOrRemoveGuitarPinnedDiagrams(
                            track.song.id,
                            track.song.preview,
                            it
                        )
                    }
            } else return@let
        }
        // The event is posted on every call, including when nothing was stored.
        eventBus.post(DiagramPinEvent(chord, pinned))
        return pinned
    }

    /**
     * Removes the name only from pinnedChords; guitar pinned diagrams are left as they are, and no
     * event is posted.
     */
    fun unpinChord(chord: String) {
        jam?.let { track ->
            downloadedJamDao.update(
                track.song.id,
                track.song.preview
            ) {
                if (it.pinnedChords.contains(chord)) {
                    it.pinnedChords.remove(chord)
                }
            }
        }
        // TODO unpin only for type
    }

    /**
     * The time is truncated to whole seconds, or stored as null when it is omitted. When jam is
     * null, the diagram is encoded but not stored.
     */
    fun saveAlternativeDiagram(
        name: String,
        capo: Int,
        tuning: GuitarTuning,
        guitarDiagramState: GuitarChordsStates.GuitarDiagramState,
        time: Time? = null
    ) {
        AlternativeGuitarDiagram.encodeDiagram(guitarDiagramState).let { encodedDiagram ->
            AlternativeGuitarDiagram(
                name,
                time?.toSeconds()?.toInt(),
                capo,
                tuning.id,
                encodedDiagram
            )
        }.also {
            jam?.let { track ->
                downloadedJamDao.addAlternativeGuitarDiagram(
                    track.song.id,
                    track.song.preview,
                    it
                )
            }
        }
    }
}
