/*
 * ObjectBox converter between a string column and LocalDateTime. Null passes through both ways,
 * and stored text that is not ISO-8601 makes parse throw DateTimeParseException.
 */
package com.syvitro.jamzone.service.utils

import io.objectbox.converter.PropertyConverter
import java.time.LocalDateTime

/**
 * Stores the ISO-8601 text of the date, e.g. "2024-05-02T09:00".
 */
class LocalDateTimeConverter : PropertyConverter<LocalDateTime?, String?> {

    override fun convertToEntityProperty(databaseValue: String?): LocalDateTime? {
        return databaseValue?.let { LocalDateTime.parse(it) }
    }

    override fun convertToDatabaseValue(entityProperty: LocalDateTime?): String? {
        return entityProperty?.toString()
    }
}
