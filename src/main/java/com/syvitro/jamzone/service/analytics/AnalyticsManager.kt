/*
 * Sends the app's analytics events from the EventBus to Firebase Analytics, AppsFlyer, Amplitude
 * and Sentry. Events arrive only between init and terminate. Every Event is logged to Firebase
 * with its string parameters. Some subclasses are also mapped to AppsFlyer names and to Amplitude
 * events or revenue through trackEvent and trackAmplitudeEvent. Player setting changes and song
 * buys are rewrapped as Events and passed straight into onEvent, and the one piece of state,
 * lastOrigin, links a LaunchPlayer to the next FirstPlay so the play event carries its origin.
 */
package com.syvitro.jamzone.service.analytics

import android.content.Context
import android.os.Bundle
import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.syvitro.jamzone.model.Token
import com.syvitro.jamzone.player.FirstPlay
import com.syvitro.jamzone.service.player.PitchChange
import com.syvitro.jamzone.service.player.PrecountChange
import com.syvitro.jamzone.service.player.TempoChange
import com.syvitro.jamzone.service.user.BuySongEvent
import com.syvitro.jamzone.utils.LifecycleListener
import io.sentry.Sentry
import io.sentry.protocol.User
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class AnalyticsManager(private val eventBus: EventBus, private val context: Context) :
    LifecycleListener {
    private val analytics = Firebase.analytics
    /**
     * Most recent LaunchPlayer seen. It is null until the first one arrives and is not cleared
     * after a play, so each later FirstPlay reuses it until another launch replaces it.
     */
    private var lastOrigin: LaunchPlayer? = null

    override fun init() {
        eventBus.register(this)
    }

    override fun terminate() {
        eventBus.unregister(this)
    }

    /**
     * Firebase gets every Event, and the if-chain then adds copies for the subclasses it knows. A
     * plain SelectContentEvent, or a ChangeTrackMix with stageMix false, matches no branch and
     * goes to Firebase only.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: Event) {
        val bundle = Bundle()
        // Each param goes into the Bundle as a string extra under the same key, so the Bundle
        // mirrors the map one-to-one.
        event.params.forEach(bundle::putString)
        analytics.logEvent(event.id, bundle)
        if (event is Login) {
            trackEvent("af_login")
        } else if (event is SignUp) {
            trackEvent("af_complete_registration", mapOf("af_registration_method" to "signup"))
        } else if (event is PurchaseStart) {
            // Values are read back out of the Event's params by key, so these keys must match
            // those set in PurchaseStart; af_validated is false here and true for PurchaseEnd.
            trackEvent(
                "af_initiated_checkout",
                mapOf(
                    "af_content_type" to event.params["item_id"],
                    "af_content_id" to event.params["transaction_id"],
                    "af_revenue" to event.params["price"],
                    "af_currency" to event.params["currency"],
                    "af_validated" to false
                )
            )
        } else if (event is PurchaseEnd) {
            // AppsFlyer gets the purchase directly, not through trackEvent
            AppsFlyerLib.getInstance().logEvent(
                context,
                "af_purchase",
                mapOf(
                    "af_content_type" to event.params["item_id"],
                    "af_content_id" to event.params["transaction_id"],
                    "af_revenue" to event.params["price"],
                    "af_currency" to event.params["currency"],
                    "af_validated" to true
                )
            )
            // Amplitude gets it as revenue
            val revenue = Revenue()
            // The price is set on the revenue only when the params map has a price key; item_id
            // becomes the product ID.
            event.params["price"]?.let { price ->
                revenue.setPrice(price.toDouble())
            }
            revenue.setProductId(event.params["item_id"])
            Amplitude.getInstance().logRevenueV2(revenue)
        } else if (event is BuySong) {
            trackEvent("af_spent_credits")
        } else if (event is ChangeTrackMix && event.stageMix) {
            trackAmplitudeEvent(EVENT_STAGE_MIX)
        }
    }

    /**
     * Runs on the main thread because setCurrentScreen is handed the activity; a PageView with a
     * null activity logs nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageView(event: PageView) {
        event.activity?.let { activity ->
            analytics.setCurrentScreen(activity, event.name, null)
        }
    }

    /**
     * Sets the token's user ID in both Firebase and Sentry, so later events and error reports are
     * tied to that user.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onToken(token: Token) {
        analytics.setUserId(token.userId)
        // Sentry analytics user ID
        val user = User()
        user.id = token.userId
        Sentry.setUser(user)
    }

    /**
     * Calls onEvent directly instead of posting to the bus, so the wrapped SelectContentEvent is
     * logged on this thread and reaches Firebase only.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onPitchChange(event: PitchChange) {
        onEvent(SelectContentEvent("player pitch", event.pitch.toString()))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onTempoChange(event: TempoChange) {
        onEvent(SelectContentEvent("player tempo", event.tempo.toString()))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onPrecountChange(event: PrecountChange) {
        SelectContentEvent("player precount", if (event.precount) "on" else "off")
        // Amplitude gets only the event name with no properties, whether precount is on or off.
        trackAmplitudeEvent(EVENT_PRECOUNT)
    }

    /**
     * Rewraps the user-service event as BuySong, so Firebase gets spend_virtual_currency and
     * onEvent adds af_spent_credits.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onBuySongEvent(event: BuySongEvent) {
        onEvent(BuySong(event.id))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onLaunchPlayer(event: LaunchPlayer) {
        // Only stored here; onFirstPlay reads it to attribute the next play.
        lastOrigin = event
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onFirstPlay(event: FirstPlay) {
        // The lambda parameter shadows the field and holds a snapshot of it. The elvis branch runs
        // only when the field is null, because trackEvent returns Unit and never null.
        lastOrigin?.let { lastOrigin ->
            // Send origin in the event params
            val origin = lastOrigin.origin
            // The map holds kit_type with a null value. Android's org.json removes a key that is
            // put with null, so kit_type does not appear in the Amplitude properties.
            val params = mutableMapOf<String, Any?>(
                PROPERTY_SONG_ID to lastOrigin.song?.id,
                PROPERTY_ORIGIN to origin,
                PROPERTY_KIT_TYPE to null
            )
            // Example: origin "playlist_12" contains the prefix and splits into ["playlist",
            // "12"], so the origin property becomes "playlist" and id becomes 12.
            if (origin.contains(LaunchPlayer.ORIGIN_PLAYLIST)) {
                val split = origin.split('_')
                val type = split[0]
                val id = split[1].toInt()
                params[PROPERTY_ORIGIN] = type
                params[PROPERTY_ID] = id
            }
            trackEvent(EVENT_PLAY, params)
        } ?: trackEvent(EVENT_PLAY, mapOf(PROPERTY_ORIGIN to LaunchPlayer.ORIGIN_UNKNOWN))
    }

    /**
     * Sends the same name and map to AppsFlyer and, through trackAmplitudeEvent, to Amplitude;
     * Firebase is not called here.
     */
    fun trackEvent(type: String, values: Map<String, Any?> = mapOf()) {
        AppsFlyerLib.getInstance().logEvent(context, type, values)
        trackAmplitudeEvent(type, values)
    }

    fun trackAmplitudeEvent(type: String, values: Map<String, Any?> = mapOf()) {
        // With an empty map Amplitude gets the name alone; otherwise each entry is copied into a
        // JSONObject that is sent as the event properties.
        if (values.isEmpty()) Amplitude.getInstance().logEvent(type)
        else {
            val json = JSONObject().apply {
                values.forEach { (key, value) -> put(key, value) }
            }
            Amplitude.getInstance().logEvent(type, json)
        }
    }

    /**
     * Event names and property keys shared with callers. Within this class only EVENT_PLAY,
     * EVENT_STAGE_MIX, EVENT_PRECOUNT and the song ID, origin, kit type and ID keys are used.
     */
    companion object {
        const val EVENT_RENDERER_SHOW_WAVEFORM = "renderer_show_waveform"
        const val EVENT_RENDERER_SHOW_GRID = "renderer_show_grid"
        const val EVENT_RENDERER_SHOW_LYRICS = "renderer_show_lyrics"
        const val EVENT_RENDERER_SHOW_CHORDS = "renderer_show_chords"
        const val EVENT_SMARTCHORDS = "smartchords"
        const val EVENT_MENU_INFO = "menu.info"
        const val EVENT_MENU_ADD_TO_SETLIST = "menu.add_to_setlist"
        const val EVENT_MENU_ARCHIVE = "menu.archive"
        const val EVENT_MENU_UNARCHIVE = "menu.unarchive"
        const val EVENT_MENU_EXPLORE_ARTIST = "menu.explore_artist"
        const val EVENT_SETLIST_DELETED = "setlist_deleted"
        const val EVENT_SETLIST_SONG_ADDED = "setlist_song_added"
        const val EVENT_SETLIST_SONG_DELETED = "setlist_song_deleted"
        const val EVENT_SETLIST_MODIFIED = "setlist_modified"
        const val EVENT_SETLIST_CREATED = "setlist_created"
        const val EVENT_SINGLE_TAP = "toggle_playback_single_gesture"
        const val EVENT_PLAY = "play"
        const val EVENT_STAGE_MIX = "stage_mix"
        const val EVENT_PRECOUNT = "precount"
        const val EVENT_TIMELINE = "timeline"
        const val EVENT_CAPO = "capo"
        const val EVENT_DEFAULT_DIFFICULTY = "default_difficulty"
        const val EVENT_DEFAULT_INSTRUMENT = "default_instrument"
        const val EVENT_AUTO_MUTE_INSTRUMENTS = "auto_mute_instruments"
        const val EVENT_SING_WHILE_PLAYING = "sing_while_playing"
        const val EVENT_SETLIST_AUTO_PLAY = "setlist_auto_play"
        const val EVENT_SETLIST_AUTO_NEXT = "setlist_auto_next"

        const val PROPERTY_IS_ENABLED = "enabled"
        const val PROPERTY_SONG_ID = "song_id"
        const val PROPERTY_ORIGIN = "origin"
        const val PROPERTY_KIT_TYPE = "kit_type"
        const val PROPERTY_SIGNAL = "signal"
        const val PROPERTY_ACTIVATED = "activated"
        const val PROPERTY_SINGLE = "single"
        const val PROPERTY_DOUBLE = "double"
        const val PROPERTY_ID = "id"
        const val PROPERTY_TYPE = "type"
        const val PROPERTY_SECTIONS = "sections"
        const val PROPERTY_DIFFICULTY = "difficulty"
        const val PROPERTY_SIGNUP = "signup"
    }
}
