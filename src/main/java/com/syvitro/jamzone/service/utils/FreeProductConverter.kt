package com.syvitro.jamzone.service.utils

import com.google.gson.Gson
import com.syvitro.jamzone.model.FreeProduct
import io.objectbox.converter.PropertyConverter

/**
 * Stores the free products as a JSON array; a null or empty column reads back as an empty list.
 */
class FreeProductConverter : PropertyConverter<List<FreeProduct>, String> {

    private val gson = Gson()

    override fun convertToDatabaseValue(entityProperty: List<FreeProduct>?): String? {
        return entityProperty?.let { gson.toJson(it) }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<FreeProduct> {
        if (databaseValue.isNullOrEmpty()) return emptyList()
        return gson.fromGson<List<FreeProduct>>(databaseValue)
    }
}
