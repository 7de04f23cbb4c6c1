/*
 * Robolectric tests that drive MainActivity through the account, settings, subscription, login and
 * player screens against the local TestServer, then check what ended up in PreferencesManager, the
 * ObjectBox DAOs, the EventBus and the server's records. Each test makes a fresh account with the
 * server's register call, logs it in through UserManager, launches the activity and polls with
 * waitUntil until the expected fragment or state appears. The helpers at the end wrap navigation
 * (openAccount, openSetting, openPlans, waitFor), raw form POSTs to the server, and copying server
 * records into Gson objects. Helpers that read the nav host only work after launch has built the
 * activity.
 */
package com.syvitro.jamzone

import android.app.Dialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syvitro.jamzone.fragments.DiscoverFragment
import com.syvitro.jamzone.fragments.account.LoginFragment
import com.syvitro.jamzone.fragments.account.myinfo.MyInformationFragmentSettings
import com.syvitro.jamzone.fragments.myaccount.MyAccountFragment
import com.syvitro.jamzone.fragments.myaccount.MyAccountFragmentDirections
import com.syvitro.jamzone.fragments.myaccount.settings.AudioSettingsFragment
import com.syvitro.jamzone.fragments.myaccount.settings.LatencyDialog
import com.syvitro.jamzone.fragments.myaccount.settings.MixerSettingsFragment
import com.syvitro.jamzone.fragments.myaccount.settings.MyInstrumentSettingsFragment
import com.syvitro.jamzone.fragments.myaccount.settings.PlayerSettingsFragment
import com.syvitro.jamzone.fragments.myaccount.settings.SetlistSettingsFragment
import com.syvitro.jamzone.fragments.myaccount.settings.TrackMixDialog
import com.syvitro.jamzone.fragments.myaccount.settings.myinstrument.InstrumentChangedEvent
import com.syvitro.jamzone.fragments.myaccount.settings.myinstrument.MyInstrumentsFragment
import com.syvitro.jamzone.fragments.myaccount.settings.subscription.SubscriptionFragment
import com.syvitro.jamzone.model.OfflineNotify
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.player.PlayerActivity
import com.syvitro.jamzone.service.AppReviewManager
import com.syvitro.jamzone.service.PaidService
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.SubscriptionId
import com.syvitro.jamzone.service.analytics.PurchaseEnd
import com.syvitro.jamzone.service.analytics.ChangeTrackMix
import com.syvitro.jamzone.service.jam.DownloadJamService
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.jam.LoadingStatus
import com.syvitro.jamzone.service.player.Player
import com.syvitro.jamzone.service.player.PlayerService
import com.syvitro.jamzone.service.playnotifier.OfflineNotifyDao
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import com.syvitro.jamzone.service.sync.SyncManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.stubs.server.TestServer
import com.syvitro.jamzone.stubs.server.User
import com.syvitro.jamzone.utils.GoLinkEnum
import io.objectbox.BoxStore
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.net.URLEncoder
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer

/**
 * Tests share the global Koin container and the TestServer.server singleton, so each test makes
 * its own account rather than reusing one.
 */
class SettingsJobsTest : AppTestBase() {

