/*
 * Builds a SharedPrefsEnum for an enum type, taking its class from the reified type parameter.
 */
package com.syvitro.jamzone.service.utils

import android.content.SharedPreferences

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Enum<T>> EnumPreferences(
    prefs: SharedPreferences,
    defaultValue: T
): SharedPrefsEnum<T> =
    SharedPrefsEnum(
        prefs, defaultValue, T::class.java
    )
