/*
 * Main screen that hosts the navigation graph, the tab widgets, the legal footer and the
 * window-inset padding. Incoming intents become navigation: a jamzone-scheme link is first turned
 * into redirect extras on the current intent, and then the extra checks in processIntent act on
 * them in the same pass. Between onStart and onStop the activity receives event-bus events, which
 * open the player, navigate to screens or show error toasts. A coroutine scope on the IO
 * dispatcher is created in onCreate, runs user-info fetches and votes, and is cancelled in
 * onDestroy. The companion object builds intents that carry one redirect flag each.
 */
package com.syvitro.jamzone

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.batch.android.Batch
import com.syvitro.jamzone.databinding.ActivityMainBinding
import com.syvitro.jamzone.fragments.SongListRequest
import com.syvitro.jamzone.fragments.VoteDialogFragment
import com.syvitro.jamzone.fragments.account.ShowMyProfileRequest
import com.syvitro.jamzone.fragments.account.myinfo.MyInformationsRequest
import com.syvitro.jamzone.fragments.myaccount.Redirection
import com.syvitro.jamzone.model.CatalogPlaylist
import com.syvitro.jamzone.model.DownloadedTrack
import com.syvitro.jamzone.model.Favorite
import com.syvitro.jamzone.model.SetlistEntry
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SongType
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.model.SubscriptionOrigin
import com.syvitro.jamzone.model.Token
import com.syvitro.jamzone.player.PlayerActivity
import com.syvitro.jamzone.service.AppReviewManager
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.analytics.SuggestSong
import com.syvitro.jamzone.service.catalog.CatalogManager
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.network.ResponseException
import com.syvitro.jamzone.service.player.OnSetlistEntrySelected
import com.syvitro.jamzone.service.playnotifier.PlayNotifierManager
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import com.syvitro.jamzone.service.sync.SyncManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.service.utils.ConnectivityManager
import com.syvitro.jamzone.service.vote.VoteManager
import com.syvitro.jamzone.utils.GoLinkEnum
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * The bottomNavigation, radioGroup and menu* views are nullable bindings because they exist only
 * in some layout variants, so every use goes through a safe call.
 */
