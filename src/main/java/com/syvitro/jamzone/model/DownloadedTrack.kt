package com.syvitro.jamzone.model

import com.syvitro.jamzone.diagram.Guitar
import com.syvitro.jamzone.diagram.getDefaultTuning
import com.syvitro.jamzone.service.jam.LoadingStatus
import com.syvitro.jamzone.service.utils.currentTimeSec
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.Date

@Entity
data class DownloadedTrack(
    @Id var id: Long = 0,
    var preview: Boolean = false,
    var date: Date = Date(),
    var statusStr: String = "NONE",
    var md5: String ? = null,
    var pitch: Int? = null,
    var tempo: Int? = null,

    /**
     * If null: use the general capo setting (always disabled at expert level)
     * else: use this value.
     */
    var capo: Capo? = null,

    /**
     * Last level used with this track.
     */
    var level: Level? = null,

    var lastPlay: Date ? = null,

    var lastPlayEnd: Date? = null,

    /**
     * Stored as seconds after 01/01/1970.
     */
    var dateLastUpdate: Long = currentTimeSec(),

    /**
     * Default precount state.
     */
    var precount: Boolean = true,


    /**
     * Default loop markers for the "loadable" loop (named loop).
     */
    var loopIndexes: List<Int>? = null,

    /**
     * Names of the pinned chords.
     */
    var pinnedChords: MutableSet<String> = mutableSetOf(),

    /**
     * Drum kit high definition. Default value is set to false.
     */
    var kitHD: Boolean = false,

    /**
     * Identifier of the guitar tuning used with this track.
     */
    var guitarTuningId: Int = Guitar.getDefaultTuning().id,
) {
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Filled from the PinnedGuitarDiagram entities whose downloadedTrack relation points to this
     * track.
     */
    @Backlink(to = "downloadedTrack")
    lateinit var pinnedGuitarDiagrams: ToMany<PinnedGuitarDiagram>

    @Backlink(to = "downloadedTrack")
    lateinit var alternativeGuitarDiagram: ToMany<AlternativeGuitarDiagram>

    /**
     * Backup of the master volume.
     */
    lateinit var masterVolume: ToOne<TrackVolume>

    /** To store volumes for all tracks */
    @Backlink(to = "downloadedTrack")
    lateinit var volumes: ToMany<TrackVolume>

    init {
        pinnedGuitarDiagrams = ToMany(this, DownloadedTrack_.pinnedGuitarDiagrams)
        alternativeGuitarDiagram = ToMany(this, DownloadedTrack_.alternativeGuitarDiagram)
        masterVolume = ToOne(this, DownloadedTrack_.masterVolume)
        volumes = ToMany(this, DownloadedTrack_.volumes)
    }

    /**
     * Only the enum name is stored, in statusStr. Reading throws IllegalArgumentException when
     * statusStr is not a LoadingStatus constant name.
     */
    var status : LoadingStatus
        get() = LoadingStatus.valueOf(statusStr)
        set(value) {statusStr = value.name}

}

/** Returns the capo state given a track, a default enabled state and a level */
fun DownloadedTrack?.getCapoEnabled(generalCapoEnabled: Boolean, level: Level?): Boolean {
    // Without a track, capo is disabled whatever the general setting.
    if (this== null)
        return false;

    return getCapoEnabledForLevel(generalCapoEnabled, capo, level);
}

/**
 * An explicit per-track capo always wins, even at expert level. Only a null capo falls back: false
 * at EXPERT, otherwise generalCapoEnabled.
 */
fun getCapoEnabledForLevel(generalCapoEnabled: Boolean, capo: Capo?, level: Level?): Boolean = capo?.toBoolean()
    ?: when(level) {
        Level.EXPERT -> false
        else -> generalCapoEnabled
    }
