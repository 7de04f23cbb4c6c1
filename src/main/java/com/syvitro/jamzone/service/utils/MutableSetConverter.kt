/*
 * Converts a string set to delimited text and back. Reads return a fresh mutable set, and null
 * text reads as an empty set.
 */
package com.syvitro.jamzone.service.utils

import io.objectbox.converter.PropertyConverter

// Stores the set as a colon-separated string
class MutableSetConverter : PropertyConverter<Set<String>, String> {
    override fun convertToEntityProperty(databaseValue: String?): Set<String> {
        if (databaseValue == null) {
            return mutableSetOf()
        }
        val set: MutableSet<String> = mutableSetOf()
        // Empty parts are dropped, which discards the trailing colon that each write adds, so {a,
        // b} written as "a:b:" reads back as {a, b}.
        for (part in databaseValue.split(":")) {
            if (part.isNotEmpty()) {
                set.add(part)
            }
        }
        return set
    }

    override fun convertToDatabaseValue(entityProperty: Set<String>?): String? {
        if (entityProperty == null) {
            return null
        }
        val builder = StringBuilder()
        for (part in entityProperty) {
            builder.append(part).append(":")
        }
        return builder.toString()
    }
}
