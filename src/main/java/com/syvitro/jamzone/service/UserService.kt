/*
 * Wraps account calls to a Retrofit HTTP service and reports most outcomes through the EventBus
 * instead of return values. Successful login or registration stores the token in the user manager,
 * posts it, and tags crash reporting, push, attribution and analytics SDKs with the user id. In
 * the methods with a catch block, failures are logged and the exception itself is posted, so
 * subscribers must listen for Exception as well as success events. Logout clears local ObjectBox
 * data, jams, SDK identities and the user manager, then posts the resulting token.
 */
package com.syvitro.jamzone.service

import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import com.batch.android.Batch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syvitro.jamzone.model.DownloadedTrack
import com.syvitro.jamzone.model.MyTrack
import com.syvitro.jamzone.model.SearchRequest
import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.model.SetlistEntry
import com.syvitro.jamzone.model.TrackVolume
import com.syvitro.jamzone.model.Votes
import com.syvitro.jamzone.service.jam.JamLoader
import io.objectbox.BoxStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import timber.log.Timber

class UserService(private val userManager: UserManager,
                  private val eventBus: EventBus,
                  retrofit: Retrofit,
                  private val boxStore: BoxStore,
                  private val jamLoader: JamLoader) {

    /**
     * Built once per instance from the injected Retrofit, so every call shares its base URL and
     * converters.
     */
    private val httpService = retrofit.create(UserHttpService::class.java)

    /**
     * Lazy, so the Crashlytics instance is looked up only when a login or registration first
     * succeeds.
     */
    private val crashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }

    fun getToken(): Token {
        return userManager.token
    }

    suspend fun login(email: String, password: String) {
        try {
            val data = httpService.login("", email, password)
            // The token is stored before it is posted, so subscribers that read userManager.token
            // see the new value.
            userManager.token = data
            eventBus.post(data)
            crashlytics.setUserId(data.userId)
            Batch.User.editor()
                .setIdentifier(data.userId)
                .save()
            AppsFlyerLib.getInstance().setCustomerUserId(data.userId)
            Amplitude.getInstance().setUserId(data.userId)
        } catch (e: Exception) {
            Timber.w(e)
            eventBus.post(e)
        }
    }

    suspend fun createAccount(email: String, password: String, coupon: String) {
        try {
            val data = httpService.register(email, password, coupon)
            userManager.token = data
            eventBus.post(data)
            crashlytics.setUserId(data.userId)
            Batch.User.editor()
                .setIdentifier(data.userId)
                .save()
            AppsFlyerLib.getInstance().setCustomerUserId(data.userId)
            Amplitude.getInstance().setUserId(data.userId)
        } catch (e: Exception) {
            Timber.w(e)
            eventBus.post(e)
        }
    }

    /**
     * There is no catch here, so network errors reach the caller rather than the EventBus.
     */
    suspend fun getProfileInfo(): ProfileInfo {
        return httpService.getProfileInfo()
    }

    suspend fun getCredits(): Credit {
        return httpService.getCredits()
    }

    /**
     * Without a try block, a failed purchase throws to the caller and posts no BuySongEvent.
     */
    suspend fun buySong(id: Long) {
        httpService.buySong(id)
        eventBus.post(BuySongEvent(id))
    }

    suspend fun updateProfileInfo(field: ProfileField, value: String) {
        try {
            // The body is a single-entry map keyed by the field's pName, so each call updates
            // exactly one field.
            httpService.updateProfile(mapOf(field.pName to value))
            eventBus.post(ProfileUpdatedEvent(field, value))
        } catch (e: Exception) {
            Timber.w(e)
            eventBus.post(e)
        }
    }

    suspend fun updateProfileBirtDate(value: Date) {
        // Uses the year-month-day pattern with an English locale so the digits are not localized,
        // and the event carries this string rather than the Date.
        val strDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(value)
        try {
            httpService.updateProfile(mapOf(ProfileField.BIRTHDAY.pName to strDate))
            eventBus.post(ProfileUpdatedEvent(ProfileField.BIRTHDAY, strDate))
        } catch (e: Exception) {
            Timber.w(e)
            eventBus.post(e)
        }
    }

    suspend fun updatePassword(currentPassword: String, newPassword: String) {
        try {
            httpService.updatePassword(currentPassword, newPassword)
            eventBus.post(PasswordUpdatedEvent())
        } catch (e: Exception) {
            Timber.w(e)
            eventBus.post(e)
        }
    }

    suspend fun passwordLost(email: String) {
        try {
            httpService.resetPassword(email)
            eventBus.post(PasswordLostSendedEvent())
        } catch (e: Exception) {
            Timber.w(e)
            eventBus.post(e)
        }
    }

    /**
     * Runs synchronously on the calling thread and has no catch, so a failure in any step stops
     * the steps after it.
     */
    fun logout() {
        // cleanup box store
        boxStore.run {
            boxFor(OfflineNotify::class.java).removeAll()
            boxFor(TrackVolume::class.java).removeAll()
            boxFor(DownloadedTrack::class.java).removeAll()
            boxFor(MyTrack::class.java).removeAll()
            boxFor(SearchRequest::class.java).removeAll()
            boxFor(Votes::class.java).removeAll()
            boxFor(Setlist::class.java).removeAll()
            boxFor(SetlistEntry::class.java).removeAll()
        }
        // delete all jams
        jamLoader.deleteAllJams()
        // clean batch
        Batch.User.editor()
            .setIdentifier(null)
            .save()
        AppsFlyerLib.getInstance().setCustomerUserId(null)
        Amplitude.getInstance().setUserId(null)
        // logout
        userManager.cleanup()
        // post event to eventBus
        eventBus.post(userManager.token)
    }
}
