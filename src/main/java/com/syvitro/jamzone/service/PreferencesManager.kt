/*
 * Exposes the app's persisted settings as Kotlin properties backed by one private
 * SharedPreferences file, and implements PlayerPreferences so player settings come from the same
 * store. Each property delegates its get and set to a typed preference helper bound to a key from
 * the companion object and a default, so reading returns the stored value and assigning writes it.
 * The login token alone uses a local delegate that stores it as JSON through the injected Gson.
 * Every property shares the single preferences instance.
 */
package com.syvitro.jamzone.service

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.syvitro.jamzone.model.PlayerPreferences
import com.syvitro.jamzone.model.Token
import com.syvitro.jamzone.service.utils.BooleanPreference
import com.syvitro.jamzone.service.utils.IntegerPreference
import com.syvitro.jamzone.service.utils.LongPreference
import com.syvitro.jamzone.service.utils.StringPreference
import org.greenrobot.eventbus.EventBus
import kotlin.reflect.KProperty

class PreferencesManager( val context: Context,  val gson: Gson,  val eventBus: EventBus) : PlayerPreferences {


    /**
     * The helpers below take this value as a constructor argument, so it is resolved while the
     * class is being constructed and then shared by every property. MODE_PRIVATE limits the file
     * to this app.
     */
    val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Each of these numeric values reads as 0 until a value is first written under its key.
     */
    var lastVersionCode by IntegerPreference(preferences, LAST_VERSION_CODE, 0)
    var reviewInstallDate by LongPreference(preferences, REVIEW_INSTALL_DATE, 0)
    var reviewLaunchCount by IntegerPreference(preferences, REVIEW_LAUNCH_COUNT, 0)
    var reviewLastRequestDate by LongPreference(preferences, REVIEW_LAST_REQUEST_DATE, 0)

    // Stores the token as JSON
    private inner class TokenPreference( val name: String,  val defaultValue: String) {
        // Parses the stored JSON string with Gson. When nothing was saved under the key, the
        // default "{}" is parsed instead, giving a Token with no fields taken from JSON. It is an
        // inner class so it can reach the outer gson and preferences.
        operator fun getValue(thisRef: Any?, property: KProperty<*>): Token {
            return gson.fromJson(preferences.getString(name, defaultValue), Token::class.java)
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Token) {
            // apply() updates the in-memory map at once and writes to disk asynchronously, so a
            // later read in the same process already sees the new token.
            preferences.edit().putString(name, gson.toJson(value)).apply()
        }
    }

    var legalAccepted by BooleanPreference(preferences, LEGAL, false)

    /**
     * Token is an object type, not one of the primitive types the shared helpers handle, so it
     * goes through the JSON delegate under the key "login".
     */
    var token by TokenPreference(PREF_TOKEN, "{}")

    var userId by IntegerPreference(preferences, PREF_USER_ID, 0)

    var elapsedTime by BooleanPreference(preferences, PREF_ELAPSED_TIME, false)
    /**
     * Tracks and setlists keep separate criteria and order keys, both starting from "title" with
     * the order flag false.
     */
    var tracksSortCriteria by StringPreference(preferences, PREF_TRACKS_SORT_CRITERIA, "title")
    var tracksSortOrder by BooleanPreference(preferences,PREF_TRACKS_SORT_ORDER, false)
    var setlistSortCriteria by StringPreference(preferences, PREF_SETLIST_SORT_CRITERIA, "title")
    var setlistSortOrder by BooleanPreference(preferences,PREF_SETLIST_SORT_ORDER, false)

    var isMigrationSetlistentryFixed by BooleanPreference(preferences,PREF_SETLISTENTRY_FIXED, false)
    var catalogUpdate by LongPreference(preferences, PREF_CATALOG_UPDATE, 0)
    var isDownloadingAll by BooleanPreference(preferences,PREF_IS_DOWNLOADING_ALL, false)

    var wantKitHD by BooleanPreference(preferences,PREF_KIT_HD, false)

    ///
    //  PLAYERPREFERENCES

