/*
 * Relays app events to Firebase Analytics, AppsFlyer and Amplitude once init has registered it on
 * the EventBus, until terminate unregisters it. Every Event reaching onEvent is logged to Firebase
 * with its string params, and certain subclasses also map to AppsFlyer and Amplitude calls. Player
 * and purchase bus messages are wrapped as Event objects and passed straight into onEvent on the
 * same thread. A LaunchPlayer is remembered in lastOrigin so the next FirstPlay can report where
 * playback started. trackEvent and trackAmplitudeEvent are public, so code outside the bus
 * handlers can call them directly.
 */
package com.syvitro.jamzone.service

import android.content.Context
import android.os.Bundle

import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.syvitro.jamzone.player.FirstPlay
import com.syvitro.jamzone.service.player.PitchChange
import com.syvitro.jamzone.service.player.PrecountChange
import com.syvitro.jamzone.service.player.TempoChange

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class AnalyticsService(private val eventBus: EventBus, private val context: Context) {

    private val analytics = Firebase.analytics
    private val crashlytics = Firebase.crashlytics
    /**
     * Set by onLaunchPlayer and read by onFirstPlay, and never cleared, so a FirstPlay with no new
     * LaunchPlayer reports the previous origin; it stays null only until the first launch.
     */
    private var lastOrigin: LaunchPlayer? = null

    fun init() {
        eventBus.register(this)
    }

    fun terminate() {
        eventBus.unregister(this)
    }

    /**
     * BACKGROUND mode keeps SDK calls off the main thread: EventBus runs the handler on the
     * posting thread if that is not the main thread, and otherwise on its background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: Event) {
        val bundle = Bundle().also { bundle ->
            event.params.forEach { bundle.putString(it.key, it.value) }
        }
        analytics.logEvent(event.id, bundle)

        if (event is Login) {
            trackEvent("af_login")
        } else if (event is SignUp) {
            trackEvent("af_complete_registration", mapOf("af_registration_method" to PROPERTY_SIGNUP))
        } else if (event is PurchaseStart) {
            // A missing param becomes a null value in the map; af_validated false separates this
            // checkout start from the completed purchase below.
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
            // Purchases go to AppsFlyer directly rather than through trackEvent, so Amplitude gets
            // only the revenue record below and no af_purchase event.
            AppsFlyerLib.getInstance().logEvent(
                context, "af_purchase",
                mapOf(
                    "af_content_type" to event.params["item_id"],
                    "af_content_id" to event.params["transaction_id"],
                    "af_revenue" to event.params["price"],
                    "af_currency" to event.params["currency"],
                    "af_validated" to true
                )
            )
            // Log the revenue to Amplitude too
            val amplitudeRevenue = Revenue()
            // The price is set only when the param exists, converted from its string form, so
            // "4.99" becomes 4.99.
            event.params["price"]?.toDouble()?.let {
                amplitudeRevenue.price = it
            }
            amplitudeRevenue.productId = event.params["item_id"]
            Amplitude.getInstance().logRevenueV2(amplitudeRevenue)
        } else if (event is BuySong) {
            trackEvent("af_spent_credits")
        } else if (event is ChangeTrackMix && event.stageMix) {
            trackAmplitudeEvent(EVENT_STAGE_MIX)
        }
    }

    /**
     * Runs on the main thread because it hands the activity to setCurrentScreen; a PageView
     * without an activity is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageView(event: PageView) {
        event.activity?.let { activity ->
            analytics.setCurrentScreen(activity, event.name, null)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onToken(token: Token) {
        // Tags both analytics and crash reports with the same user id.
        analytics.setUserId(token.userId)
        crashlytics.setUserId(token.userId)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onPitchChange(event: PitchChange) {
        // Calls onEvent directly instead of posting, so the wrapped event reaches Firebase on this
        // thread without another bus dispatch.
        onEvent(SelectContentEvent("player pitch", event.pitch.toString()))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onTempoChange(event: TempoChange) {
        onEvent(SelectContentEvent("player tempo", event.tempo.toString()))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onPrecountChange(event: PrecountChange) {
        onEvent(
            SelectContentEvent(
                "player precount",
                (if (event.precount) "on" else "off")
            )
        )
        trackAmplitudeEvent(EVENT_PRECOUNT)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onBuySongEvent(event: BuySongEvent) {
        onEvent(BuySong(event.id))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onLaunchPlayer(event: LaunchPlayer) {
        lastOrigin = event
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onFirstPlay(event: FirstPlay) {
        val origin = lastOrigin
        if (origin == null) {
            trackEvent(EVENT_PLAY, mapOf(PROPERTY_ORIGIN to "unknown"))
        } else {
            val type = origin.origin
            val song = origin.song
            // The kit type is always null, and the song id is null when the launch had no song;
            // trackAmplitudeEvent drops such entries because JSONObject.put with a null value
            // removes the key.
            val data = mutableMapOf<String, Any?>(
                PROPERTY_SONG_ID to song?.id,
                PROPERTY_ORIGIN to type,
                PROPERTY_KIT_TYPE to null
            )
            // For the origin "playlist_42" the split gives "playlist" and "42", so origin becomes
            // "playlist" and id becomes the number 42.
            if (type.contains("playlist_")) {
                // Origin has the form "<name>_<id>"
                val (name, id) = type.split('_')

                data[PROPERTY_ORIGIN] = name
                data[PROPERTY_ID] = id.toInt()
            }
            trackEvent(EVENT_PLAY, data)
        }
    }

    fun trackEvent(type: String, values: Map<String, Any?> = emptyMap()) {
        AppsFlyerLib.getInstance().logEvent(context, type, values)
        trackAmplitudeEvent(type, values)
    }

    fun trackAmplitudeEvent(type: String, values: Map<String, Any?> = emptyMap()) {
        // With no properties the event is logged by name alone, and no JSON object is built.
        if (values.isEmpty()) {
            Amplitude.getInstance().logEvent(type)
            return
        }

        val json = JSONObject()
        for (entry in values.entries) {
            json.put(entry.key, entry.value)
        }
        Amplitude.getInstance().logEvent(type, json)
    }

    companion object {
        const val EVENT_PRECOUNT = "precount"
        const val EVENT_TIMELINE = "timeline"
        const val EVENT_SMARTCHORDS = "smartchords"
        const val EVENT_SING_WHILE_PLAYING = "sing_while_playing"
        const val EVENT_STAGE_MIX = "stage_mix"
        const val EVENT_CAPO = "capo"
        const val PROPERTY_SINGLE = "single"
        const val PROPERTY_DOUBLE = "double"
        const val PROPERTY_SIGNUP = "signup"
        const val EVENT_SETLIST_SONG_ADDED = "setlist_song_added"
        const val EVENT_SETLIST_SONG_DELETED = "setlist_song_deleted"
        const val EVENT_SETLIST_AUTO_PLAY = "setlist_auto_play"
        const val EVENT_SETLIST_AUTO_NEXT = "setlist_auto_next"
        const val EVENT_DEFAULT_INSTRUMENT = "default_instrument"
        const val EVENT_DEFAULT_DIFFICULTY = "default_difficulty"
        const val EVENT_AUTO_MUTE_INSTRUMENTS = "auto_mute_instruments"
        const val EVENT_PLAY = "play"
        const val PROPERTY_SECTIONS = "sections"
        const val PROPERTY_SIGNAL = "signal"
        const val PROPERTY_ID = "id"
        const val PROPERTY_ORIGIN = "origin"
        const val PROPERTY_KIT_TYPE = "kit_type"
        const val PROPERTY_TYPE = "type"
        const val PROPERTY_ACTIVATED = "activated"
        const val PROPERTY_DIFFICULTY = "difficulty"
        const val PROPERTY_SONG_ID = "song_id"
    }
}
