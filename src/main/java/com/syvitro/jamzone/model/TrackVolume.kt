/*
 * Stores one track's mixer settings (volume, mute state, solo and pan) as an ObjectBox entity,
 * with a to-one relation to the DownloadedTrack it belongs to.
 */
package com.syvitro.jamzone.model

import com.syvitro.jamzone.service.player.TrackMuteStatus
import com.syvitro.jamzone.service.utils.GsonExclude
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * Track volume and mute status of a track
 */
@Entity
data class TrackVolume(
    var trackNumber: Int = 0,
    var volume: Float = 1f,
    var mute: TrackMuteStatus = TrackMuteStatus.AutoUnmute,
    var solo: Boolean = false,
    var pan: Int = 0
) {
    @Id
    var id: Long = 0

    @GsonExclude
    lateinit var track: ToOne<DownloadedTrack>

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    init {
        // The relation is built in init so each instance, including one made with all defaults,
        // has a usable ToOne before ObjectBox reads or writes it.
        track = ToOne(this, TrackVolume_.track)
    }
}