    override var mutePrecount by BooleanPreference(preferences,PREF_MUTE_PRECOUNT, false)
    override var skipPrecount by BooleanPreference(preferences,PREF_SKIP_PRECOUNT, false)
    override var latencyCorrection by IntegerPreference(preferences, PREF_LATENCY, 0)
    override var stageMix by BooleanPreference(preferences,PREF_STAGE_MIX, false)
    override var autoNext by BooleanPreference(preferences,PREF_AUTO_NEXT, false)
    override var autoplay by BooleanPreference(preferences,PREF_AUTOPLAY, false)
    override var instrument by IntegerPreference(preferences, PREF_INSTRUMENT, 0)
    override var capo by BooleanPreference(preferences,PREF_CAPO, false)
    override var autoMute by BooleanPreference(preferences,PREF_AUTO_MUTE, false)
    override var singWhilePlay by BooleanPreference(preferences,PREF_SING_WHILE_PLAY, false)

    /**
     * These four display toggles default to true, unlike the other Boolean settings here.
     */
    override var showLyrics by BooleanPreference(preferences,PREF_SHOW_LYRICS, true)
    override var showChords by BooleanPreference(preferences,PREF_SHOW_CHORDS, true)
    override var showGrid by BooleanPreference(preferences,PREF_SHOW_GRID, true)
    override var showWaveform by BooleanPreference(preferences,PREF_SHOW_WAVEFORM, true)
    override var playerLightMode by BooleanPreference(preferences,PREF_PLAYER_LIGHT_MODE, false)
    override var playerOneTap by BooleanPreference(preferences,PREF_PLAYER_ONE_TAP, false)




    /**
     * Removes every key in the file, so afterwards each property returns its declared default,
     * including the token parsed from "{}". The disk write is asynchronous.
     */
    fun clear() {
        preferences.edit().clear().apply()
    }



    /**
     * These strings are the keys stored on disk. Renaming one makes its property return the
     * default and leaves the old value in the file.
     */
    companion object {

        private const val PREF_TOKEN = "login"
        private const val LEGAL = "legal"
        private const val PREF_USER_ID = "user_id"

        private const val PREF_ELAPSED_TIME = "elapsed"

        private const val PREFS_NAME = "Jamzone"
        private const val PREF_TRACKS_SORT_CRITERIA = "sort_criteria"
        private const val PREF_TRACKS_SORT_ORDER = "sort_order"
        private const val PREF_SETLIST_SORT_CRITERIA = "setlist_sort_criteria"
        private const val PREF_SETLIST_SORT_ORDER = "setlist_sort_order"

        private const val PREF_MUTE_PRECOUNT = "precount"
        private const val PREF_SKIP_PRECOUNT = "skip_precount"
        private const val PREF_LATENCY = "latency"
        private const val PREF_STAGE_MIX = "stage_mix"
        private const val PREF_AUTO_NEXT = "auto_next"
        private const val PREF_AUTOPLAY = "autoplay"
        private const val PREF_INSTRUMENT = "instrument"
        private const val PREF_CAPO = "capo"
        private const val PREF_AUTO_MUTE = "autoMute"
        private const val PREF_SING_WHILE_PLAY = "singWhilePlay"

        private const val PREF_SHOW_LYRICS = "show_lyrics"
        private const val PREF_SHOW_CHORDS = "show_chords"
        private const val PREF_SHOW_GRID = "show_grid"
        private const val PREF_SHOW_WAVEFORM = "show_waveform"
        private const val PREF_PLAYER_LIGHT_MODE = "light_mode"
        private const val PREF_PLAYER_ONE_TAP = "one_tap"

        private const val PREF_SETLISTENTRY_FIXED = "is_migration_setlistentry_fixed"

        private const val PREF_CATALOG_UPDATE = "catalog_update"

        private const val PREF_IS_DOWNLOADING_ALL = "is_downloading_all"

        private const val PREF_KIT_HD = "kitHD"



        private const val LAST_VERSION_CODE = "last_version_code"
        private const val REVIEW_INSTALL_DATE = "review_install_date"
        private const val REVIEW_LAUNCH_COUNT = "review_launch_count"
        private const val REVIEW_LAST_REQUEST_DATE = "review_last_request_date"

        private const val PREF_PLAYER_LEVEL = "player_level"
    }
}
