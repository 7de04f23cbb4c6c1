/*
 * Stores an Int-to-Int map as semicolon-separated key=value pairs, for example {1=2, 3=4} as
 * "1=2;3=4".
 */
package com.syvitro.jamzone.service.utils

import io.objectbox.converter.PropertyConverter
import timber.log.Timber

class MapConverter : PropertyConverter<Map<Int, Int>?, String?> {

    override fun convertToDatabaseValue(entityProperty: Map<Int, Int>?): String? {
        return entityProperty?.entries?.map { (k, v) -> "$k=$v" }?.joinToString(";")
    }

    override fun convertToEntityProperty(databaseValue: String?): Map<Int, Int> {
        // Null text gives an empty map. Any unparsable pair lands in the catch, which logs the
        // error and returns an empty map; this includes the single empty part that an empty map's
        // empty text splits into.
        return try {
            databaseValue
                ?.split(";")
                ?.map {
                    val s = it.split("=")
                    s[0].toInt() to s[1].toInt()
                }?.toMap()
                ?: emptyMap()
        } catch (e: Exception) {
            Timber.w(e)
            emptyMap()
        }
    }
}
