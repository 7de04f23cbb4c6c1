/*
 * Converts an index list to text and back, for example [0, 4] as "0,4"; null stays null in both
 * directions.
 */
package com.syvitro.jamzone.service.utils

import android.text.TextUtils
import io.objectbox.converter.PropertyConverter

// Stores the indexes as a comma-separated string
class LoopIndexesConverter : PropertyConverter<List<Int>?, String?> {
    override fun convertToEntityProperty(databaseValue: String?): List<Int>? {
        // Empty text reads as null, so an empty list, which is written as empty text, comes back
        // as null.
        return if (databaseValue == null || databaseValue.isEmpty()) null else databaseValue.split(',').map {
            it.toInt()
        }
    }

    override fun convertToDatabaseValue(entityProperty: List<Int>?): String? {
        return if (entityProperty == null) null else TextUtils.join(",", entityProperty.toTypedArray())
    }
}
