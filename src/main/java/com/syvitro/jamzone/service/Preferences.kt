/*
 * Keeps app settings and a login token in one private SharedPreferences file, each exposed as a
 * delegated property so that reading it reads storage and assigning it writes storage. The
 * reusable delegates from service.utils are given the preferences object, a key and a default. The
 * token instead uses an inner delegate that stores it as JSON through the injected Gson. clear()
 * wipes the whole file at once.
 */
package com.syvitro.jamzone.service

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.syvitro.jamzone.model.Level
import com.syvitro.jamzone.model.PlayerPreferences
import com.syvitro.jamzone.service.utils.BooleanPreference
import com.syvitro.jamzone.service.utils.IntegerPreference
import com.syvitro.jamzone.service.utils.LongPreference
import com.syvitro.jamzone.service.utils.SharedPrefsEnum
import com.syvitro.jamzone.service.utils.StringPreference
import kotlin.reflect.KProperty

class Preferences(val context: Context, val gson: Gson) : PlayerPreferences {
    companion object {
        private const val PREFS_NAME = "Jamzone"

        private const val LEGAL = "legal"
        private const val PREF_TOKEN = "login"
        private const val PREF_ELAPSED_TIME = "elapsed"
        private const val PREF_PRECOUNT = "precount"
        private const val PREF_LATENCY = "latency"
        private const val PREF_STAGE_MIX = "stage_mix"
        private const val PREF_PLAYER_LEVEL = "player_level"
        private const val PREF_AUTO_NEXT = "auto_next"
        private const val PREF_AUTOPLAY = "autoplay"
        private const val PREF_CAPO = "capo"
    }

    /**
     * Each delegate below receives this value when it is built, so it is resolved while the object
     * is being constructed.
     */
    val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    var legalAccepted by BooleanPreference(preferences, LEGAL, false)

    /**
     * With no stored value, the default "{}" is parsed into a Token whose fields are left unset by
     * Gson.
     */
    var token by TokenPreference(PREF_TOKEN, "{}")

    var elapsedTime by BooleanPreference(preferences, PREF_ELAPSED_TIME, false)

    var tracksSortCriteria by StringPreference(preferences, "sort_criteria", "title")

    var tracksSortOrder by BooleanPreference(preferences, "sort_order", false)

    var catalogUpdate by LongPreference(preferences, "catalog_update", 0L)

    override var precountEnabled by BooleanPreference(preferences, PREF_PRECOUNT, true)

    override var latencyCorrection by IntegerPreference(preferences, PREF_LATENCY, 0)

    override var stageMix by BooleanPreference(preferences, PREF_STAGE_MIX, false)

    /**
     * Unlike the other delegates, this one is given no key, only the default EXPERT and the enum
     * class.
     */
    override var playerLevel by SharedPrefsEnum(preferences, Level.EXPERT, Level::class.java)

    override var autoNext by BooleanPreference(preferences, PREF_AUTO_NEXT, false)

    override var autoplay by BooleanPreference(preferences, PREF_AUTOPLAY, false)

    override var capo by BooleanPreference(preferences, PREF_CAPO, false)

    /**
     * Removes every key in the file, including the token and the legal acceptance flag. apply()
     * updates memory at once and writes to disk in the background.
     */
    fun clear() {
        preferences.edit().clear().apply()
    }

    /** Stores the token as JSON in the shared preferences. */
    private inner class TokenPreference(
        val name: String,
        val defaultValue: String
    ) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): Token {
            // If the stored string is not valid JSON, fromJson throws instead of falling back to
            // the default.
            return gson.fromJson(preferences.getString(name, defaultValue), Token::class.java)
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Token) {
            // Serializes the whole Token into one string under this key, replacing any earlier
            // value.
            preferences.edit().putString(name, gson.toJson(value)).apply()
        }
    }

}
