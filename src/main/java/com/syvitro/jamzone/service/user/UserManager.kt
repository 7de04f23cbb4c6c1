/*
 * Manages the signed-in account: it authenticates against the remote user service, caches the
 * profile through userDao and publishes it as a StateFlow, and derives subscription level,
 * remaining days and origin from that cached profile. Most remote calls report success by posting
 * an event on the EventBus and report failure by logging and posting the exception itself.
 * Assigning a different token persists it and launches a profile refresh on the IO scope. Local
 * ObjectBox data is wiped when the profile id differs from the user id kept in preferences, which
 * logout records before deleting the cached profile.
 */
package com.syvitro.jamzone.service.user

import android.content.Context
import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import com.batch.android.Batch
import com.syvitro.jamzone.model.Credit
import com.syvitro.jamzone.model.DownloadedTrack
import com.syvitro.jamzone.model.Favorite
import com.syvitro.jamzone.model.FreeProduct
import com.syvitro.jamzone.model.OfflineNotify
import com.syvitro.jamzone.model.ProfileInfo
import com.syvitro.jamzone.model.PurchasedTrack
import com.syvitro.jamzone.model.SearchRequest
import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.model.SetlistEntry
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.model.SubscriptionOrigin
import com.syvitro.jamzone.model.Token
import com.syvitro.jamzone.model.TrackVolume
import com.syvitro.jamzone.model.Vote
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.SubscriptionId
import com.syvitro.jamzone.service.jam.DownloadJamService
import com.syvitro.jamzone.service.jam.JamLoader
import com.syvitro.jamzone.service.utils.FlowData
import io.objectbox.BoxStore
import io.sentry.Sentry
import io.sentry.protocol.User
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UserManager(
    private val context: Context,
    private val eventBus: EventBus,
    private val boxStore: BoxStore,
    private val jamLoader: JamLoader,
    private val preferencesManager: PreferencesManager,
    private val userDao: UserDao
) : KoinComponent {


    /**
     * Resolved lazily from Koin on first use rather than passed through the constructor.
     */
    private val httpService: UserHttpService by inject()

    /**
     * Seeded with the cached profile so collectors see local data before any network call;
     * fetchUserInfo later emits with a second argument of true after a successful fetch and false
     * after a failure.
     */
    private val _userInfoFlow = MutableStateFlow<FlowData<ProfileInfo?>>(FlowData(userDao.getUser()))
    val userInfoFlow: StateFlow<FlowData<ProfileInfo?>> = _userInfoFlow

    /**
     * Runs fire-and-forget work for the token setter and for logout, which cannot suspend.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    var token: Token = preferencesManager.token
        set(value) {
            // The flag is true when the new value equals the current token, so the refresh below
            // starts only for a different token; assigning an equal token just rewrites
            // preferences.
            val tokenHasChanged = token == value
            preferencesManager.token = value
            field = value
            if (!tokenHasChanged)
                scope.launch {
                    // Runs asynchronously, so login and createAccount, which also call
                    // fetchUserInfo directly, can trigger two refreshes.
                    fetchUserInfo()
                }
        }

    var elapsedTime: Boolean = preferencesManager.elapsedTime
        set(value) {
            preferencesManager.elapsedTime = value
            field = value
        }


    /**
     * Requires both the preference and a PRO level: wantKitHD set with a PREMIUM subscription
     * yields false.
     */
    val allowKitHD: Boolean
        get() {
            val kitHdPref = preferencesManager.wantKitHD
            return kitHdPref && (subscriptionLevel == SubscriptionLevel.PRO)
        }

    suspend fun login(email: String, password: String) {

        try {
            val loginData = httpService.login("", email, password)

            token = loginData
            // The profile is loaded before the token is announced, as in createAccount: the
            // token's subscribers read it (purchased tracks are skipped for anonymous users).
            fetchUserInfo()
            Sentry.setUser(User().also {
                it.id = loginData.userId
            })
            Batch.Profile.identify(loginData.userId)
            AppsFlyerLib.getInstance().setCustomerUserId(loginData.userId)
            Amplitude.getInstance().setUserId(loginData.userId)
            // Success is announced by posting the Token itself; logout posts an empty Token the
            // same way.
            eventBus.post(loginData)

        } catch (e: Exception) {
            Timber.w(e)
            eventBus.post(e)
        }

    }

    suspend fun reportIssue(songId: Long, timeStamp: Double?, chord: String?, instrument: String?, message: String?, issueType: String?, level: String?) {

        try {
            httpService.reportSong(songId, timeStamp, chord, instrument, message, issueType, level)


        } catch (e: Exception) {
            Timber.w(e)
            eventBus.post(e)
        }

    }

    suspend fun createAccount(email: String, password: String, coupon: String?) {

        try {

            val loginData = httpService.register(email, password, coupon)
            token = loginData
            // Runs after the token is stored and wipes local boxes only when a remembered user id
            // exists and differs from the cached profile's id.
            clearData()
            fetchUserInfo()
            Sentry.setUser(User().also {
                it.id = loginData.userId
            })
            Batch.Profile.identify(loginData.userId)
            AppsFlyerLib.getInstance().setCustomerUserId(loginData.userId)
            Amplitude.getInstance().setUserId(loginData.userId)
            eventBus.post(loginData)

        } catch (e: Exception) {
            Timber.w(e)
            eventBus.post(e)
        }
    }

    suspend fun fetchUserInfo() {
        // With an invalid token the flow keeps its current value and no request is made.
        if (!token.isValid)
            return

        try {
            // Re-emits the cached profile before the network call so collectors get a fresh value
            // even if the request fails.
            _userInfoFlow.emit(FlowData(userDao.getUser()))
            val info = httpService.getProfileInfo()
            userDao.saveUser(info)

            // subscriptionLevel reads userDao, so it already sees the profile saved above; a
            // downgrade clears the HD preference, which keeps allowKitHD false.
            if (subscriptionLevel < SubscriptionLevel.PRO)
                preferencesManager.wantKitHD = false

            val editor = Batch.Profile.editor()
            editor.setAttribute("user_first_name", info.firstname)
            editor.setAttribute("user_last_name", info.name)


            info.mainInstrument?.let { instrument ->
                preferencesManager.instrument = instrument
                editor.setAttribute("user_instrument", instrument.toString())
            }

            editor.save()

            preferencesManager.capo = info.useCapo

            // A different account logged in: wipe the previous user's local data
            if (preferencesManager.userId != 0 && info.id != preferencesManager.userId) {
                clearData()
                jamLoader.deleteAllJams()
                // clear() would also drop the user id and token, so both are written back right
                // after it.
                preferencesManager.clear()
                preferencesManager.userId = info.id
                preferencesManager.token = token
            }


            _userInfoFlow.emit(FlowData(info, true))
        } catch (e: Exception) {
            // On failure the cached profile is emitted with a false flag; IOExceptions are logged
            // as warnings and all other exceptions as errors.
            _userInfoFlow.emit(FlowData(userDao.getUser(), false))
            if (e is IOException)
                Timber.w(e)
            else
                Timber.e(e)
        }
    }

    val userMail: String? get() = userDao.getUser()?.email
    val userId: Int? get() = userDao.getUser()?.id

    /**
     * True when the flow holds no profile or a profile whose id is 0.
     */
    fun isAnonymous(): Boolean = userInfoFlow.value.data?.let { it.id == 0 } ?: true

    fun getUserFreeProducts(): List<FreeProduct>? = userDao.getUser()?.subscriptionFreeProducts

    /**
     * Returns NONE with no cached user or no product id; a product id matching neither PREMIUM nor
     * PRO also yields NONE.
     */
    val subscriptionLevel: SubscriptionLevel
        get() {
            val user = userDao.getUser() ?: return SubscriptionLevel.NONE
            val productId = user.productId ?: return SubscriptionLevel.NONE

            val end = user.subscriptionEndDateWithGracePeriod
            // The level survives 15 days beyond the grace end: with grace ending on day 1, day 10
            // still returns the paid level and day 17 returns NONE. A null end date never
            // downgrades.
            if (end != null && LocalDateTime.now() > end.plusDays(15))
                return SubscriptionLevel.NONE

            return when (productId) {
                SubscriptionId.PREMIUM.productId -> SubscriptionLevel.PREMIUM
                SubscriptionId.PRO.productId -> SubscriptionLevel.PRO
                else -> SubscriptionLevel.NONE
            }
        }

    /**
     * True only in the window after the grace end while subscriptionLevel is still paid, which is
     * at most the 15 extra days counted above.
     */
    fun shouldShowSubscriptionPopup(): Boolean {
        val end = userDao.getUser()?.subscriptionEndDateWithGracePeriod
                ?: return false
        return LocalDateTime.now() > end && subscriptionLevel != SubscriptionLevel.NONE
    }

    fun getRemainingDays(): Int {
        val endDate: LocalDateTime = userDao.getUser()?.subscriptionEndDate ?: return 0

        val currentDate: LocalDate = LocalDate.now()
        val endDateOnly: LocalDate = endDate.toLocalDate()

        // Counts calendar days and ignores the time of day: an end late tomorrow gives 1, an end
        // earlier today gives 0, and a past end gives a negative count.
        return ChronoUnit.DAYS.between(currentDate, endDateOnly).toInt()
    }

    /**
     * Any non-null medium other than "Android" or "Apple" is treated as WEB.
     */
    fun getSubscriptionOrigin(): SubscriptionOrigin? {
        val subscriptionMedium = userDao.getUser()?.subscriptionMedium
        return when {
            subscriptionMedium == "Android" -> {
                SubscriptionOrigin.ANDROID
            }
            subscriptionMedium == "Apple" -> {
                SubscriptionOrigin.APPLE
            }
            subscriptionMedium == null -> {
                null
            }
            else -> {
                SubscriptionOrigin.WEB
            }
        }
    }

    /**
     * Returns Credit(0) both for an invalid token and for any failure, so callers cannot tell a
     * failed request from zero credits.
     */
    suspend fun getCredits(): Credit {
        return try {
            if (token.isValid)
                httpService.getCredits()
            else
                Credit(0)
        } catch (e: Exception) {
            e.printStackTrace()
            Credit(0)
        }
    }

    /**
     * Not wrapped in try: failures propagate to the caller, and the event is posted only after the
     * purchase call returns.
     */
    suspend fun buySong(id: Long) {
        httpService.buySong(id)
        eventBus.post(BuySongEvent(id))
    }

    suspend fun updateProfileInfo(field: ProfileField, v: String) {
        try {
            httpService.updateProfile(mapOf(field.pName to v))
            eventBus.post(ProfileUpdatedEvent(field, v))

        } catch (e: Exception) {
            Timber.w(e)
            eventBus.post(e)
        }
    }

    suspend fun updateProfileBirtDate(v: Date) {
        // Locale.ENGLISH keeps the formatted digits ASCII whatever the device locale, so the
        // server receives a plain yyyy-MM-dd string.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val dateFormatted = format.format(v)
        try {
            httpService.updateProfile(mapOf(ProfileField.BIRTHDAY.pName to dateFormatted))
            eventBus.post(ProfileUpdatedEvent(ProfileField.BIRTHDAY, dateFormatted))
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

    suspend fun updateMainInstrument(newInstrument: Int) {
        try {
            // 0 means no instrument: the API expects the literal "null"
            val i = if (newInstrument == 0) "null" else newInstrument
            httpService.updateMainInstrument(i)
            // The Batch attribute receives "0" for no instrument, while the API receives "null".
            Batch.Profile.editor().setAttribute("user_instrument", newInstrument.toString()).save()
        } catch (e: Exception) {
            Timber.w(e)
            eventBus.post(e)

        }
    }

    /**
     * Posts no success event; only a failure reaches subscribers.
     */
    suspend fun updateCapo(capo: Boolean) {
        try {
            httpService.updateCapo(capo)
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
     * Not wrapped: errors propagate to the caller and no local data is cleared here.
     */
    suspend fun deleteAccount() = httpService.deleteAccount()

    private fun clearData() {
        // With no remembered user (0) nothing is removed; when the cached profile belongs to the
        // remembered user the method returns early, so the same account signing in again keeps its
        // data.
        if (preferencesManager.userId != 0) {
            userDao.getUser()?.let { user ->
                if (preferencesManager.userId == user.id)
                    return
            }
            // ProfileInfo is not in this list; logout removes it separately.
            boxStore.boxFor(SongItem::class.java).removeAll()
            boxStore.boxFor(OfflineNotify::class.java).removeAll()
            boxStore.boxFor(TrackVolume::class.java).removeAll()
            boxStore.boxFor(Favorite::class.java).removeAll()
            boxStore.boxFor(SearchRequest::class.java).removeAll()
            boxStore.boxFor(Vote::class.java).removeAll()
            boxStore.boxFor(Setlist::class.java).removeAll()
            boxStore.boxFor(SetlistEntry::class.java).removeAll()
            boxStore.boxFor(PurchasedTrack::class.java).removeAll()
            boxStore.boxFor(DownloadedTrack::class.java).removeAll()
        }
    }

    fun logout() {
        // The id is saved before the profile is deleted so that a later login by a different
        // account is detected by clearData and fetchUserInfo.
        userDao.getUser()?.id?.let { id ->
            preferencesManager.userId = id
        }
        boxStore.boxFor(ProfileInfo::class.java).removeAll()
        scope.launch {
            // Emits whatever userDao now returns after the removal, so collectors observe the
            // logged-out state.
            _userInfoFlow.emit(FlowData(userDao.getUser()))
        }
        // Cancels pending jam downloads through a service intent.
        context.startService(DownloadJamService.cancelAll(context))
        // A Token differing from the current one triggers the setter's refresh, which returns at
        // once if the new token is not valid.
        token = Token()
        Batch.Profile.identify(null)
        AppsFlyerLib.getInstance().setCustomerUserId(null)
        Amplitude.getInstance().setUserId(null)

        eventBus.post(token)


    }
}
