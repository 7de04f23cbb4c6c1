package com.syvitro.jamzone.service.utils

import com.syvitro.jamzone.model.SongType
import io.objectbox.converter.PropertyConverter

/**
 * Stores the song type by its constant name, the same text the API sends.
 */
class SongTypeConverter : PropertyConverter<SongType?, String?> {

    override fun convertToEntityProperty(databaseValue: String?): SongType? {
        return databaseValue?.let { SongType.valueOf(it) }
    }

    override fun convertToDatabaseValue(entityProperty: SongType?): String? {
        return entityProperty?.name
    }
}
