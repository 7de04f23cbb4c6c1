/*
 * Stores a list of longs as comma-joined text, for example [3, 10] as "3,10".
 */
package com.syvitro.jamzone.service.utils

import io.objectbox.converter.PropertyConverter

class LongListConverter : PropertyConverter<List<Long>, String> {

    override fun convertToDatabaseValue(entityProperty: List<Long>?): String {
        return entityProperty?.joinToString(",") ?: ""
    }

    override fun convertToEntityProperty(databaseValue: String?): List<Long>? {
        return when {
            // Null and empty text both read as an empty list, so a stored null list comes back
            // empty.
            databaseValue.isNullOrEmpty() -> emptyList()
            else -> databaseValue.split(",").map { it.toLong() }
        }
    }
}
