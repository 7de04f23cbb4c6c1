/*
 * Holds one loaded jam and derives its timing data lazily from the constructor values: precount
 * intervals from tile beats, the preview span and time mapping from the structure, and whether the
 * jam is solo from word colors. Each lazy value is computed once, on first access, and then
 * reused.
 */
package com.syvitro.jamzone.model

import java.util.SortedSet

const val JAM_SCREEN_WIDTH = 1024F
const val JAM_FREQUENCY = 2000.0
const val BEAT_TYPE_SMALL = 0
const val BEAT_TYPE_MEDIUM = 1
const val BEAT_TYPE_MAJOR = 2

data class Jam(
    val song: Song,
    val tracks: List<Track>,
    val structure: SortedSet<StructureItem>,
    val tiles: List<Tile>,
    val waveform: ByteArray,
    val masterVolume: TrackVolume = TrackVolume(volume = 1F)
) {

    /**
     * Walks medium and major beats from last to first. An interval opens midway between a beat
     * with a positive precount and the next beat (or the last tile end). It closes midway before
     * the next earlier beat whose precount is zero. Example: beats 1000 (precount 0), 2000 (2),
     * 3000 (1) and tile end 4000 give an interval 1500 to 3500. Intervals are added latest first.
     */
    val precountIntervals: List<Interval> by lazy {
        val precountIntervals = mutableListOf<Interval>()
        val beats = tiles.flatMap(Tile::subBeats).filter { it.type >= BEAT_TYPE_MEDIUM }
        var tileEnd: Time = tiles.lastOrNull()?.end ?: Time.ZERO
        var intervalStart: Time? = null
        beats.reversed().forEach { beat ->
            when {
                (beat.precount ?: 0) > 0 && intervalStart == null -> {
                    // Beat with precount count => Interval format -|-
                    intervalStart = Time.fromMillis((tileEnd.inMillis + beat.time.inMillis) / 2)
                }
                (beat.precount ?: 0) == 0 -> {
                    // Last beat with precount count => Should close previous precount interval -|
                    if (intervalStart != null) {
                        val intervalEnd = Time.fromMillis((tileEnd.inMillis + beat.time.inMillis) / 2)
                        precountIntervals.add(Interval(intervalEnd, intervalStart!!))
                        intervalStart = null
                    }
                }
            }
            // Keeps the time of the beat that follows the next one visited, which is the beat just
            // after it in track order.
            tileEnd = beat.time
        }
        // A precount still open before the first beat extends back to -1000 ms, so it covers the
        // song start.
        intervalStart?.let {
            precountIntervals.add(Interval(Time.fromMillis(-1000), it))
        }
        precountIntervals
    }

    /**
     * The start is the first preview item's begin plus its previewBegin. The end is set at each
     * item that closes a run of preview items, as previewEnd plus the start, so the last run wins.
     */
    val previewInterval: Interval? by lazy {
        if (structure.size == 1) { // Don't build previewInterval for a single item structure
            return@lazy null
        }
        var previewTrackStart = Time.ZERO
        var previewTrackEnd = Time.ZERO

        structure.forEachIndexed { index, structureItem ->
            if (structureItem.inPreview && previewTrackStart == Time.ZERO) {
                previewTrackStart = structureItem?.previewBegin?.plus(structureItem.begin) ?: previewTrackStart
            }

            if (structureItem.inPreview && !(structure.elementAtOrNull(index + 1)?.inPreview == true)) {
                previewTrackEnd = structureItem?.previewEnd?.plus(previewTrackStart) ?: previewTrackEnd
            }

        }
        Interval(previewTrackStart, previewTrackEnd)
    }

    /**
     * Counts the distinct word colors across all tiles, so zero or one color means solo.
     */
    val isSolo: Boolean by lazy {
        val instruments = mutableSetOf<String>()
        tiles.forEach { tile ->
            tile.words.groupBy { it.color }.forEach { instruments.add(it.key) }
        }
        instruments.size <= 1
    }

    /**
     * In preview mode, maps preview time back to song time through the item whose preview interval
     * contains it, or returns null if none does. Example: begin 30000, previewBegin 5000 and time
     * 7000 give 32000. Otherwise negative times clamp to zero.
     */
    fun fromTrackTime(time: Time): Time? {
        return if (song.preview) {
            structure
                .filter { it.inPreview }
                .firstOrNull { structureItem ->
                    structureItem.toPreviewInterval()?.contains(time) == true
                }
                ?.let { structureItem ->
                    time.minus(structureItem.previewBegin!!).plus(structureItem.begin)
                }
        } else {
            time.takeIf { it.inMillis >= 0 } ?: Time.ZERO
        }
    }

    /**
     * Inverse of fromTrackTime. Example: 32000 in an item with begin 30000 and previewBegin 5000
     * maps to 7000. A time outside every preview item is returned unchanged.
     */
    fun toTrackTime(time: Time): Time {
        return if (song.preview) {
            structure
                .filter { it.inPreview }
                .firstOrNull {
                    it.toInterval().contains(time)
                }
                ?.let { structureItem ->
                    time.minus(structureItem.begin).plus(structureItem.previewBegin!!)
                }
                ?: time
        } else {
            time
        }
    }
}
