/*
 * Lets ObjectBox store a nullable Capo as a nullable Int column, delegating both directions to the
 * toCapo and toInt extension functions.
 */
package com.syvitro.jamzone.service.utils

import com.syvitro.jamzone.model.Capo
import com.syvitro.jamzone.model.toCapo
import com.syvitro.jamzone.model.toInt
import io.objectbox.converter.PropertyConverter

class CapoConverter : PropertyConverter<Capo?, Int?> {

    override fun convertToEntityProperty(databaseValue: Int?): Capo? {
        return databaseValue.toCapo()
    }

    override fun convertToDatabaseValue(entityProperty: Capo?): Int? {
        return entityProperty.toInt()
    }
}