class MainActivity : FragmentActivity() {
    /**
     * Holds the last error toast so that onRequestError can cancel it before showing the next one.
     */
    private var lastToast: Toast? = null
    /**
     * No synchronization is used, because the binding is only touched on the main thread; it is
     * inflated on first use by setContentView.
     */
    internal val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }
    private val eventBus: EventBus by inject()
    private val downloadedJamDao: DownloadedJamDao by inject()
    private val preferencesManager: PreferencesManager by inject()
    internal val userManager: UserManager by inject()
    private val voteManager: VoteManager by inject()
    private val catalogManager: CatalogManager by inject()
    private val syncManager: SyncManager by inject()
    private val purchasedManager: PurchasedManager by inject()
    private val playNotifierManager: PlayNotifierManager by inject()
    private val connectivityManager: ConnectivityManager by inject()

    internal val appReviewManager: AppReviewManager by inject()

    /**
     * Set in onCreate and cancelled in onDestroy; an event handler that launches on it before
     * onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope

    private val viewModel: MainActivityViewModel by viewModels()

    /**
     * Read from resources on every access, so it follows the resource qualifiers of the current
     * configuration.
     */
    val tablet: Boolean get() = resources.getBoolean(R.bool.tablet)

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        collectFlow()

        // Applies to the whole app process: a true preference forces light mode and anything else
        // forces dark mode.
        AppCompatDelegate.setDefaultNightMode(if (preferencesManager.playerLightMode) AppCompatDelegate.MODE_NIGHT_NO
        else AppCompatDelegate.MODE_NIGHT_YES)

        // Null when nothing has been played yet, and then no catalog lookup is made.
        val lastSongPlayed: DownloadedTrack? = downloadedJamDao.getLastPlayed()
        lastSongPlayed?.let { song -> catalogManager.getSongById(song.id) }

        // The root view gets only top padding, and the bottom and side insets are handed to child
        // views, so each area is padded exactly once.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            // Pad for system bars, system gestures and display cutout
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.systemGestures())
            val cutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())

            // The larger of the status bar and the cutout wins; for example, a 24px bar with a
            // 32px notch gives 32px.
            val top = max(systemBarsInsets.top, cutoutInsets.top)
            // Uses the gesture area or the navigation bar, whichever is taller, so content clears
            // both.
            val bottom = max(navigationInsets.bottom, systemBarsInsets.bottom)
            val left = cutoutInsets.left
            // The left side uses only the cutout, while the right side also accounts for a side
            // navigation bar.
            val right = max(cutoutInsets.right, systemBarsInsets.right)

            // Apply padding to the root view
            v.setPadding(0, top, 0, 0)

            binding.bottomNavigation?.setPadding(0, 0, 0, bottom)
            binding.mainLegalFooter.updatePadding(bottom = bottom)
            // The top padding is passed back unchanged; only tablet layouts pad the nav host at
            // the bottom, and other layouts give that inset to the bottom navigation and the
            // footer instead.
            binding.navHostFragment.updatePadding(left = left, top = binding.navHostFragment.paddingTop, right = right, bottom = if (tablet) bottom else 0)

            // The insets are returned unconsumed so that child views still receive them.
            insets
        }

        // The user-info fetch runs on IO, off the main thread.
        scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            userManager.fetchUserInfo()
        }

        // Tablets are locked to landscape and follow the sensor between its two sides, while other
        // devices follow the user's rotation setting.
        if (tablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }
        binding.environment.text = ""

        initRadioClick()

        // Reselecting a tab only navigates when the current destination differs from the tab's id;
        // for example, it returns to the tab root from a nested screen.
        binding.bottomNavigation?.setOnItemReselectedListener { item: MenuItem ->
            val currentDestination = findNavController().currentDestination
            if (currentDestination == null || currentDestination.id != item.itemId)
                selectTabFragment(item)
        }

        // Returning true lets the bar mark the item as selected.
        binding.bottomNavigation?.setOnItemSelectedListener { item: MenuItem ->
            selectTabFragment(item)
            true
        }

        binding.mainLegalFooterButton.setOnClickListener { acceptLegal() }
        // The footer stays visible until the user accepts, and onToken reads the flag again.
        binding.mainLegalFooter.isVisible = isLegalAccepted().not()
    }

    /**
     * Each radio button maps to a tab id that navigateToTab understands.
     */
    private fun initRadioClick() {
        binding.menuExplore?.setOnClickListener { navigateToTab(R.id.discover_fragment) }
        binding.menuSearch?.setOnClickListener { navigateToTab(R.id.menu_search) }
        binding.menuLibrary?.setOnClickListener { navigateToTab(R.id.menu_library) }
        binding.menuProfile?.setOnClickListener { navigateToTab(R.id.menu_profile) }
    }

    /**
     * Translates bottom-bar menu ids into the ids that navigateToTab expects; any other id,
     * including discover_fragment, leads to the discover screen.
     */
    private fun selectTabFragment(item: MenuItem) {
        when (item.itemId) {

            R.id.library_fragment -> navigateToTab(R.id.menu_library)
            R.id.search_fragment -> navigateToTab(R.id.menu_search)
            R.id.subscriptionFragment -> navigateToTab(R.id.subscriptionFragment)
            else -> navigateToTab(R.id.discover_fragment)
        }
    }

    override fun onStart()
    {
        super.onStart()
        // Registration is tied to the started state, so events posted while the activity is
        // stopped are not delivered to it.
        eventBus.register(this)
    }

    override fun onResume()
    {
        super.onResume()
        // Runs on every resume; onPause swaps in an empty intent so the same redirect is not
        // replayed on the next resume.
        processIntent()
    }

    override fun onPause()
    {
        super.onPause()
        intent = Intent()
    }

    override fun onStop()
    {
        super.onStop()
        eventBus.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any user-info fetch or vote still running.
        scope.cancel()
    }

    override fun attachBaseContext(newBase: Context?)
    {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity; a null context is passed through unchanged.
        super.attachBaseContext(newBase?.let { ViewPumpContextWrapper.wrap(it) })
    }

    override fun onNewIntent(intent: Intent)
    {
        super.onNewIntent(intent)
        // setIntent must come first, because processIntent reads the activity's intent; onResume
        // runs it again, but a handled redirect has by then been replaced with an empty intent.
        this.intent = intent
        processIntent()
        // Gives the new intent to the Batch SDK as well.
        Batch.onNewIntent(this, intent)
    }

    private fun isLegalAccepted(): Boolean =
            preferencesManager.legalAccepted

    private fun acceptLegal() {
        // Persists the acceptance before hiding the footer, so it stays hidden on later launches.
        preferencesManager.legalAccepted = true
        binding.mainLegalFooter.isGone = true
    }

    private fun collectFlow() {
        // The song flow is collected from the created state, while the two started-state
        // collectors pause whenever the activity is stopped.
        lifecycleScope.launchWhenCreated {
            catalogManager.songFlow.collect(SongFlowCollector(this@MainActivity))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.selectedTab.collect(TabListFlowCollector(this@MainActivity))
        }

        lifecycleScope.launchWhenStarted {
            userManager.userInfoFlow.collect(ProfileFlowCollector(this@MainActivity))
        }
    }

    /**
     * Deep-link data is converted first because redirectBatch only adds extras, and the flag
     * checks below must see them in the same call; when several flags are set, each one navigates
     * in turn.
     */
    private fun processIntent() {
        intent?.apply {
            // for Batch
            when {
                data == null -> {}
                // The host is split on underscores; for example, host search_blues gives
                // ["search", "blues"], a search redirect for "blues".
                data?.scheme == "jamzone" -> {
                    data?.host?.takeIf { it.isNotEmpty() }?.let { host: String ->
                        redirectBatch(host.split('_'))
                    }
                }
            }

            var processed = false
            // for purchase
            if (getBooleanExtra("REDIRECT_PURCHASE", false)) {
                processed = true

                // Tablets open the account screen with a redirection argument, while other devices
                // reset the graph, which clears the back stack, and then go straight to the
                // subscription screen.
                if (tablet) {
                    findNavController().navigate(
                        MainNavGraphDirections.actionGlobalMyAccountFragment()
                            .setRedirection(Redirection.SUBSCRIPTION))
                } else {
                    findNavController().apply {
                        setGraph(R.navigation.main_nav_graph)
                        navigate(MainNavGraphDirections.actionGlobalSubscriptionFragment())
                    }
                }
            }

            // for login
            if (getBooleanExtra("REDIRECT_LOGIN", false)) {
                processed = true

                // Same split as the purchase branch, with the login redirection and the login
                // screen.
                if (tablet) {
                    findNavController().navigate(
                        MainNavGraphDirections.actionGlobalMyAccountFragment()
                            .setRedirection(Redirection.LOGIN))
                } else {
                    findNavController().apply {
                        setGraph(R.navigation.main_nav_graph)
                        navigate(MainNavGraphDirections.actionGlobalLoginFragment())
                    }
                }
            }

            // for search
            if (getBooleanExtra("REDIRECT_SEARCH", false)) {
                processed = true

                // The bundle or its key may be missing, and orEmpty then opens search with empty
                // text.
                val bundle = getBundleExtra("REDIRECT_EXTRA_BUNDLE")
                findNavController().navigate(MainNavGraphDirections.actionGlobalSearchFragment().setTextToSearch(bundle?.getString("REDIRECT_SEARCH_PARAM_VALUE").orEmpty()))
            }

            // for library
            if (getBooleanExtra("REDIRECT_LIBRARY", false)) {
                processed = true
                // Setting selectedItemId fires the item-selected listener, which goes through
                // selectTabFragment to the library; without a bottom bar nothing happens.
                binding.bottomNavigation?.selectedItemId = R.id.library_fragment
            }

            // for settings
            if (getBooleanExtra("REDIRECT_SETTINGS", false)) {
                processed = true
                findNavController().navigate(MainNavGraphDirections.actionGlobalMyAccountFragment())
            }

            // for latency calibration
            if (getBooleanExtra("REDIRECT_CLICK", false)) {
                processed = true
                // The account screen goes on the stack first so that closing the latency dialog
                // lands there.
                findNavController().navigate(MainNavGraphDirections.actionGlobalMyAccountFragment())
                findNavController().navigate(MainNavGraphDirections.actionGlobalLatencyDialog())
            }

            // The intent is reset only when a flag was handled; otherwise the data stays as it
            // was.
            if (processed)
                this@MainActivity.intent = Intent()
        }
    }

    /**
     * split always has at least one element, because the caller passes only non-empty hosts.
     */
    private fun redirectBatch(split: List<String>) {
        // Locale.ROOT keeps the upper-casing independent of the device language. A name that is
        // not in OneLinkActionName is ignored.
        val action = split[0].uppercase(Locale.ROOT)
        val actionName = JamzoneApplication.OneLinkActionName.values().firstOrNull { it.name == action } ?: return

        // Most branches only add extras to the current intent; processIntent acts on them after
        // this call returns.
        when (actionName) {
            JamzoneApplication.OneLinkActionName.PURCHASE -> {
                intent.putExtra("REDIRECT_PURCHASE", true)
            }
            JamzoneApplication.OneLinkActionName.SEARCH -> {
                intent.putExtra("REDIRECT_SEARCH", true)
                intent.putExtra("REDIRECT_EXTRA_BUNDLE", Bundle().apply {
                    // Null when the link has no second segment, which processIntent turns into
                    // empty search text.
                    putString("REDIRECT_SEARCH_PARAM_VALUE", split.getOrNull(1))
                })
            }
            JamzoneApplication.OneLinkActionName.SELECTINSTRUMENT -> {
                intent.putExtra("REDIRECT_SETTINGS", true)
            }
            JamzoneApplication.OneLinkActionName.CLICKTRACKPAN -> {
                intent.putExtra("REDIRECT_CLICK", true)
            }
            JamzoneApplication.OneLinkActionName.LIBRARY -> {
                intent.putExtra("REDIRECT_LIBRARY", true)
            }
            // These actions are handled by the application, and the data is cleared so that a
            // later processIntent pass takes the data == null branch and does not redirect again.
            JamzoneApplication.OneLinkActionName.POPULAR,
            JamzoneApplication.OneLinkActionName.NEW,
            JamzoneApplication.OneLinkActionName.ME,
            JamzoneApplication.OneLinkActionName.PLAYLIST,
            JamzoneApplication.OneLinkActionName.PLAY -> {
                (application as JamzoneApplication).redirectOneLinks(split)
                intent.data = null
            }
            else -> {}
        }
    }

    /**
     * Brings both tab widgets in line with the given tab; PROFILE checks the subscriptionFragment
     * item in the bottom bar, and any other value leaves both widgets as they are.
     */
    internal fun checkTab(tab: TabList) {
        when (tab) {
            TabList.DISCOVER ->
            {
                binding.radioGroup?.check(R.id.menu_explore)
                binding.bottomNavigation?.menu?.findItem(R.id.discover_fragment)?.isChecked = true
            }
            TabList.SEARCH ->
            {
                binding.radioGroup?.check(R.id.menu_search)
                binding.bottomNavigation?.menu?.findItem(R.id.search_fragment)?.isChecked = true
            }
            TabList.LIBRARY ->
            {
                binding.radioGroup?.check(R.id.menu_library)
                binding.bottomNavigation?.menu?.findItem(R.id.library_fragment)?.isChecked = true
            }
            TabList.PROFILE ->
            {
                binding.radioGroup?.check(R.id.menu_profile)
                binding.bottomNavigation?.menu?.findItem(R.id.subscriptionFragment)?.isChecked = true
            }
            else ->
            { // Do nothing
            }
        }
    }

    /**
     * startActivity throws ActivityNotFoundException if no installed app can view the link.
     */
    fun openTerms() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    GoLinkEnum.TERMSLNK.createGoLink(this)
                )
            )
        )
    }

    fun openPrivacy() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    GoLinkEnum.PRIVACYLNK.createGoLink(this)
                )
            )
        )
    }

    fun openFAQ() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    GoLinkEnum.FAQLNK.createGoLink(this)
                )
            )
        )
    }

    /**
     * PRO subscribers get the pro terms, and every other level, NONE included, gets the free
     * terms.
     */
    fun openMusicLicense() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    if (userManager.subscriptionLevel == SubscriptionLevel.PRO)
                        GoLinkEnum.TERMSPROLNK.createGoLink(this)
                    else
                        GoLinkEnum.TERMSFREELNK.createGoLink(this)
                )
            )
        )
    }

    /**
     * A null origin does nothing; an ANDROID subscription opens the store's subscription page
     * directly, and every other origin shows a dialog with a help link.
     */
    fun openManageSubscription(){
        userManager.getSubscriptionOrigin()?.let { origin ->
            when(origin){
                SubscriptionOrigin.ANDROID ->{
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/account/subscriptions"
                        )
                        )
                    )
                }
                SubscriptionOrigin.APPLE -> {
                    manageSubscriptionPopup(
                        R.string.apps_alert_subscription_manage_unavailable_apple_message,
                        GoLinkEnum.MANAGEAPPLESUBSCRIPTIONHELPLNK
                    )
                }
                SubscriptionOrigin.WEB -> {
                    manageSubscriptionPopup(
                        R.string.apps_alert_subscription_manage_unavailable_web_message,
                        GoLinkEnum.MYSUBSCRIPTIONLNK
                    )
                }
                SubscriptionOrigin.AMAZON -> {
                    manageSubscriptionPopup(
                        R.string.apps_alert_subscription_manage_unavailable_amazon_message,
                        GoLinkEnum.MANAGEAMAZONSUBSCRIPTIONHELPLNK
                    )
                }
            }
        }
    }

    /**
     * The positive button opens the given help link and then dismisses the dialog, while the
     * negative button only dismisses it.
     */
    private fun manageSubscriptionPopup(@StringRes message: Int, goLinkEnum: GoLinkEnum){
            AlertDialog.Builder(this)
                .setTitle(R.string.apps_manage_subscription)
                .setMessage(message)
                .setPositiveButton(R.string.apps_learn_more) { dialog, _ ->
                    val intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse(goLinkEnum.createGoLink(this)))
                    startActivity(intent)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.apps_cancel){ dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    /**
     * All navigation in this activity goes through the controller of nav_host_fragment.
     */
    fun findNavController(): NavController {
        return findNavController(R.id.nav_host_fragment)
    }

    /**
     * Unknown ids fall through to discover, and an IllegalStateException from navigate is logged
     * and the tap is dropped instead of crashing.
     */
    fun navigateToTab(@IdRes id: Int) {
        try {
            findNavController().apply {
                navigate(when (id) {
                    R.id.menu_library -> MainNavGraphDirections.actionGlobalLibraryFragment()
                    R.id.subscriptionFragment -> MainNavGraphDirections.actionGlobalSubscriptionFragment()
                    R.id.menu_search -> MainNavGraphDirections.actionGlobalSearchFragment()
                    R.id.menu_profile -> MainNavGraphDirections.actionGlobalMyAccountFragment()
                    else -> MainNavGraphDirections.actionGlobalDiscoverFragment()
                })
            }
        } catch (e: IllegalStateException) {
            Timber.w(e)
        }
    }

    private fun showMyAccountFragment(fragment: Fragment, name: String) {
        findNavController().navigate(MainNavGraphDirections.actionGlobalSearchFragment())
    }

    private fun showFragment(fragment: Fragment, backstack: String?, tabResId: Int? = null) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.animator.fade_in, R.animator.fade_out,
                R.animator.fade_in, R.animator.fade_out)
            tabResId?.let { tabId: Int ->
                binding.radioGroup?.check(tabId)
            }
            replace(R.id.nav_host_fragment, fragment, backstack)
            backstack?.let(::addToBackStack)
            commit()
        }
    }

    /**
     * On each new token, the footer visibility is read again, presets and purchased tracks are
     * refreshed, and plays made offline are sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToken(token: Token)
    {
        binding.mainLegalFooter.isVisible = isLegalAccepted().not()

        syncManager.synchronizeAllPresets()
        purchasedManager.refreshPurchasedTracks()
        playNotifierManager.notifyOffline()
    }

    /**
     * Jamzone songs open the player; other types are suggestions, which need a valid token and
     * trigger a vote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSongSelected(song: SongItem)
    {
        when (song.type) {
            SongType.jamzone -> {
                // With no connection, no subscription and no purchase, the tap is ignored without
                // any feedback.
                if (connectivityManager.isOffline() && userManager.subscriptionLevel == SubscriptionLevel.NONE
                    && !purchasedManager.isPurchased(song.id)) {
                    return
                }

                startActivity(PlayerActivity.createPlayerIntent(baseContext, song.id))
            }
            else         -> {
                // Without a valid token, a dialog offers sign-in through the profile tab, and
                // nothing is voted.
                if (!userManager.token.isValid) {
                    AlertDialog.Builder(this, R.style.AlertDialog)
                        .setTitle(R.string.jz_search_suggestions_not_logged_title)
                        .setMessage(R.string.search_suggestions_not_logged_error)
                        .setPositiveButton(R.string.apps_signin) { _, _ ->
                            navigateToTab(R.id.menu_profile)
                        }
                        .setNegativeButton(R.string.apps_cancel){ _, _ ->
                        }
                        .create()
                        .show()
                    return
                }

                try {
                    // The analytics event is posted before the vote starts, and the vote itself
                    // runs on the IO scope.
                    eventBus.post(SuggestSong(song.id))
                    scope.launch {
                        voteManager.voteFor(song)
                    }
                    // hasVoted is read right away, while voteFor may still be running.
                    VoteDialogFragment.newInstance(voteManager.hasVoted(song))
                        .show(supportFragmentManager, "vote")
                } catch (e: Exception) {
                    Timber.w(e)
                    // The exception is reposted on the bus; if it is a ResponseException,
                    // onRequestError shows it as a toast.
                    eventBus.post(e)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetlistEntry(setlistEntry: SetlistEntry)
    {
        startActivity(PlayerActivity.createPlayerIntent(baseContext, setlistEntry))
    }

    /**
     * EventBus picks this overload by its parameter type, so both onSetlistEntry handlers can
     * coexist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetlistEntry(event: OnSetlistEntrySelected) {
        startActivity(PlayerActivity.createPlayerIntent(baseContext, event.jamId, event.index, event.items))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyTrackSelected(favorite: Favorite)
    {
        startActivity(PlayerActivity.createPlayerIntent(baseContext, favorite.id))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrackListRequest(req: SongListRequest)
    {
        findNavController().navigate(
            MainNavGraphDirections.actionGlobalSongListFragment(req)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlaylistRequest(playlist: CatalogPlaylist)
    {
        findNavController().navigate(MainNavGraphDirections.actionGlobalPlaylistContentFragment(playlist))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestShowMyProfile(req: ShowMyProfileRequest)
    {
        findNavController().navigate(MainNavGraphDirections.actionGlobalMyAccountFragment())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMyInformationsRequest(req: MyInformationsRequest)
    {
        findNavController().navigate(MainNavGraphDirections.actionGlobalMyInformationsFragment())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppResumedEvent(event: AppResumedEvent) {
        // Refreshes the user info on the IO scope whenever the app resumes.
        scope.launch {
            userManager.fetchUserInfo()
            withContext(Dispatchers.Main) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestError(req: ResponseException) {
        Timber.w(req)
        // Cancelling the previous toast makes fast repeated errors replace each other instead of
        // queueing.
        lastToast?.cancel()
        lastToast = Toast.makeText(this,
                                   req.getErrorMessage(resources),
                                   Toast.LENGTH_LONG)
        lastToast?.show()

    }

    companion object
    {
        // An empty redirect adds no flag, intentSupplier runs after the flag to add further
        // extras, and NEW_TASK lets callers start the activity from a context that is not an
        // activity.
        private fun createRedirectIntent(context: Context, redirect: String, intentSupplier: (Intent.() -> Unit)? = null) =
                Intent(context, MainActivity::class.java).apply {
                    if (redirect.isNotEmpty())
                    {
                        putExtra(redirect, true)
                    }
                    if (intentSupplier != null)
                    {
                        intentSupplier()
                    }
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

        fun createMainIntent(context: Context): Intent
        {
            return createRedirectIntent(context, "")
        }

        fun createRedirectLoginIntent(context: Context): Intent
        {
            return createRedirectIntent(context, "REDIRECT_LOGIN")
        }

        fun createRedirectPurchaseIntent(context: Context): Intent
        {
            return createRedirectIntent(context, "REDIRECT_PURCHASE")
        }

        fun createRedirectClickIntent(context: Context): Intent
        {
            return createRedirectIntent(context, "REDIRECT_CLICK")
        }

        fun createRedirectLibraryIntent(context: Context): Intent
        {
            return createRedirectIntent(context, "REDIRECT_LIBRARY")
        }

        fun createRedirectSettingsIntent(context: Context): Intent
        {
            return createRedirectIntent(context, "REDIRECT_SETTINGS")
        }

        // The bundle should hold REDIRECT_SEARCH_PARAM_VALUE, which processIntent reads as the
        // search text.
        fun createRedirectSearchIntent(context: Context, search: Bundle): Intent
        {
            return createRedirectIntent(context, "REDIRECT_SEARCH") {
                putExtra("REDIRECT_EXTRA_BUNDLE", search)
            }
        }
    }
}
