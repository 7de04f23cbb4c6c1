/*
 * Converts a stored DownloadedTrack to and from the JSON shape the server uses. toApi builds one
 * record per track, multiplying volumes by 100 and sending tempo as an offset from 100.
 * fromApiAndSave undoes both conversions and writes the result through the DAO. In the tracks
 * list, the master volume is at index 0 and the per-track volumes follow it.
 */
package com.syvitro.jamzone.model

import com.google.gson.annotations.SerializedName
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.utils.currentTimeSec

/**
 * Snake_case JSON keys are bound through SerializedName, and every other field uses its property
 * name.
 */
data class ApiDownloadedTrack(
    @SerializedName("song_id") val songId: Long,
    val pitch: Int,
    val precount: Boolean,
    val level: Int,
    val tempo: Int,
    val capo: Int?,
    @SerializedName("date_last_update") val dateLastUpdate: Long,
    @SerializedName("loop_indexes") val loopIndexes: List<Int>?,
    val tracks: List<TrackVolume>,
    @SerializedName("pinned_diagrams") val pinnedDiagrams: List<String>,
    @SerializedName("guitar_pinned_diagrams") val guitarPinnedGuitarDiagram: List<PinnedGuitarDiagram>,
    @SerializedName("alternative_guitar_diagrams") val alternativeGuitarDiagrams: List<AlternativeGuitarDiagram>,
    @SerializedName("guitar_tuning") val guitarTuningId: Int,
) {
    companion object {
        fun toApi(tracks: List<DownloadedTrack>, dao: DownloadedJamDao) =

            tracks.map { t ->
                if (t.masterVolume.target == null)
                {
                    // This default is set on the in-memory track so that the apply below always
                    // has a master volume to scale, and dao.update also stores it.
                    t.masterVolume.target = TrackVolume()
                    // reset the master volume to its defaults.
                    dao.update(t.id, false) {
                        it.masterVolume.target = TrackVolume()
                    }
                }

                // the stored volumes are scaled in place to the 0..100 range used by the API
                val tracks = mutableListOf(
                    t.masterVolume.target.apply { volume *= 100 }
                )
                // Per-track volumes are added after the master in their stored order, and
                // fromApiAndSave renumbers them by that position.
                tracks.addAll(t.volumes.toList().map { v->
                    v.volume *= 100
                    v
                })

                // A null pitch is sent as 0. Tempo is sent relative to 100, so a stored 120
                // becomes 20 and a null tempo becomes 0.
                ApiDownloadedTrack(
                    songId = t.id,
                    pitch = t.pitch ?: 0,
                    precount = t.precount,
                    level = when (t.level) {
                        // Levels other than BEGINNER and INTERMEDIATE map to 2, which
                        // fromApiAndSave reads back as EXPERT.
                        Level.BEGINNER -> 0
                        Level.INTERMEDIATE -> 1
                        else -> 2
                    },
                    capo = t.capo.toInt(),
                    tempo = (t.tempo ?: 100) - 100,
                    dateLastUpdate = currentTimeSec(),
                    loopIndexes = t.loopIndexes ?: listOf(),
                    tracks = tracks,
                    pinnedDiagrams = t.pinnedChords.toList(),
                    guitarPinnedGuitarDiagram = t.pinnedGuitarDiagrams.toList(),
                    alternativeGuitarDiagrams = t.alternativeGuitarDiagram.toList(),
                    guitarTuningId = t.guitarTuningId
                )
            }
    }

    /**
     * Each stored list is cleared before it is refilled, so the server values replace the local
     * ones rather than being appended to them.
     */
    fun fromApiAndSave(dao: DownloadedJamDao) = dao.update(songId, false) {
        it.id = songId
        it.pitch=pitch
        it.preview=false
        it.level=when (level) {
            0 -> Level.BEGINNER
            1 -> Level.INTERMEDIATE
            else -> Level.EXPERT
        }
        it.capo=capo.toCapo()
        // This reverses the offset from toApi, so an API tempo of 20 is stored as 120.
        it.tempo=tempo + 100
        it.dateLastUpdate=dateLastUpdate
        it.precount=precount
        it.loopIndexes=loopIndexes
        // Index 0 holds the master volume, so an empty tracks list throws here.
        it.masterVolume.target=TrackVolume(volume=tracks[0].volume / 100, mute = tracks[0].mute)
        it.volumes.clear()
        // The remaining entries are renumbered from 0 in list order and divided by 100, which
        // changes the parsed objects in place.
        it.volumes.addAll(tracks.subList(1,tracks.size).mapIndexed{i,e-> e.trackNumber=i;e.volume /=100; e})
        it.pinnedChords.clear()
        it.pinnedChords.addAll(pinnedDiagrams)
        it.pinnedGuitarDiagrams.clear()
        it.pinnedGuitarDiagrams.addAll(guitarPinnedGuitarDiagram)
        it.alternativeGuitarDiagram.clear()
        it.alternativeGuitarDiagram.addAll(alternativeGuitarDiagrams)
    }

}
