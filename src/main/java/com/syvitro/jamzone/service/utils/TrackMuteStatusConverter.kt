/*
 * ObjectBox converter between TrackMuteStatus and its integer remoteValue, with null passing
 * through both ways.
 */
package com.syvitro.jamzone.service.utils

import com.syvitro.jamzone.service.player.TrackMuteStatus
import io.objectbox.converter.PropertyConverter

/**
 * Stores the status as its remote value (0 auto-mute, 1 auto-unmute, 2 mute, 3 unmute).
 */
class TrackMuteStatusConverter : PropertyConverter<TrackMuteStatus?, Int?> {

    override fun convertToEntityProperty(databaseValue: Int?): TrackMuteStatus? {
        // On reading, the first constant whose remoteValue matches wins. An integer that matches
        // none makes first throw NoSuchElementException.
        return databaseValue?.let { value -> TrackMuteStatus.values().first { it.remoteValue == value } }
    }

    override fun convertToDatabaseValue(entityProperty: TrackMuteStatus?): Int? {
        return entityProperty?.remoteValue
    }
}
