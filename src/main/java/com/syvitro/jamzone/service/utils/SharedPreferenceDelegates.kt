/*
 * Each of the four typed delegates binds a property to a fixed key and returns the given default
 * while that key is absent. SharedPrefsEnum instead uses the delegated property's name as its key,
 * so renaming that property orphans the stored value.
 */
package com.syvitro.jamzone.service.utils

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates over one shared preferences key: each read goes to the file, each write is
 * applied at once in memory and saved in the background.
 */
class BooleanPreference(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: Boolean
) : ReadWriteProperty<Any, Boolean> {

    /**
     * Reading a key that was stored under another type throws ClassCastException.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
        preferences.getBoolean(name, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        preferences.edit().putBoolean(name, value).apply()
    }
}

class IntegerPreference(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: Int
) : ReadWriteProperty<Any, Int> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Int =
        preferences.getInt(name, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        preferences.edit().putInt(name, value).apply()
    }
}

class LongPreference(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: Long
) : ReadWriteProperty<Any, Long> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Long =
        preferences.getLong(name, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        preferences.edit().putLong(name, value).apply()
    }
}

class StringPreference(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: String
) : ReadWriteProperty<Any, String> {

    /**
     * getString returns the default when the key is absent; the elvis keeps the result non-null
     * even if a null was stored.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): String =
        preferences.getString(name, defaultValue) ?: defaultValue

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        preferences.edit().putString(name, value).apply()
    }
}

/**
 * Stores the constant name under the property's own name.
 */
class SharedPrefsEnum<T : Enum<T>>(
    private val preferences: SharedPreferences,
    private val defaultValue: T,
    private val enumClass: Class<T>
) : ReadWriteProperty<Any, T> {

    /**
     * The default applies only when the key is absent. A stored name that matches no constant
     * makes first throw NoSuchElementException.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        preferences.getString(property.name, null)
            ?.let { name -> enumClass.enumConstants.first { it.name == name } }
            ?: defaultValue

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // Two enum properties with the same name that share one preferences file also share this
        // key.
        preferences.edit().putString(property.name, value.name).apply()
    }
}
