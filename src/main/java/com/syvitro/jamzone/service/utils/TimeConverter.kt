/*
 * ObjectBox property converter that stores Time as an Int of milliseconds; a null passes through
 * unchanged in both directions.
 */
package com.syvitro.jamzone.service.utils

import com.syvitro.jamzone.model.Time
import io.objectbox.converter.PropertyConverter

class TimeConverter : PropertyConverter<Time, Int> {
    override fun convertToEntityProperty(databaseValue: Int?): Time? {
        return databaseValue?.let { Time.fromMillis(it) }
    }

    override fun convertToDatabaseValue(entityProperty: Time?): Int? {
        return entityProperty?.inMillis
    }
}