    @Test
    fun accountScreenOnPhoneShowsProfileLinksCreditsAndOpensPremiumPlans() {
        // A new account has no product, so the badge should show the free plan and the premium
        // banner should be visible.
        val user = signedIn(newAccount())
        val activity = launch()
        val view = activity.openAccount().requireView()
        // The user name is filled in only after user info loads, so the test polls before
        // asserting.
        waitUntil { view.text(R.id.txv_user_name) == user.email }
        assertEquals(activity.getString(R.string.jz_plan_free), view.text(R.id.txv_subscription_badge))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.cdv_premium_banner).visibility)

        // Each click starts one activity, and nextStartedActivity consumes it, so every button is
        // checked against the go link that GoLinkEnum builds for it.
        mapOf(
            R.id.btn_settings_tos to GoLinkEnum.TERMSLNK, R.id.btn_settings_privacy to GoLinkEnum.PRIVACYLNK,
            R.id.btn_settings_help_center to GoLinkEnum.FAQLNK, R.id.btn_settings_licence to GoLinkEnum.TERMSFREELNK,
        ).forEach { (button, link) ->
            view.click(button)
            assertEquals(link.createGoLink(activity), shadowOf(activity).nextStartedActivity.dataString)
        }
        // Tapping the build version shows an alert dialog with the audio library credit.
        view.click(R.id.txv_build_version)
        assertEquals(activity.getString(R.string.superpowered_credit), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        view.click(R.id.btn_premium_banner)
        // The premium banner opens the subscription screen on page 0, the Premium tab.
        assertEquals(0, activity.waitFor<SubscriptionFragment>().requireView().findViewById<ViewPager2>(R.id.vp_subscription).currentItem)
    }

    @Test
    fun accountScreenOnTabletOpensSettingsAndProPlansBesideTheMenu() {
        // The sw600dp qualifier selects the tablet layout, in which the account screen holds its
        // own NavHostFragment (nav_host_setting) for settings pages.
        RuntimeEnvironment.setQualifiers("+sw600dp")
        // Product 1701 gives the Premium level, as
        // subscriptionLevelFollowsTheProfileUntilFifteenDaysPastTheGracePeriod also checks.
        signedIn(newAccount { productId = 1701 })
        val activity = launch()
        activity.findViewById<View>(R.id.menu_profile).performClick()
        val account = activity.waitFor<MyAccountFragment>()
        val view = account.requireView()
        val settings = account.childFragmentManager.findFragmentById(R.id.nav_host_setting) as NavHostFragment
        // A Premium user gets the pro banner in place of the premium one.
        waitUntil { view.text(R.id.txv_subscription_badge) == activity.getString(R.string.jz_plan_premium) }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.cdv_pro_banner).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.cdv_premium_banner).visibility)
        // With no choice made yet, the settings pane shows MyInformationFragmentSettings.
        waitUntil { settings.shown() is MyInformationFragmentSettings }

        view.click(R.id.btn_settings_audio)
        waitUntil { settings.shown() is AudioSettingsFragment }
        view.click(R.id.btn_pro_banner)
        waitUntil { settings.shown() is SubscriptionFragment }
        // The pro banner opens the subscription screen on page 1, the Pro tab.
        assertEquals(1, settings.shown()!!.requireView().findViewById<ViewPager2>(R.id.vp_subscription).currentItem)
        // The main host still shows the account screen, so the settings pages opened inside the
        // nested host.
        assertTrue(activity.host().shown() === account)
    }

    @Test
    fun audioSettingsSwitchAProUserToHdAndInvalidateDownloadedSongs() {
        // Product 1702 gives the Pro level.
        signedIn(newAccount { productId = 1702 })
        val dao = koin<DownloadedJamDao>()
        // Seeds a local record of song 101 marked AVAILABLE with a checksum, so the test can watch
        // the HD switch reset it.
        dao.update(101, false) { it.status = LoadingStatus.AVAILABLE; it.md5 = "5d41402abc4b2a76b9719d911017c592" }
        val activity = launch()
        // The quality choice depends on the level, so the test waits for PRO before opening the
        // audio settings.
        waitUntil { koin<UserManager>().subscriptionLevel == SubscriptionLevel.PRO }
        val view = activity.openSetting<AudioSettingsFragment>(R.id.btn_settings_audio).requireView()

        view.click(R.id.rdb_quality_high)
        // After the confirmation, HD is wanted and allowed, and the downloaded song drops back to
        // NONE.
        tapLatestDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(koin<PreferencesManager>().wantKitHD)
        assertEquals(LoadingStatus.NONE, dao.get(101, false)!!.status)
        assertTrue(koin<UserManager>().allowKitHD)
    }

    @Test
    fun mixerSettingsAndTheTrackMixDialogSaveTheMix() {
        // Registered before launch so that every ChangeTrackMix and InstrumentChangedEvent posted
        // by the app is recorded.
        val posted = Posted().also { koin<EventBus>().register(it) }
        val activity = launch()
        val prefs = koin<PreferencesManager>()
        val view = activity.openSetting<MixerSettingsFragment>(R.id.btn_settings_mixer).requireView()

        // Clicking the stage row sets stageMix and moves the check from Default to Stage.
        view.click(R.id.pan_stage_click)
        assertTrue(prefs.stageMix && view.checked(R.id.pan_stage) && !view.checked(R.id.pan_default))
        // Each switch starts off, since one click each leaves all four preferences true.
        listOf(R.id.sw_mute_precount, R.id.sw_skip_precount, R.id.sw_auto_mute, R.id.sw_sing_while_playing).forEach { view.click(it) }
        assertTrue(prefs.mutePrecount && prefs.skipPrecount && prefs.autoMute && prefs.singWhilePlay)

        // The account screen's own action to the dialog: no button of the app navigates it.
        activity.host().navController.popBackStack()
        // popBackStack first puts the account screen back on top, because the action belongs to
        // MyAccountFragment's graph.
        activity.host().navController.navigate(MyAccountFragmentDirections.actionMyAccountFragmentToTrackMixDialog())
        val dialog = activity.waitForDialog<TrackMixDialog>()
        // The dialog starts from the saved preference, which the settings click above set to
        // stage.
        assertTrue(dialog.view(R.id.pan_stage).let { (it as CompoundButton).isChecked })
        dialog.view(R.id.pan_default).performClick()
        assertFalse(prefs.stageMix)
        // Stage unchecks Default, as a radio group does.
        dialog.view(R.id.pan_stage).performClick()
        assertTrue(prefs.stageMix && !(dialog.view(R.id.pan_default) as CompoundButton).isChecked)
        // Only the dialog's two clicks posted ChangeTrackMix; the assertion also requires that the
        // mixer-settings click posted none.
        assertEquals(listOf(false, true), posted.events.filterIsInstance<ChangeTrackMix>().map { it.stageMix })
    }

    @Test
    fun playerAndSetlistSettingsSaveTheirSwitches() {
        val activity = launch()
        val prefs = koin<PreferencesManager>()
        val player = activity.openSetting<PlayerSettingsFragment>(R.id.btn_settings_player).requireView()
        // One click flips each switch, so the first four start on and the last two start off.
        listOf(R.id.sw_lyrics, R.id.sw_chords, R.id.sw_grid, R.id.sw_waveform, R.id.sw_lightmode, R.id.sw_one_tap).forEach { player.click(it) }
        assertEquals(
            listOf(false, false, false, false, true, true),
            listOf(prefs.showLyrics, prefs.showChords, prefs.showGrid, prefs.showWaveform, prefs.playerLightMode, prefs.playerOneTap),
        )

        // Back to the account screen, so openSetting can reuse it instead of going through
        // Discover.
        activity.host().navController.popBackStack()
        val setlist = activity.openSetting<SetlistSettingsFragment>(R.id.btn_settings_setlist).requireView()
        // Clicking a row toggles its switch, as the check on sw_auto_next shows.
        setlist.click(R.id.cl_autonext)
        setlist.click(R.id.cl_autoplay)
        assertTrue(prefs.autoNext && prefs.autoplay && setlist.checked(R.id.sw_auto_next))
    }

    @Test
    fun myInstrumentIsSavedHereAndOnTheServerAndAnnouncedToThePlayer() {
        val user = signedIn(newAccount())
        val posted = Posted().also { koin<EventBus>().register(it) }
        val activity = launch()
        val results = CopyOnWriteArrayList<String>()
        // Collects each fragment result key the instrument list sends to the activity's fragment
        // manager.
        activity.supportFragmentManager.setFragmentResultListener(MyInstrumentsFragment.MY_INSTRUMENT_CHANGED_RESULT_KEY, activity) { key, _ -> results += key }
        val settings = activity.openSetting<MyInstrumentSettingsFragment>(R.id.btn_my_instrument)
        // The instrument list is a child fragment inside MyInstrumentSettingsFragment.
        val instruments = settings.childFragmentManager.findFragmentById(R.id.fcv_my_instruments)!!.requireView()

        // Instrument items use the instrument id as their view id, so 132 both finds the item and
        // is the value saved.
        instruments.click(132)
        assertEquals(132, koin<PreferencesManager>().instrument)
        assertEquals(listOf(MyInstrumentsFragment.MY_INSTRUMENT_CHANGED_RESULT_KEY), results)
        // The server copy is updated asynchronously, so the test polls the server's user.
        waitUntil { user.mainInstrument == 132 }
        // The capo options are shown for this instrument, which lets the test reach sw_capo.
        assertEquals(View.VISIBLE, instruments.findViewById<View>(R.id.grp_capo).visibility)
        instruments.click(R.id.sw_capo)
        assertTrue(koin<PreferencesManager>().capo)
        waitUntil { user.useCapo }

        activity.host().navController.popBackStack()
        // The test expects InstrumentChangedEvent by the time the settings screen has been left.
        waitUntil { InstrumentChangedEvent in posted.events }
    }

    @Test
    fun latencyLinkPlaysTheDemoClickAndSavesTheCorrection() {
        // The click plays on an endless animator: frames run only when the test moves the clock.
        ShadowChoreographer.setPaused(true)
        // The clicktrackpan deep link opens LatencyDialog over the account screen.
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("jamzone://clicktrackpan")))
        val dialog = activity.waitForDialog<LatencyDialog>()
        assertTrue(activity.host().shown() is MyAccountFragment)
        val player = koin<Player>()
        waitUntil { player.jam != null }
        // The demo click is loaded as a jam whose song id is 0.
        assertEquals(0L, player.jam!!.song.id)
        // Moves the clock 20 ms so the paused animator runs and playback starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertTrue(player.playing)

        val bar = dialog.view(R.id.latency_bar) as SeekBar
        // The listener is called directly with fromUser true, the way a drag reports it.
        bar.progress = 25
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 25, true)
        // Each seek bar step is 10 ms: progress 25 gives 250 ms on the player, in preferences and
        // in the label.
        assertEquals(250, player.latencyCorrecter.latency.inMillis)
        assertEquals(250, koin<PreferencesManager>().latencyCorrection)
        assertEquals("250 ms", (dialog.view(R.id.latency_text) as TextView).text.toString())
    }

    @Test
    fun subscribingReachesTheStoreWhichLeavesTheUserUnpaid() {
        val user = signedIn(newAccount())
        val activity = launch()
        // Page 0 is Premium, whose order below carries product 1701.
        val feature = activity.openPlans(0)
        val price = activity.getString(R.string.jz_plan_upgrade_cta, "4.99 €")
        // The button shows the formatted price only once the store's price has loaded.
        waitUntil { feature.text(R.id.btn_subscribe) == price }

        feature.click(R.id.btn_subscribe)
        // The subscribe click creates an order on the server, which is kept as a JSON record per
        // user.
        waitUntil { records(TestServer.server.orders).any { it["user_id"].asLong == user.id } }
        val order = records(TestServer.server.orders).single { it["user_id"].asLong == user.id }
        assertEquals(1701, order["product_id"].asInt)
        assertEquals("created", order["status"].asString)
        // After validation ends, a fresh profile still has no product, because the store never
        // confirmed the order.
        waitUntil { !koin<PaidService>().validationInProcess.value }
        runBlocking { koin<UserManager>().fetchUserInfo() }
        assertNull(user.productId)
        assertEquals(SubscriptionLevel.NONE, koin<UserManager>().subscriptionLevel)
        // An unvalidated purchase leaves the user on the subscription screen.
        assertTrue(activity.host().shown() is SubscriptionFragment)

        // A purchase the store did validate would end on Discover.
        koin<EventBus>().post(PurchaseEnd(SubscriptionId.PREMIUM, 4.99, "EUR", order["order_id"].asString))
        // Posting PurchaseEnd with the order id stands for a validated purchase and moves the app
        // to Discover.
        activity.waitFor<DiscoverFragment>()
    }

    @Test
    fun subscriptionSendsAnonymousUsersToLogInAndManagesBySubscriptionOrigin() {
        val anonymous = launch()
        // An anonymous user who taps subscribe is sent to the login screen.
        anonymous.openPlans(0).click(R.id.btn_subscribe)
        anonymous.waitFor<LoginFragment>()

        // Subscribers have no subscription tab: they come through the purchase link.
        val user = signedIn(newAccount { productId = 1701; subscriptionMedium = "Apple" })
        // A new activity is launched so the app reloads the signed-in profile and takes the
        // purchase link.
        val activity = launch(PURCHASE_LINK)
        val premium = activity.plansPage(0)
        // A subscriber's button becomes the manage action instead of a price.
        waitUntil { premium.text(R.id.btn_subscribe) == activity.getString(R.string.apps_manage_subscription) }
        premium.click(R.id.btn_subscribe)
        val help = ShadowAlertDialog.getLatestAlertDialog()
        // An Apple-origin subscription cannot be managed here: the app explains why, and
        // confirming opens the Apple help go link.
        assertEquals(activity.getString(R.string.apps_alert_subscription_manage_unavailable_apple_message), shadowOf(help).message)
        tapLatestDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(GoLinkEnum.MANAGEAPPLESUBSCRIPTIONHELPLNK.createGoLink(activity), shadowOf(activity).nextStartedActivity.dataString)

        // Edits the server's user in place, and the next launch reads it again.
        user.apply { productId = 1702; subscriptionMedium = "Android" }
        val again = launch(PURCHASE_LINK)
        waitUntil { koin<UserManager>().subscriptionLevel == SubscriptionLevel.PRO }
        val pro = again.plansPage(1)
        waitUntil { pro.text(R.id.btn_subscribe) == again.getString(R.string.apps_manage_subscription) }
        pro.click(R.id.btn_subscribe)
        // An Android-origin subscription opens the Play Store's subscription page.
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(again).nextStartedActivity.dataString)
    }

    @Test
    fun logInSyncsPresetsRefreshesPurchasesAndSendsOfflinePlays() {
        // Purchase 102 exists only on the server before login.
        val user = newAccount { purchased += 102L }
        val dao = koin<DownloadedJamDao>()
        // A local preset for 103 (pitch 3) that the server does not have.
        dao.update(103, false) { it.pitch = 3 }
        // Records a play of song 104 made while offline.
        koin<OfflineNotifyDao>().apply { updatePlay(create(104)) }
        // PRESET gives a fresh object on each read, so setting song 101 and pitch -2 here changes
        // no other test's copy.
        definePresets(user, PRESET.apply { addProperty("song_id", 101); addProperty("pitch", -2) })
        val activity = launch()

        // Logging in after launch starts the sync, so the server preset arrives, the local one is
        // sent, purchases refresh and the offline play goes out.
        signedIn(user)
        waitUntil { dao.get(101, false)?.pitch == -2 }
        waitUntil { presetOnServer(user, 103)?.get("pitch")?.asInt == 3 }
        waitUntil { koin<PurchasedManager>().isPurchased(102) }
        waitUntil { records(TestServer.server.plays).any { it["user_id"].asLong == user.id && it["event"].asString == "offline" && it["song_id"].asLong == 104L } }
        // The app stays on Discover throughout the sync.
        assertTrue(activity.host().shown() is DiscoverFragment)
    }

    @Test
    fun playsReachTheServerWithTheirEndAndAPlayMadeOfflineIsSentAtTheNextLogin() {
        // Frames run only when playAndClose moves the clock.
        ShadowChoreographer.setPaused(true)
        val user = newAccount()
        val main = launch()
        // Logged out, the server refuses the begin: the play is kept offline.
        playAndClose(main) { koin<BoxStore>().boxFor(OfflineNotify::class.java).count() == 1L }
        signedIn(user)
        // After login the stored play reaches the server as an "offline" event with a positive
        // duration.
        waitUntil { plays(user).any { it["event"].asString == "offline" && it["duration"].asLong > 0 } }

        // Logged in, the play is reported live, so the test closes the player once "begin"
        // arrives.
        playAndClose(main) { plays(user).any { it["event"].asString == "begin" } }
        waitUntil { plays(user).map { it["event"].asString } == listOf("offline", "begin", "end") }
        // begin and end share a play_id, which pairs them on the server.
        assertEquals(plays(user)[1]["play_id"], plays(user)[2]["play_id"])
    }

    @Test
    fun aLongPlayOfTheLastSongAsksForAReviewAtStart() {
        // The review library's own fake stands for the Play Store, which the host lacks.
        GlobalContext.get().loadModules(
            listOf(module { single<ReviewManager> { FakeReviewManager(androidContext()) }; single { AppReviewManager(get(), get(), get()) } }),
        )
        val prefs = koin<PreferencesManager>()
        // Install date 8 days back and 5 launches are set before launch, which then must request a
        // review.
        prefs.reviewInstallDate = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)
        prefs.reviewLaunchCount = 5
        // 25 s of the 28 s of song 102, which is not free.
        val now = System.currentTimeMillis()
        koin<DownloadedJamDao>().update(102, false) { it.lastPlay = Date(now - 60_000); it.lastPlayEnd = Date(now - 35_000) }

        launch()
        // A non-zero last request date shows that the review flow ran.
        waitUntil { prefs.reviewLastRequestDate != 0L }
    }

    @Test
    fun subscriptionLevelFollowsTheProfileUntilFifteenDaysPastTheGracePeriod() {
        // daysAgo(14) is in seconds, so the grace period ended 14 days ago and PRO still holds.
        val user = signedIn(newAccount { productId = 1702; subscriptionEndDateWithGracePeriod = daysAgo(14) })
        val users = koin<UserManager>()
        // Fetches the profile again each time, so edits to the server user take effect before the
        // level is read.
        fun level(): SubscriptionLevel = runBlocking { users.fetchUserInfo() }.let { users.subscriptionLevel }
        assertEquals(SubscriptionLevel.PRO, level())
        user.subscriptionEndDateWithGracePeriod = daysAgo(16)
        // At 16 days past the grace period, the level drops to NONE.
        assertEquals(SubscriptionLevel.NONE, level())
        user.productId = 1701
        user.subscriptionEndDateWithGracePeriod = null
        // With product 1701 and no end date, the level is PREMIUM; product 4 gives NONE.
        assertEquals(SubscriptionLevel.PREMIUM, level())
        user.productId = 4
        assertEquals(SubscriptionLevel.NONE, level())
    }

    @Test
    fun hdIsOnlyForProUsers() {
        signedIn(newAccount { productId = 1701 })
        val prefs = koin<PreferencesManager>()
        // A Premium user who wants HD has the preference cleared once the level is known.
        prefs.wantKitHD = true
        val activity = launch()
        waitUntil { koin<UserManager>().subscriptionLevel == SubscriptionLevel.PREMIUM && !prefs.wantKitHD }
        assertFalse(koin<UserManager>().allowKitHD)

        val view = activity.openSetting<AudioSettingsFragment>(R.id.btn_settings_audio).requireView()
        assertTrue(view.checked(R.id.rdb_quality_standard))
        // For a non-Pro user, HD opens the pro-feature offer instead of switching.
        view.click(R.id.rdb_quality_high)
        val offer = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.jz_alert_audio_format_pro_feature_message), shadowOf(offer).message)
        tapLatestDialog(DialogInterface.BUTTON_POSITIVE)
        // Confirming the offer opens the Pro tab, and the preference and the standard radio stay
        // as they were.
        assertEquals(1, activity.waitFor<SubscriptionFragment>().requireView().findViewById<ViewPager2>(R.id.vp_subscription).currentItem)
        assertFalse(prefs.wantKitHD)
        assertTrue(view.checked(R.id.rdb_quality_standard))
    }

    @Test
    fun presetsMergeByTheirLastUpdateDate() {
        val user = signedIn(newAccount())
        val dao = koin<DownloadedJamDao>()
        val sync = koin<SyncManager>()
        // Both local presets are stamped at 1_000, older than any date the server will hold.
        dao.update(101, false) { it.pitch = 1; it.dateLastUpdate = 1_000 }
        dao.update(102, false) { it.pitch = 1; it.dateLastUpdate = 1_000 }
        // The first push uploads both presets, which leaves the server holding songs 101 and 102.
        runBlocking { sync.pushPresets() }
        assertEquals(setOf(101L, 102L), user.songSettings.keys)

        // Another device changes 101 later and adds 103; this one changes 102 later still.
        val changed = presetOnServer(user, 101)!!.apply { addProperty("pitch", 5); addProperty("date_last_update", 2_000_000_000L) }
        definePresets(user, changed, changed.deepCopy().apply { addProperty("song_id", 103) })
        // Local 102 at 2_100_000_000 is newer than the server's 1_000, so it should be uploaded.
        dao.update(102, false) { it.pitch = 4; it.dateLastUpdate = 2_100_000_000L }
        koin<PreferencesManager>().lastVersionCode = 159
        // Not awaited, so the test polls the server; once 102 is there, it reads the downloaded
        // 101 and 103.
        sync.synchronizeAllPresets()

        waitUntil { presetOnServer(user, 102)!!["pitch"].asInt == 4 }
        assertEquals(5, dao.get(101, false)!!.pitch)
        assertEquals(5, dao.get(103, false)!!.pitch)
    }

    // ---------------------------------------------------------------- helpers

    class Posted {
        /**
         * A copy-on-write list, because EventBus may deliver from the posting thread while the
         * test reads it.
         */
        val events = CopyOnWriteArrayList<Any>()

        @Subscribe
        fun on(event: ChangeTrackMix) { events += event }

        @Subscribe
        fun on(event: InstrumentChangedEvent) { events += event }
    }

    /**
     * Resolves T from the global Koin container, with the type taken from the call site.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** A new account on the local server, made through its sign-up call. */
    private fun newAccount(configure: User.() -> Unit = {}): User {
        // The counter and nanoTime keep emails unique across tests and runs.
        val email = "settings${counter.incrementAndGet()}.${System.nanoTime()}@jam.test"
        post("register", "email=$email&password=$PASSWORD")
        // configure runs on the server's own User object, so products and dates set there are what
        // the app fetches.
        return TestServer.server.userByEmail(email).apply(configure)
    }

    /** Logs the account in through the app, as its login screen does. */
    private fun signedIn(user: User): User = user.also { runBlocking { koin<UserManager>().login(it.email, PASSWORD) } }

    /** Saves presets on the server for [user] as another device of theirs does. */
    private fun definePresets(user: User, vararg presets: JsonObject) {
        // Gets a server token of its own, apart from the app's session, as a second device would.
        val token = JsonParser.parseString(post("auth", "login=${user.email}&password=$PASSWORD")).asJsonObject["token"].asString
        // The presets go as a URL-encoded JSON array in the payload form field.
        val payload = URLEncoder.encode(JsonArray().apply { presets.forEach(::add) }.toString(), "UTF-8")
        post("song/settings/define", "payload=$payload", token)
    }

    /** The preset of [songId] that the server keeps for [user]. */
    private fun presetOnServer(user: User, songId: Long): JsonObject? = (user.songSettings as Map<*, *>)[songId]?.let { json(it) }

    /** The server's records, read through their text: the server's JSON classes are not the sandbox's. */
    private fun records(list: List<*>): List<JsonObject> = synchronized(list) { list.map { json(it!!) } }

    /**
     * Reparses the object's text into a Gson object in the test's own classes.
     */
    private fun json(serverJson: Any): JsonObject = JsonParser.parseString(serverJson.toString()).asJsonObject

    private fun post(path: String, form: String, token: String? = null): String {
        val connection = URL(TestServer.server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(form.toByteArray()) }
        // Any status other than 200 fails the test with the path and code.
        check(connection.responseCode == 200) { "POST $path: ${connection.responseCode}" }
        return connection.inputStream.bufferedReader().readText()
    }

    /** What the server recorded of [user]'s plays of song 101. */
    private fun plays(user: User) = records(TestServer.server.plays).filter { it["user_id"].asLong == user.id && it["song_id"].asLong == 101L }

    /** Opens song 101 in the player as Discover does, plays it until [begun] and closes it; the system then destroys the service. */
    private fun playAndClose(main: MainActivity, begun: () -> Boolean) {
        val app = RuntimeEnvironment.getApplication()
        // Services are built by Robolectric, and bindService to PlayerService is answered with the
        // built service's binder.
        val service = Robolectric.buildService(PlayerService::class.java).create()
        val downloads = Robolectric.buildService(DownloadJamService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), service.get().onBind(null))
        val player = Robolectric.buildActivity(PlayerActivity::class.java, PlayerActivity.createPlayerIntent(main, 101)).setup()
        // Each pass hands every pending startService intent to PlayerService or, for any other
        // component, DownloadJamService, then moves the clock 16 ms and checks the condition.
        fun runUntil(condition: () -> Boolean) = waitUntil {
            generateSequence { shadowOf(app).nextStartedService }.forEach {
                (if (it.component?.className == PlayerService::class.java.name) service else downloads).withIntent(it).startCommand(0, 1)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            condition()
        }
        val play = { player.get().findViewById<View?>(R.id.btn_play_pause) }
        // Waits until the service has loaded the jam and the play button exists.
        runUntil { player.get().playerService?.player?.jam != null && play() != null }
        play()!!.performClick()
        runUntil(begun)
        player.get().findViewById<View>(R.id.cdv_close_player).performClick()
        // The activity is torn down through its lifecycle before the services, as the system
        // would.
        player.pause().stop().destroy()
        service.destroy()
        downloads.destroy()
    }

    /**
     * Unix seconds for the given number of days before now, matching the profile's end-date field.
     */
    private fun daysAgo(days: Long) = System.currentTimeMillis() / 1000 - TimeUnit.DAYS.toSeconds(days)

    /**
     * setup takes the activity through create, start and resume before returning it.
     */
    private fun launch(intent: Intent? = null): MainActivity =
        (if (intent == null) Robolectric.buildActivity(MainActivity::class.java) else Robolectric.buildActivity(MainActivity::class.java, intent))
            .setup().get()

    /** The account screen, reached on a phone through Discover's settings button. */
    private fun MainActivity.openAccount(): MyAccountFragment {
        waitFor<DiscoverFragment>().requireView().findViewById<View>(R.id.btn_settings).performClick()
        return waitFor()
    }

    private inline fun <reified F : Fragment> MainActivity.openSetting(button: Int): F {
        // Runs pending main-looper work so that any navigation settles before the shown fragment
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        (host().shown() as? MyAccountFragment ?: openAccount()).requireView().click(button)
        return waitFor()
    }

    /** The page of the subscription tab for [tab] (0 Premium, 1 Pro), reached from the bottom bar. */
    private fun MainActivity.openPlans(tab: Int): View {
        waitFor<DiscoverFragment>()
        findViewById<View>(R.id.subscriptionFragment).performClick()
        return plansPage(tab)
    }

    private fun MainActivity.plansPage(tab: Int): View {
        val plans = waitFor<SubscriptionFragment>()
        val pager = plans.requireView().findViewById<ViewPager2>(R.id.vp_subscription)
        pager.setCurrentItem(tab, false)
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, taken
        // here to match the tab, so the test waits until that page has a view.
        waitUntil { plans.childFragmentManager.findFragmentByTag("f$tab")?.view != null }
        return plans.childFragmentManager.findFragmentByTag("f$tab")!!.requireView()
    }

    /**
     * The nav host's primary navigation fragment is its current destination.
     */
    private fun NavHostFragment.shown(): Fragment? = childFragmentManager.primaryNavigationFragment

    private fun MainActivity.host() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private inline fun <reified F : Fragment> MainActivity.waitFor(): F {
        // Waits for the type and for a created view, so requireView on the result does not throw.
        waitUntil { host().shown() is F && host().shown()!!.view != null }
        return host().shown() as F
    }

    private inline fun <reified F : androidx.fragment.app.DialogFragment> MainActivity.waitForDialog(): Dialog {
        // Dialog destinations are children of the nav host's fragment manager; the test waits
        // until one of type F is showing.
        waitUntil { host().childFragmentManager.fragments.any { it is F && it.dialog?.isShowing == true } }
        return (host().childFragmentManager.fragments.single { it is F } as F).requireDialog()
    }

    private fun Dialog.view(id: Int): View = findViewById(id)

    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
    }

    /** Taps a button of the dialog shown last; its listener runs on the main looper. */
    private fun tapLatestDialog(button: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        // Idles the main looper so the listener's work has finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.checked(id: Int) = findViewById<CompoundButton>(id).isChecked

    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    companion object {
        private const val PASSWORD = "secret1"
        // A getter, so each launch gets a fresh Intent.
        private val PURCHASE_LINK get() = Intent(Intent.ACTION_VIEW, Uri.parse("jamzone://purchase"))

        /** A preset as the app sends it: master volume first, volumes on the 0..100 scale. */
        private val PRESET get() = JsonParser.parseString(
            """{"pitch":0,"precount":true,"level":2,"tempo":0,"capo":-1,"date_last_update":${System.currentTimeMillis() / 1000},
            "loop_indexes":[],"tracks":[{"trackNumber":0,"volume":100.0,"muted":1,"solo":false,"pan":0}],"pinned_diagrams":[],
            "guitar_pinned_diagrams":[],"alternative_guitar_diagrams":[],"guitar_tuning":0}"""
        ).asJsonObject
        // Shared by all tests so that account emails differ.
        private val counter = AtomicInteger()
    }
}
