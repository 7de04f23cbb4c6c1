/*
 * ObjectBox converter for Level. Null stays null both ways, and a stored name that matches none of
 * Level's constants makes valueOf throw IllegalArgumentException.
 */
package com.syvitro.jamzone.service.utils

import com.syvitro.jamzone.model.Level
import io.objectbox.converter.PropertyConverter

/**
 * Stores the level by its constant name.
 */
class PlayerLevelConverter : PropertyConverter<Level?, String?> {

    override fun convertToEntityProperty(databaseValue: String?): Level? {
        return databaseValue?.let { Level.valueOf(it) }
    }

    override fun convertToDatabaseValue(entityProperty: Level?): String? {
        return entityProperty?.name
    }
}
