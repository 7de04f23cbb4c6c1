/*
 * Stores a KitType as its value text and reads it back with valueOf on the upper-cased text, so
 * the stored text must match a constant name ignoring case; Locale.ROOT keeps that mapping
 * independent of the device language.
 */
package com.syvitro.jamzone.service.utils

import com.syvitro.jamzone.model.KitType
import io.objectbox.converter.PropertyConverter
import java.util.Locale

class KitTypeConverter : PropertyConverter<KitType?, String?> {
    override fun convertToEntityProperty(databaseValue: String?): KitType? {
        return if (databaseValue == null) null else KitType.valueOf(databaseValue.uppercase(Locale.ROOT))
    }

    override fun convertToDatabaseValue(entityProperty: KitType?): String? {
        return entityProperty?.value
    }
}
