/*
 * Hosts the song player screen. It resolves the requested song id from a deep link or the intent
 * extras, waits for the catalog to emit that song, then starts and binds PlayerService. As the
 * service state changes, it swaps between the loading, download, error and player panes. Service,
 * player and UI exchange state mostly through EventBus, so the subscribers here only fire between
 * onResume and onPause. A right-hand drawer holds the favorite, setlist, chord book, display,
 * mixer, latency, audio quality, instrument, tuning and capo settings, each saved through
 * PreferencesManager or the downloaded-jam record, and preview songs show a demo popup with a buy
 * button.
 */
package com.syvitro.jamzone.player

import android.animation.LayoutTransition
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.batch.android.Batch
import com.google.gson.JsonParser
import com.syvitro.jamzone.MainActivity
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.ActivityPlayerBinding
import com.syvitro.jamzone.diagram.Instrument
import com.syvitro.jamzone.diagram.Tunable
import com.syvitro.jamzone.fragments.account.ChooseLoginDialog
import com.syvitro.jamzone.fragments.chordbook.ChordBookFragment
import com.syvitro.jamzone.fragments.library.setlist.setlist.SetlistFragment
import com.syvitro.jamzone.fragments.myaccount.settings.myinstrument.InstrumentChangedEvent
import com.syvitro.jamzone.fragments.report.ReportIssueFragment
import com.syvitro.jamzone.fragments.report.ReportIssueType
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.model.KitType
import com.syvitro.jamzone.model.MyTracksUpdateMessage
import com.syvitro.jamzone.model.SetlistEntry
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.model.getCapoEnabledForLevel
import com.syvitro.jamzone.player.drawer.adapter.InstrumentAdapter
import com.syvitro.jamzone.player.drawer.adapter.InstrumentItem
import com.syvitro.jamzone.player.drawer.adapter.TuningAdapter
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.ProductPurchasedResult
import com.syvitro.jamzone.service.analytics.AnalyticsManager
import com.syvitro.jamzone.service.catalog.CatalogManager
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.jam.JamManager
import com.syvitro.jamzone.service.jam.LoadingStatus
import com.syvitro.jamzone.service.network.ResponseException
import com.syvitro.jamzone.service.player.CapoChangeEvent
import com.syvitro.jamzone.service.player.GuitarTuningChanged
import com.syvitro.jamzone.service.player.JamLoaded
import com.syvitro.jamzone.service.player.JamPlaying
import com.syvitro.jamzone.service.player.JamPlayingServiceStop
import com.syvitro.jamzone.service.player.JamPlayingUpdate
import com.syvitro.jamzone.service.player.LevelChangeEvent
import com.syvitro.jamzone.service.player.Player
import com.syvitro.jamzone.service.player.PlayerBinder
import com.syvitro.jamzone.service.player.PlayerService
import com.syvitro.jamzone.service.player.PlayerStateChangeEvent
import com.syvitro.jamzone.service.player.PlayingSong
import com.syvitro.jamzone.service.player.ShowChordsChanged
import com.syvitro.jamzone.service.player.ShowGridChanged
import com.syvitro.jamzone.service.player.ShowLyricsChanged
import com.syvitro.jamzone.service.player.ShowWaveformChanged
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import com.syvitro.jamzone.service.setlist.SetlistManager
import com.syvitro.jamzone.service.user.BuySongEvent
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.service.utils.ConnectivityManager
import com.syvitro.jamzone.ui.dp
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.ui.toInvisible
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.CoroutineHelper
import com.syvitro.jamzone.utils.crossfade
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.io.InputStreamReader
import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Random

/**
 * Extra keys for setlist playback. The code below writes and reads the same keys as literal
 * strings, so a value renamed here must be changed there too.
 */
const val SETLIST_ENTRY_ID = "SETLIST_ENTRY_ID"
const val SETLIST_ENTRY_INDEX = "SETLIST_ENTRY_INDEX"
const val SETLIST_ENTRIES_IDS = "SETLIST_ENTRIES_IDS"

/**
 * Extra key for the requested song id, read by loadJam when the intent is not an ACTION_VIEW deep
 * link.
 */
const val JAM_ID = "JAM_ID"
/**
 * Query parameter that loadJam checks first on deep links; when it is missing, the last
 * underscore-separated part of the URI host is used instead.
 */
const val QUERY_PARAMETER_ID = "id"

/**
 * Picks one element with a fresh java.util.Random. The array must not be empty, since nextInt(0)
 * throws IllegalArgumentException.
 */
private fun <T> Array<T>.random(): T {
    val i = Random().nextInt(size)
    return get(i)
}

/**
 * Binding to PlayerService happens only after the catalog emits the requested song. Until then
 * playerService is null, and every call made through it with ?. does nothing.
 */
class PlayerActivity : AppCompatActivity() {

    /**
     * Read from the bound service on every access. It is null before onServiceConnected and after
     * onServiceDisconnected, and it can change when the service switches songs.
     */
    val playingSong: PlayingSong?
        get() = playerService?.playing

    /**
     * Inflated on first access from onCreate. The NONE lazy mode has no locking, which fits
     * because views are only touched on the main thread.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPlayerBinding.inflate(layoutInflater) }

    private val viewModel: PlayerViewModel by viewModel()
    private val eventBus: EventBus by inject()

    private val jamManager: JamManager by inject()
    private val setlistManager: SetlistManager by inject()
    private val userManager: UserManager by inject()
    private val mytrackManager: FavoriteManager by inject()
    private val downloadedJamDao: DownloadedJamDao by inject()
    private val catalogManager: CatalogManager by inject()
    private val preferencesManager: PreferencesManager by inject()
    private val connectivityManager: ConnectivityManager by inject()
    private val purchasedManager: PurchasedManager by inject()
    private val favoriteManager: FavoriteManager by inject()
    private val analyticsManager: AnalyticsManager by inject()
    private val player: Player by inject()
    private val downloadManager: JamManager by inject()

    private var allViews: List<View> = emptyList()

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. Most drawer actions reach
     * the live player through it, so an action taken before binding only changes the preference.
     */
    var playerService: PlayerService? = null
    private var instrumentAdapter: InstrumentAdapter? = null
    /**
     * Tied to the activity lifecycle; requestPurchase launches its purchase check through it.
     */
    private val coroutineHelper = CoroutineHelper(lifecycle)
    /**
     * Cleared by the first JamPlaying event, so FirstPlay is posted once per activity instance.
     */
    private var firstplay = true
    /**
     * Purchase request still waiting to complete. onTrackUpdated and onCreditPurchased re-run
     * requestPurchase with it, and it is cleared once the song is reloaded as a full version.
     */
    private var currentPurchaseRequest: RequestPurchaseJam? = null
    private var requestPurchaseJam: RequestPurchaseJam? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Song whose tiles finished initializing, set in onTilesInitDone. onServiceConnected compares
     * it with the playing song to decide whether to call init straight away.
     */
    private var lastPlayed: SongItem? = null
    // The song loadJam asked for: songFlow also carries the songs that other screens ask for, such as
    // the main screen's last played song.
    private var requestedJamId = 0L
    /**
     * The flag is recorded on every call, but the button swap below is skipped on tablets, where
     * the mixer is a MotionLayout transition instead of an overlay fragment.
     */
    private var isMixerVisible = false
    /**
     * Rebuilt each time initTuningAndCapo runs for a Tunable instrument; it keeps its last value
     * when the instrument is not Tunable.
     */
    private var tuningAdapter: TuningAdapter? = null

    /**
     * Swaps the phone toolbar buttons. With the mixer open, play/pause and close-mixer show and
     * the more button hides; closing the mixer reverses this. Using invisible rather than gone
     * keeps each button's space in the layout.
     */
    private fun setMixerVisible(value: Boolean) {
        isMixerVisible = value
        if (tablet) return
        if (value) {
            findViewById<View>(R.id.btn_play_pause).toVisible()
            findViewById<View>(R.id.btn_more).toInvisible()
            findViewById<View>(R.id.btn_close_mixer).toVisible()
        } else {
            findViewById<View>(R.id.btn_play_pause).toInvisible()
            findViewById<View>(R.id.btn_more).toVisible()
            findViewById<View>(R.id.btn_close_mixer).toInvisible()
        }
    }

    /**
     * Read from a boolean resource, so resource qualifiers pick the tablet behaviour. It decides
     * full-screen mode and how the mixer opens and closes.
     */
    private val tablet: Boolean get() = resources.getBoolean(R.bool.tablet)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the content view is set, so this comes before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Starts collecting the catalog song flow before loadJam requests a song. Collection only
        // runs while the activity is resumed.
        collectFlow()

        binding.playerEnvironment.text = ""

        // Cancels the current song's download, keyed by its id and preview flag, then leaves the
        // screen; with no bound service only finish runs.
        binding.includePlayerLoading.cancelButton.setOnClickListener {
            playingSong?.let { jamManager.cancelDownload(it.songItem.id, it.preview) }
            finish()
        }

        initPlayerBuy()

        handleInsets()

        binding.includePlayerError.errorCancelButton.setOnClickListener { finish() }
        // Retry repeats the whole request from the current intent, starting again with the catalog
        // lookup.
        binding.includePlayerError.errorRetryButton.setOnClickListener { loadJam(intent) }

        // The four panes that replace one another. Every crossfade call passes this list along
        // with the pane to show.
        allViews =
            listOf<View?>(
                binding.playerContent,
                binding.includePlayerLoading.root,
                binding.includeLoading.root,
                binding.includePlayerError.root
            ).filterNotNull()

        // Random tip shown while loading; init hides it once a jam is ready.
        binding.playerTip.text =
            resources.getStringArray(R.array.tips).random()

        // Wires every drawer section. initTuningAndCapo reads player.jam, which may still be null
        // here; in that case the tuning list falls back to the default tuning.
        initDrawerLayout()

        // Loading starts from the launch intent; onNewIntent does not repeat this step.
        loadJam(intent)
    }

    /**
     * Handle display cutouts (notch and nav bars)
     *
     */
    private fun handleInsets() {
        // On each side, uses the larger of the system-bar inset and the display-cutout inset. For
        // example, a 0 px bar with an 80 px cutout on the left gives 80 px. The insets are
        // returned unconsumed so child views also receive them, and PlayerFragment handles the top
        // inset.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val insetsBase = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val insetsCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
            val left = max(insetsBase.left, insetsCutout.left)
            val right = max(insetsBase.right, insetsCutout.right)

            // The left inset pads the demo popup content, and hideDemoPopup adds that padding to
            // the show button. The right inset pads the end-side drawer.
            binding.includePlayerBuy.demoContent.updatePadding(left = left)
            binding.inclPlayerDrawer.root.updatePadding(right = right)
            insets
        }
    }


    /**
     * Catches up with service state changes missed while unregistered from EventBus. Before
     * binding, playerService is null and update does nothing.
     */
    override fun onStart() {
        super.onStart()
        update()
        eventBus.post(com.syvitro.jamzone.service.analytics.PageView(this, "Player"))
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, and again on each JamPlaying event.
        requestFullScreen()
        // Because registration only lasts from onResume to onPause, every @Subscribe method here
        // misses events posted while the activity is paused.
        eventBus.register(this)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    /**
     * stopPlayer stops the service and calls finish again, which has no further effect while the
     * activity is already finishing. unbindService throws IllegalArgumentException when the
     * connection was never bound, for example if the catalog never returned the song, and the
     * catch covers that case.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeDemoPopup()
        try {
            stopPlayer()
            unbindService(playerServiceConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * super is not called. With no fragments on the back stack, back stops the service and closes
     * the player; otherwise it pops the top entry, such as the setlist picker or the phone mixer
     * overlay.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            stopPlayer()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Only stores the new intent for later reads: retry, the light-mode restart and the setlist
     * extras in loadJamWithSong. The new song is not loaded here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Batch.onNewIntent(this, intent)
        setIntent(intent)
    }

    /**
     * Wraps the base context with ViewPump so inflated views pass through its interceptors. A null
     * context is passed on as null.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { ViewPumpContextWrapper.wrap(it) })
    }

    // #region INIT
    private fun initDrawerLayout() {
        with(binding) {
            // Locked closed so the drawer cannot be opened by swiping.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            drawerLayout.addDrawerListener(
                object : DrawerLayout.DrawerListener {
                    override fun onDrawerStateChanged(newState: Int) = Unit
                    override fun onDrawerSlide(drawerView: View, slideOffset: Float) = Unit
                    // Re-locks after every close, because dragging the latency seek bar switches
                    // the lock mode to LOCKED_OPEN and then UNDEFINED.
                    override fun onDrawerClosed(drawerView: View) {
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    }

                    // On each open, the latency click view gets the track name for the current
                    // player level, and the instrument list is redrawn so that selection flags
                    // changed while the drawer was closed are shown.
                    override fun onDrawerOpened(drawerView: View) {
                        inclPlayerDrawer.clickViewLatency.setLevel(
                            playerService?.playing?.songItem?.getTrackName(player.playerLevel),
                            this@PlayerActivity
                        )
                        instrumentAdapter?.notifyDataSetChanged()
                    }
                }
            )

            with(this.inclPlayerDrawer) {
                // Animates sections expanding and collapsing inside the drawer, including the
                // sibling moves this causes.
                llDrawer.layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
                llDrawer.layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING)
                llDrawer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
                llDrawer.layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
                llDrawer.layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)

                // Tapping the drawer background closes the drawer; the section cards have their
                // own listeners.
                this.llDrawer.setOnClickListener {
                    drawerLayout.closeDrawer(GravityCompat.END)
                }
            }
        }

        initAddToFavorites()
        initAddToSetlist()
        initChordBook()
        initPlayerSettings()
        initMixerSettings()
        initAudioSettings()
        initInstrument()
        initTuningAndCapo()
        initReportIssue()
        initExit()
    }

    /**
     * A favorite is removed only after the user confirms with OK. Adding one needs a valid login
     * token; without it, a toast explains the problem. Both directions go through the same
     * viewModel.favorite call.
     */
    private fun initAddToFavorites() {
        with(binding) {
            inclPlayerDrawer.cdvAddToFavorites.setOnClickListener {
                drawerLayout.closeDrawer(GravityCompat.END)
                // Nothing happens without a bound service or a song item, but the drawer is always
                // closed first.
                playingSong?.songItem?.let { song ->
                    if (favoriteManager.isFavorite(song.id)) {
                        AlertDialog.Builder(this@PlayerActivity, R.style.AlertDialog)
                            .setTitle(R.string.jz_remove_favorite_confirmation_alert_title)
                            .setMessage(
                                getString(
                                    R.string.jz_remove_favorite_confirmation_alert_desc,
                                    song.title
                                )
                            )
                            .setPositiveButton(android.R.string.ok) { _, _ ->
                                viewModel.favorite(song.id)
                            }
                            .setNegativeButton(android.R.string.cancel, null)
                            .create()
                            .show()
                    } else if (!userManager.token.isValid) {
                        Toast.makeText(
                            this@PlayerActivity,
                            resources.getText(R.string.search_suggestions_not_logged_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        viewModel.favorite(song.id)
                    }
                }
            }
        }
    }

    private fun initAddToSetlist() {
        with(binding) {
            // Opens the setlist picker for the current song in the player content container. The
            // transaction is named on the back stack, so back returns to the player.
            inclPlayerDrawer.cdvAddToSetlist.setOnClickListener {
                drawerLayout.closeDrawer(GravityCompat.END)
                playingSong?.songItem?.let { song ->
                    showFragment(SetlistFragment.newInstance(song), "add_to_setlist")
                }
            }
        }
    }

    /**
     * The chord book dialog opens only when the player holds a jam with a song. loadJamWithSong
     * hides this entry for kits other than FULL.
     */
    private fun initChordBook() {
        binding.inclPlayerDrawer.cdvOpenChordbook.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
            player.jam?.let {
                it.song?.also { song ->
                    ChordBookFragment.newInstance(player, song.title, song.localizedArtist)
                        .show(supportFragmentManager, "kuhez")
                }
            }
        }
    }

    /**
     * Each switch starts from its stored preference and writes back on change. The display
     * switches then post an event so subscribers redraw, while the one-tap switch only stores its
     * value and logs an analytics event.
     */
    private fun initPlayerSettings() {
        with(binding.inclPlayerDrawer) {
            // Expanding or collapsing changes the section's visibility and its arrow icon
            // together; the same pattern repeats for every drawer section below.
            cdvPlayerSettings.setOnClickListener {
                if (hiddenLayoutPlayerSettings.isVisible) {
                    hiddenLayoutPlayerSettings.toGone()
                    imvExpandPlayerSettings.setImageResource(R.drawable.ic_expand_more)
                } else {
                    hiddenLayoutPlayerSettings.toVisible()
                    imvExpandPlayerSettings.setImageResource(R.drawable.ic_expand_less)
                }
            }

            swLightMode.isChecked = preferencesManager.playerLightMode
            swLightMode.setOnCheckedChangeListener { _, checked ->
                preferencesManager.playerLightMode = checked
                // When playing from a setlist, the restart intent is rebuilt from the song's own
                // index and ids, so playback resumes at the current setlist position. Otherwise
                // the existing intent is reused.
                playingSong?.let { song ->
                    if (song.setlistEntryIndex != null && song.setlistEntriesIds != null) {
                        intent =
                            createPlayerIntent(
                                this@PlayerActivity,
                                song.id,
                                song.setlistEntryIndex!!,
                                song.setlistEntriesIds!!
                            )
                    }
                }
                // The activity finishes, the night mode changes and the screen restarts with the
                // intent. Checked means light mode, so MODE_NIGHT_NO is chosen, and
                // AppCompatDelegate applies the change to the whole app.
                finish()
                AppCompatDelegate.setDefaultNightMode(if (checked) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES)
                startActivity(intent)
            }

            swChords.isChecked = preferencesManager.showChords
            swChords.setOnCheckedChangeListener { _, checked ->
                preferencesManager.showChords = checked
                eventBus.post(ShowChordsChanged)
            }

            swLyrics.isChecked =
                preferencesManager.showLyrics
            swLyrics.setOnCheckedChangeListener { _, checked ->
                preferencesManager.showLyrics = checked
                eventBus.post(ShowLyricsChanged)
            }

            swGrid.isChecked =
                preferencesManager.showGrid
            swGrid.setOnCheckedChangeListener { _, checked ->
                preferencesManager.showGrid = checked
                eventBus.post(ShowGridChanged)
            }

            swWaveform.isChecked =
                preferencesManager.showWaveform
            swWaveform.setOnCheckedChangeListener { _, checked ->
                preferencesManager.showWaveform = checked
                eventBus.post(ShowWaveformChanged)
            }

            swOneTap.isChecked =
                preferencesManager.playerOneTap
            swOneTap.setOnCheckedChangeListener { _, checked ->
                preferencesManager.playerOneTap = checked
                analyticsManager.trackAmplitudeEvent(
                    "toggle_playback_single_gesture",
                    mapOf("enabled" to checked)
                )
            }
        }
    }

    private fun initMixerSettings() {
        with(binding.inclPlayerDrawer) {
            cdvMixerSettings.setOnClickListener {
                if (hiddenLayoutMixerSettings.isVisible) {
                    hiddenLayoutMixerSettings.toGone()
                    imvExpandMixerSettings.setImageResource(R.drawable.ic_expand_more)
                } else {
                    hiddenLayoutMixerSettings.toVisible()
                    imvExpandMixerSettings.setImageResource(R.drawable.ic_expand_less)
                }
            }

            // The two pan radio buttons are not in a group, so each click handler checks one and
            // unchecks the other itself.
            if (preferencesManager.stageMix) panStage.isChecked =
                true else panDefault.isChecked = true

            // Each choice is stored and also applied to the bound player straight away; without a
            // service, only the preference changes.
            panDefaultClick.setOnClickListener {
                panDefault.isChecked = true
                panStage.isChecked = false
                preferencesManager.stageMix = false
                playerService?.player?.setStageMix(false)
            }

            panStageClick.setOnClickListener {
                panDefault.isChecked = false
                panStage.isChecked = true
                preferencesManager.stageMix = true
                playerService?.player?.setStageMix(true)
            }

            // Inverted: the switch shows the precount as audible, so a checked switch stores
            // mutePrecount = false.
            swMutePrecount.isChecked = !preferencesManager.mutePrecount
            swMutePrecount.setOnCheckedChangeListener { _, checked ->
                preferencesManager.mutePrecount = !checked
            }

            swSkipPrecount.isChecked = preferencesManager.skipPrecount
            swSkipPrecount.setOnCheckedChangeListener { _, checked ->
                preferencesManager.skipPrecount = checked
            }

            swAutoMute.isChecked = preferencesManager.autoMute
            swAutoMute.setOnCheckedChangeListener { _, checked ->
                preferencesManager.autoMute = checked
            }

            swSingWhilePlaying.isChecked = preferencesManager.singWhilePlay
            swSingWhilePlaying.setOnCheckedChangeListener { _, checked ->
                preferencesManager.singWhilePlay = checked
            }
        }
    }

    private fun initAudioSettings() {
        with(binding.inclPlayerDrawer) {
            cdvLatency.setOnClickListener {
                if (hiddenLayoutLatencySettings.isVisible) {
                    hiddenLayoutLatencySettings.toGone()
                    imvExpandLatencySettings.setImageResource(R.drawable.ic_expand_more)
                } else {
                    hiddenLayoutLatencySettings.toVisible()
                    imvExpandLatencySettings.setImageResource(R.drawable.ic_expand_less)
                }
            }

            // Stops the drawer and other parent views from taking over the horizontal drag.
            // Returning false lets the seek bar handle the touch itself.
            skbLatency.setOnTouchListener { v, _ ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                false
            }

            // The bar counts in 10 ms steps: a stored 120 ms shows progress 12, and dragging to 25
            // stores 250 ms. A stored value that is not a multiple of 10 is rounded down on the
            // bar, while the label shows the exact value until the user drags.
            skbLatency.progress = preferencesManager.latencyCorrection / 10
            txvLatency.text = "${preferencesManager.latencyCorrection} ms"
            skbLatency.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    // Only user drags are applied, so setting the initial progress above does not
                    // write back. The new latency goes to the live player's corrector, the
                    // preference and the label.
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        if (fromUser) {
                            val time = Time.fromMillis(progress * 10)
                            playerService?.player?.latencyCorrecter?.latency = time
                            preferencesManager.latencyCorrection = time.inMillis
                            binding.inclPlayerDrawer.txvLatency.text = "${time.inMillis} ms"
                        }
                    }

                    // Holds the drawer open while dragging. onStopTrackingTouch sets the lock mode
                    // to UNDEFINED, and onDrawerClosed restores the closed lock later.
                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN)
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED)
                    }
                }
            )

            // Sets the initial radio button without triggering the quality listener, which would
            // otherwise open a dialog during onCreate.
            if (preferencesManager.wantKitHD) {
                silentCheckAudioQualityRadioButton(rdbQualityHigh)
            } else {
                silentCheckAudioQualityRadioButton(rdbQualityStandard)
            }
            rdgAudioQuality.setOnCheckedChangeListener(onAudioQualityCheckChangeListener)

            // The labels forward taps to their radio buttons. That programmatic check does go
            // through the group listener, so the dialogs still appear.
            txvQualityStandard.setOnClickListener {
                binding.inclPlayerDrawer.rdbQualityStandard.isChecked = true
            }
            txvQualityHigh.setOnClickListener {
                binding.inclPlayerDrawer.rdbQualityHigh.isChecked = true
            }
        }
    }

    private fun initInstrument() {
        with(binding.inclPlayerDrawer) {
            updateInstrumentImage()
            cdvDefaultInstrument.setOnClickListener {
                if (rcvInstruments.isVisible) {
                    rcvInstruments.toGone()
                    imvExpandDefaultInstrument.setImageResource(R.drawable.ic_expand_more)
                } else {
                    rcvInstruments.toVisible()
                    imvExpandDefaultInstrument.setImageResource(R.drawable.ic_expand_less)
                }
            }

            // Pairs each key from the instruments integer array with the string resource named
            // instrument_<key>. Every key needs such a string, because getIdentifier returns 0 for
            // a missing name and getString(0) throws.
            val instrumentList = run {
                val keys = resources.getIntArray(R.array.instruments)
                val names =
                    keys.map { key ->
                        val name = resources.getString(
                            resources.getIdentifier(
                                String.format("instrument_%s", key),
                                "string",
                                packageName
                            )
                        )
                        key to name
                    }
                names
            }
                .sortedBy { it.first }
                .map {
                    InstrumentItem(
                        it.first,
                        when (it.first) {
                            // For keys 177, 178 and 179, the name is followed by the coming-soon
                            // text in smaller italics. The spans run from the end of the name to
                            // the end of the text: with a 6-character name and an 11-character
                            // message they cover 6 to 18, which includes the space and the
                            // message.
                            177, 178, 179 -> {
                                val msg = resources.getString(R.string.jz_my_instrument_diagram_coming_soon)
                                SpannableString("${it.second} $msg").apply {
                                    setSpan(
                                        StyleSpan(Typeface.ITALIC),
                                        it.second.length,
                                        it.second.length + msg.length + 1,
                                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    setSpan(
                                        RelativeSizeSpan(.7f),
                                        it.second.length,
                                        it.second.length + msg.length + 1,
                                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                            else -> it.second
                        },
                        it.first == preferencesManager.instrument
                    )
                }
                .toMutableList()
                .apply {
                    // A None entry with id 0 is placed first and is selected when the stored
                    // instrument is 0.
                    add(
                        0,
                        InstrumentItem(
                            0,
                            getString(R.string.generic_none),
                            preferencesManager.instrument == 0
                        )
                    )
                }
            instrumentAdapter = InstrumentAdapter()
            instrumentAdapter?.items = instrumentList
            // A click stores the instrument through the view model, moves the selected flag from
            // the old item to the new one and redraws both rows. The try covers the case where no
            // item was selected, since indexOfFirst then returns -1 and indexing throws.
            // Afterwards InstrumentChangedEvent is posted for subscribers, and onInstrumentChange
            // refreshes the tuning section and the image here.
            instrumentAdapter?.onClickListener = {
                viewModel.onChangeInstrument(it.id)

                val selectedIndex = instrumentList.indexOfFirst { it.selected }
                val newIndex = instrumentList.indexOfFirst { ins -> ins.id == it.id }

                try {
                    instrumentList[selectedIndex].selected = false
                    instrumentAdapter?.notifyItemChanged(selectedIndex)
                } catch (ignored: Exception) {
                }

                instrumentList[newIndex].selected = true
                instrumentAdapter?.notifyItemChanged(newIndex)

                eventBus.post(InstrumentChangedEvent)
                onInstrumentChange()
            }
            binding.inclPlayerDrawer.rcvInstruments.adapter = instrumentAdapter
            binding.inclPlayerDrawer.rcvInstruments.layoutManager = LinearLayoutManager(this@PlayerActivity, LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun initTuningAndCapo() {
        with(binding.inclPlayerDrawer) {
            // Tuning and capo are offered only for Tunable instruments. initTuningAndCapo runs
            // again after each instrument change, so this section appears or hides to match.
            val currentInstrument = Instrument.getInstrument(preferencesManager.instrument)
            if (currentInstrument is Tunable) {
                cdvTuning.toVisible()
                cdvTuning.setOnClickListener {
                    if (hiddenLayoutTuning.isVisible) {
                        hiddenLayoutTuning.toGone()
                        imvExpandTuning.setImageResource(R.drawable.ic_expand_more)
                    } else {
                        hiddenLayoutTuning.toVisible()
                        imvExpandTuning.setImageResource(R.drawable.ic_expand_less)
                    }
                }

                // refreshCapo detaches and reattaches the switch listener. The click area flips
                // the switch, which then goes through that listener to store the capo state.
                refreshCapo()
                swCapo.setOnCheckedChangeListener(swCapoOnCheckChangedListener)
                clickAreaCapo.setOnClickListener { swCapo.isChecked = !swCapo.isChecked }

                // The selected tuning comes from the tuning stored for the current jam, or from
                // the default tuning when none is stored.
                val tunings =
                    viewModel.getTuningItemList(player.jam)
                tuningAdapter =
                    TuningAdapter().apply {
                        items = tunings
                        // A tap posts GuitarTuningChanged instead of saving directly;
                        // onTuningChangedEvent moves the selection and saves the tuning.
                        onClickListener = { eventBus.post(GuitarTuningChanged(it.toInt())) }
                    }

                rcvTunings.adapter = tuningAdapter
                rcvTunings.layoutManager = LinearLayoutManager(this@PlayerActivity, LinearLayoutManager.VERTICAL, false)
            } else {
                cdvTuning.toGone()
            }
        }
    }

    /**
     * Sets the capo switch from the stored preference, the downloaded track's own capo value and
     * the current player level. The listener is detached during the update, so the value is not
     * written back through onChangeCapo.
     */
    private fun refreshCapo() {
        with(binding.inclPlayerDrawer.swCapo) {
            setOnCheckedChangeListener(null)
            val downloadedTrack = player.jam?.let { downloadedJamDao.get(it.song.id, it.song.preview) }
            binding.inclPlayerDrawer.swCapo.isChecked =
                (getCapoEnabledForLevel(preferencesManager.capo, downloadedTrack?.capo, player.playerLevel))
            setOnCheckedChangeListener(swCapoOnCheckChangedListener)
        }
    }

    /**
     * Hidden for users without a valid login token. The report carries the song, the current
     * position, the AUDIO type and the level name.
     */
    private fun initReportIssue() {
        with(binding.inclPlayerDrawer) {
            if (!userManager.token.isValid) {
                cdvReportIssue.toGone()
            } else {
                cdvReportIssue.setOnClickListener {
                    player.jam?.song?.also { song ->
                        ReportIssueFragment.newInstance(
                            song = song,
                            timeCode = player.position,
                            issueType = ReportIssueType.AUDIO,
                            level = player.playerLevel.name
                        )
                            .show(supportFragmentManager, null)
                    }
                }
            }
        }
    }

    /**
     * Closing from the drawer stops the service as well as the screen.
     */
    private fun initExit() {
        binding.inclPlayerDrawer.cdvClosePlayer.setOnClickListener {
            stopPlayer()
        }
    }

    /**
     * Overload without parameters, separate from the EventBus subscriber of the same name.
     */
    private fun onInstrumentChange() {
        initTuningAndCapo()
        updateInstrumentImage()
    }

    /**
     * Reads the mute preset JSON from raw resources on every call and picks the preset whose
     * hashtag equals the stored instrument. Entries without a readable integer hashtag are skipped
     * through the catch.
     */
    private fun updateInstrumentImage() {
        val jsonObject =
            InputStreamReader(resources.openRawResource(R.raw.mute_preset))
                .use { JsonParser.parseReader(it) }
                .asJsonObject.getAsJsonArray("presets")
        val preset =
            jsonObject.firstOrNull {
                try {
                    it.asJsonObject["hashtag"].asInt == preferencesManager.instrument
                } catch (e: Exception) {
                    false
                }
            }
        // Without a match, id 3200 is used. The drawable name is instr_<id>, with id 9200 mapped
        // to instr_9000. If no such drawable exists, getIdentifier returns 0, getDrawable throws
        // and instr_3200 is shown instead.
        val instrId = preset?.asJsonObject?.get("id")?.asInt ?: 3200
        var imageDrawable: Drawable? = null
        try {
            imageDrawable =
                ResourcesCompat.getDrawable(
                    resources,
                    resources.getIdentifier(
                        String.format("instr_%s", if (instrId == 9200) 9000 else instrId),
                        "drawable",
                        packageName
                    ),
                    null
                )
        } catch (ig: Exception) {
            imageDrawable = ResourcesCompat.getDrawable(resources, R.drawable.instr_3200, null)
        }

        binding.inclPlayerDrawer.imvDefaultInstrument.setImageDrawable(imageDrawable)
    }

    /**
     * The icon and label follow whether FavoriteManager has a record for the song. init calls this
     * after each jam load.
     */
    internal fun updateFavoriteButtonText() {
        playingSong?.let { song ->
            song.songItem?.let { songItem ->
                with(binding.inclPlayerDrawer) {
                    if (favoriteManager.get(songItem.id) == null) {
                        imvAddToFavorites.setImageResource(R.drawable.ic_favorite_outline)
                        txvAddToFavorites.text =
                            resources.getString(R.string.jz_menu_fav_add)
                    } else {
                        imvAddToFavorites.setImageResource(R.drawable.ic_favorite)
                        txvAddToFavorites.text =
                            resources.getString(R.string.jz_menu_fav_remove)
                    }
                }
            }
        }
    }

    /**
     * Both the popup root and its show button toggle the detail content. The purchase button hands
     * off to MainActivity's purchase flow and closes the player.
     */
    private fun initPlayerBuy() {
        binding.includePlayerBuy.root.setOnClickListener {
            if (binding.includePlayerBuy.demoContent.isVisible) {
                hideDemoPopup()
            } else {
                showDemoPopup()
            }
        }
        binding.includePlayerBuy.demoShowButton.setOnClickListener {
            if (binding.includePlayerBuy.demoContent.isVisible) {
                hideDemoPopup()
            } else {
                showDemoPopup()
            }
        }
        binding.includePlayerBuy.demoPurchaseButton.setOnClickListener {
            startActivity(MainActivity.createRedirectPurchaseIntent(applicationContext))
            finish()
        }
    }
    // #endregion

    private fun requestFullScreen() {
        // Tablets keep the system bars. On phones, content is drawn behind the bars, the bars are
        // hidden, and a swipe shows them only briefly.
        if (tablet) return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(
            window,
            window.decorView
        )?.let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Emissions with null data are ignored, and so is any song whose id is not requestedJamId.
     */
    private fun collectFlow() {
        lifecycleScope.launchWhenResumed {
            catalogManager.songFlow
                .collect { flowData ->
                    flowData.data?.takeIf { it.id == requestedJamId }?.let { songItem -> loadJamWithSong(songItem) }
                }
        }
    }

    private val playerServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, iservice: IBinder) {
                // The cast expects the binder returned by PlayerService to be a PlayerBinder.
                val service = (iservice as PlayerBinder).getInstance()
                playerService = service
                update()

                // init runs here when lastPlayed matches the service's current song, including
                // when both are null. Otherwise the player pane waits for onJamLoaded.
                if (lastPlayed?.id == playingSong?.id)
                    service.player.jam?.also {
                        init(it)
                    }
            }

            // Losing the service closes the screen.
            override fun onServiceDisconnected(name: ComponentName) {
                playerService = null
                finish()
            }
        }

    /**
     * Called with the catalog's answer for requestedJamId. The setlist position comes from the
     * intent extras. getInt returns 0 when the key is absent, so the index is null only when the
     * intent has no extras at all, and getOrNull gives null when the index is outside the id list.
     */
    internal fun loadJamWithSong(songItem: SongItem) {
        val setlistEntryIndex = intent.extras?.getInt("SETLIST_ENTRY_INDEX")
        val setlistEntriesIds = intent.extras?.getLongArray("SETLIST_ENTRIES_IDS")?.toList()
        val setlistEntryId =
            if (setlistEntryIndex != null && setlistEntriesIds != null) {
                setlistEntriesIds.getOrNull(setlistEntryIndex)
            } else null

        // Preview mode applies only when all three conditions hold: not purchased, not free and no
        // subscription. For example, an unpurchased paid song for a user at SubscriptionLevel.NONE
        // plays as a preview.
        val preview = purchasedManager.isPurchased(songItem.id).not() && songItem.free.not() && userManager.subscriptionLevel == SubscriptionLevel.NONE

        val song =
            PlayingSong(
                songItem,
                preview,
                setlistEntryIndex,
                setlistEntriesIds
            )

        if (song.songItem.kitType != KitType.FULL) binding.inclPlayerDrawer.cdvOpenChordbook.toGone()

        // startService keeps the service running apart from the binding, and bindService with
        // BIND_AUTO_CREATE leads to onServiceConnected. Any exception while starting shows the
        // invalid-kit toast and closes the screen.
        try {
            if (setlistEntryId != null && setlistEntryId != song.current) {
                startService(PlayerService.createIntent(applicationContext, song))
                bindService(
                    Intent(applicationContext, PlayerService::class.java),
                    playerServiceConnection,
                    BIND_AUTO_CREATE
                )
            } else {
                startService(PlayerService.createIntent(applicationContext, song))
                bindService(
                    Intent(applicationContext, PlayerService::class.java),
                    playerServiceConnection,
                    BIND_AUTO_CREATE
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
            Toast.makeText(applicationContext, R.string.jam_download_error_invalid_kit, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * Shows the generic loading pane, then resolves the song id. Deep links read the id query
     * parameter, or else the last underscore-separated part of the host; for example, host
     * song_1234 gives 1234, and anything unparsable becomes 0. Other intents use the JAM_ID extra,
     * which defaults to 0.
     */
    private fun loadJam(intent: Intent) {
        binding.includeLoading.loadingView.crossfade(allViews)
        if (intent.action == Intent.ACTION_VIEW) {
            val jamUri = intent.data
            Timber.i(jamUri?.toString())
            val jamId =
                when {
                    jamUri?.getQueryParameter("id") != null -> jamUri.getQueryParameter("id")?.toLongOrNull() ?: 0L
                    else -> jamUri?.host?.split("_")?.lastOrNull()?.toLongOrNull() ?: 0L
                }
            // Set before getSongById so that collectFlow accepts the reply.
            requestedJamId = jamId
            catalogManager.getSongById(jamId)
        } else {
            val jamId = intent.extras?.getLong("JAM_ID", 0L) ?: 0L
            requestedJamId = jamId
            catalogManager.getSongById(jamId)
        }
    }

    /**
     * Swaps in a no-op listener while checking the button, then restores the real one, so
     * programmatic checks never open a dialog.
     */
    private fun silentCheckAudioQualityRadioButton(button: RadioButton) {
        binding.inclPlayerDrawer.rdgAudioQuality
            .setOnCheckedChangeListener { _, _ -> }
        button.isChecked = true
        binding.inclPlayerDrawer.rdgAudioQuality.setOnCheckedChangeListener(onAudioQualityCheckChangeListener)
    }

    /**
     * Cancel moves the selection back to standard quality without triggering the listener again.
     */
    private fun showAudioQualityNotSubscribedPopup() {
        AlertDialog.Builder(this)
            .setTitle(R.string.jz_alert_audio_format_pro_feature_title)
            .setMessage(R.string.jz_alert_audio_format_pro_feature_message)
            .setPositiveButton(R.string.apps_cancel) { _, _ ->
                silentCheckAudioQualityRadioButton(binding.inclPlayerDrawer.rdbQualityStandard)
            }
            .show()
    }

    /**
     * Yes and No both store the chosen quality; only Yes also calls invalidateAllSongs on the jam
     * manager.
     */
    private fun showAudioQualityPopup(forHD: Boolean) {
        AlertDialog.Builder(this, R.style.AlertDialog)
            .setTitle(if (forHD) R.string.jz_settings_switch_to_hd_format_title else R.string.jz_settings_switch_to_sd_format_title)
            .setMessage(
                if (forHD) {
                    R.string.jz_settings_switch_to_hd_format_desc
                } else {
                    R.string.jz_settings_switch_to_sd_format_desc
                }
            )
            .setPositiveButton(R.string.apps_yes) { _, _ ->
                preferencesManager.wantKitHD = forHD
                downloadManager.invalidateAllSongs()
            }
            .setNegativeButton(R.string.apps_no) { _, _ ->
                preferencesManager.wantKitHD = forHD
            }
            .show()
    }

    /**
     * High quality needs a PRO subscription; without one, the pro-feature dialog appears. Standard
     * quality always asks for confirmation.
     */
    private val onAudioQualityCheckChangeListener =
        RadioGroup.OnCheckedChangeListener { _, id ->
            when (id) {
                R.id.rdb_quality_high -> {
                    if (userManager.subscriptionLevel == SubscriptionLevel.PRO) {
                        showAudioQualityPopup(true)
                    } else {
                        showAudioQualityNotSubscribedPopup()
                    }
                }
                R.id.rdb_quality_standard -> {
                    showAudioQualityPopup(false)
                }
            }
        }

    /**
     * Makes the whole buy popup visible with its content expanded.
     */
    private fun showDemoPopup() {
        val view = binding.includePlayerBuy.root
        view.isVisible = true
        binding.includePlayerBuy.demoContent.isVisible = true
        binding.includePlayerBuy.demoShowButton.updatePadding(left = 8.dp)
    }

    /**
     * Collapses only the content. The show button's left padding grows by the content's left
     * padding, which handleInsets sets to the left inset, so the button stays clear of a cutout.
     */
    private fun hideDemoPopup() {
        binding.includePlayerBuy.demoContent.isVisible = false
        binding.includePlayerBuy.demoShowButton.updatePadding(left = 8.dp + binding.includePlayerBuy.demoContent.paddingLeft)
    }

    /**
     * Hides the popup completely. It is used when the song is not a preview, after a reload and on
     * destroy.
     */
    private fun removeDemoPopup() {
        binding.includePlayerBuy.root.isVisible = false
        binding.includePlayerBuy.demoContent.isVisible = false
    }

    /**
     * Replaces the player content, or the overlay when overlay is true, and names the back stack
     * entry so that onBackPressed pops it.
     */
    private fun showFragment(
        fragment: Fragment,
        addToBackStack: String,
        overlay: Boolean = false
    ) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
            .replace(if (overlay) R.id.player_overlay else R.id.player_content, fragment)
            .addToBackStack(addToBackStack)
            .commit()
    }

    /**
     * Asks the service to download the same song again with preview set to false, keeping the
     * setlist position. It then hides the demo popup and refreshes the pane for the new state.
     */
    private fun reloadSong() {
        playingSong?.let {
            val song =
                PlayingSong(
                    it.songItem,
                    false,
                    it.setlistEntryIndex,
                    it.setlistEntriesIds
                )
            // Does nothing without a bound service.
            playerService?.downloadSong(song)
        }
        removeDemoPopup()
        update()
    }

    /**
     * Stores the request, then checks the purchase state in a lifecycle coroutine. Without a valid
     * token, the login dialog opens in the overlay. If the track is found, the request is cleared
     * and the full song loads. In every other case nothing happens and currentPurchaseRequest
     * stays set, so a later track or credit event retries the check.
     */
    private fun requestPurchase(request: RequestPurchaseJam) =
        coroutineHelper.launch {
            requestPurchaseJam = request
            val trackIsPurchased = mytrackManager.get(request.song.id)
            when {
                !userManager.token.isValid -> {
                    showFragment(ChooseLoginDialog.newInstance(), "login_dialog", true)
                }
                trackIsPurchased != null -> {
                    currentPurchaseRequest = null
                    reloadSong()
                }
            }
        }

    /**
     * Maps the service state to the pane to show. NONE shows the generic loader, DOWNLOADING the
     * download pane with title and artist, AVAILABLE the player and ERROR the error pane, while
     * any other state closes the screen. Before binding, nothing happens.
     */
    private fun update() {
        playerService?.let {
            when (it.state) {
                LoadingStatus.NONE -> {
                    binding.includeLoading.loadingView.crossfade(allViews)
                }
                LoadingStatus.DOWNLOADING -> {
                    binding.includePlayerLoading.loadingTitle.text =
                        playingSong?.songItem?.title.orEmpty()
                    binding.includePlayerLoading.loadingArtist.text =
                        playingSong?.songItem?.artist.orEmpty()
                    // The badge shows demo mode for previews, and otherwise HD when the user may
                    // use HD kits. If neither applies, the badge keeps its previous text.
                    if (playingSong?.preview == true) {
                        binding.includePlayerLoading.txvBadge.setText(
                            R.string.player_downloader_demomode
                        )
                    } else if (userManager.allowKitHD) {
                        binding.includePlayerLoading.txvBadge.setText(R.string.jz_player_downloader_hd)
                    }
                    binding.includePlayerLoading.root.crossfade(allViews)
                }
                LoadingStatus.AVAILABLE -> {
                    binding.playerContent.crossfade(allViews)
                }
                LoadingStatus.ERROR -> {
                    binding.includePlayerError.root.crossfade(allViews)
                }
                else -> finish()
            }
        }
    }

    /**
     * Runs when the jam is ready. It puts PlayerFragment in the content container and shows or
     * removes the demo popup based on the preview flag. It also sets the last-play date of the
     * downloaded record and the date on the favorite record, hides the tip and refreshes the
     * favorite button.
     */
    private fun init(jam: Jam) {
        try {
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                .replace(
                    R.id.player_content,
                    PlayerFragment.newInstance()
                )
                .commit()

            binding.playerContent.crossfade(allViews)

            if (jam.song.preview) {
                binding.includePlayerBuy.demoPurchaseSongName.text =
                    playerService
                        ?.player
                        ?.jam
                        ?.song
                        ?.title

                showDemoPopup()
            } else {
                removeDemoPopup()
            }

            // If playingSong is null, the preview flag defaults to true for the record lookup.
            downloadedJamDao.update(jam.song.id, playingSong?.preview ?: true) {
                it.lastPlay = Date()
            }

            favoriteManager.update(jam.song.id) {
                it.dateAdded = Date()
            }
            binding.playerTip.visibility = View.GONE

            updateFavoriteButtonText()
        } catch (ex: IllegalStateException) {
            // A fragment commit after the activity has saved its state throws
            // IllegalStateException. That case is only logged, and the remaining steps of init are
            // skipped.
            Timber.w(ex)
        }
    }

    /**
     * Stops the started service and then closes the screen; onDestroy unbinds afterwards.
     */
    fun stopPlayer() {
        playerService?.stopSelf()
        finish()
    }

    /**
     * Starts playback when autoplay is on, and records the song as lastPlayed for
     * onServiceConnected.
     */
    fun onTilesInitDone() {
        if (preferencesManager.autoplay) playerService?.player?.play()
        lastPlayed = playingSong?.songItem
    }

    // #region PLAYER CALLBACKS
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestPurchaseJam(requestPurchaseJam: RequestPurchaseJam) {
        // The request is kept so that track and credit events can retry it.
        this.currentPurchaseRequest = requestPurchaseJam
        requestPurchase(requestPurchaseJam)
    }

    /**
     * Re-syncs the drawer with the stored instrument whenever InstrumentChangedEvent is posted,
     * including after this activity's own list click. The image is reloaded, and the selected flag
     * moves to the item whose id matches the preference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInstrumentChangeEvent(event: InstrumentChangedEvent) {
        updateInstrumentImage()

        val oldIndex = instrumentAdapter?.items?.indexOfFirst { it.selected }
        instrumentAdapter?.items?.find { it.selected }?.let { it.selected = false }
        instrumentAdapter?.items?.find { it.id == preferencesManager.instrument }?.let { it.selected = true }
        val newIndex = instrumentAdapter?.items?.indexOfFirst { it.selected }

        if (oldIndex != null && newIndex != null) {
            instrumentAdapter?.notifyItemChanged(oldIndex)
            instrumentAdapter?.notifyItemChanged(newIndex)
        }
    }

    /**
     * Keeps the screen on only while a jam is playing, and re-requests full screen on every play
     * state change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayingChange(event: JamPlaying) {
        requestFullScreen()
        if (event.playing) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) else window.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    /**
     * Works only while the end drawer is visible. The latency click view gets the sub-beats of the
     * tile at the current position, or an empty list when there is no tile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayingUpdate(event: JamPlayingUpdate) {
        if (binding.drawerLayout.isDrawerVisible(GravityCompat.END)) {
            playerService?.player?.let { player ->
                val tile = player.getTileAt(player.getTileIndex(event.position))
                binding.inclPlayerDrawer.clickViewLatency.beats =
                    tile?.subBeats ?: emptyList()
                binding.inclPlayerDrawer.clickViewLatency.setTime(event.position)
            }
        }
    }

    /**
     * Shows the server's error message as a long toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponseException(error: ResponseException) {
        Timber.w(error)
        Toast.makeText(
            applicationContext,
            error.getErrorMessage(resources),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * A purchase of the current song switches it from preview to full through reloadSong; events
     * for other songs are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJamBuy(event: BuySongEvent) {
        playingSong?.songItem?.id?.let {
            if (event.id == it) {
                currentPurchaseRequest = null
                reloadSong()
            }
        }
    }

    /**
     * Any pending purchase request is checked again when the track list updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrackUpdated(tracksUpdated: MyTracksUpdateMessage) {
        currentPurchaseRequest?.let { request ->
            requestPurchase(request)
        }
    }

    /**
     * The same retry runs when credits are bought.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreditPurchased(purchase: ProductPurchasedResult) {
        currentPurchaseRequest?.let { request ->
            requestPurchase(request)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStateChangeEvent(response: PlayerStateChangeEvent) {
        update()
    }

    /**
     * init runs only for the jam of the song now playing, so late loads of other songs are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJamLoaded(event: JamLoaded) {
        playingSong?.let { song ->
            if (event.jam.song.id == song.id) {
                init(event.jam)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJamPlayingServiceStop(event: JamPlayingServiceStop) {
        // The screen closes when the service stops for the current song, unless the error pane is
        // showing, so the retry button stays available.
        if (binding.includePlayerError.root.isVisible.not() && event.playingSong == playingSong)
            finish()
    }

    /**
     * Second JamPlaying subscriber besides onPlayingChange; both run for each event. Starting
     * playback collapses the demo popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayChange(event: JamPlaying) {
        if (event.playing) hideDemoPopup()
        if (firstplay) {
            eventBus.post(FirstPlay())
            firstplay = false
        }
    }

    /**
     * Tablets move the MotionLayout to its start state. Phones put the small controls fragment in
     * the overlay on a back stack entry named controls and swap the toolbar buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMixerRequest(req: RequestShowMixer) {
        if (tablet) {
            findViewById<MotionLayout>(R.id.player_motion_layout)?.let {
                it.transitionToStart()
            }
        } else {
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.animator.slide_in_bottom,
                    0,
                    0,
                    R.animator.slide_out_bottom
                )
                .replace(R.id.player_overlay, PlayerSmallConstrlsFragment.newInstance())
                .addToBackStack("controls")
                .commit()
            setMixerVisible(true)
        }
    }

    /**
     * Reverses onShowMixerRequest. Tablets move to the MotionLayout end state, while phones pop
     * the controls entry and everything above it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideMixerRequest(req: RequestHideMixer) {
        if (tablet) {
            findViewById<MotionLayout>(R.id.player_motion_layout)?.transitionToEnd()
        } else {
            supportFragmentManager.popBackStack("controls", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setMixerVisible(false)
        }
    }

    /**
     * Moves the selected flag from the old tuning to the new one and redraws both rows, then saves
     * the tuning for the current jam.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTuningChangedEvent(event: GuitarTuningChanged) {
        tuningAdapter?.let {
            val oldIndex = it.items.indexOfFirst { it.selected }
            val newIndex = it.items.indexOfFirst { ins -> ins.id == event.newTuningID }

            it.items[oldIndex].selected = false
            it.items[newIndex].selected = true

            it.notifyItemChanged(oldIndex)
            it.notifyItemChanged(newIndex)
        }

        player.jam?.let { viewModel.updateGuitarTuning(it, event.newTuningID) }
    }

    /**
     * The capo state depends on the player level, so the switch is recomputed when the level
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLevelChange(ev: LevelChangeEvent) {
        refreshCapo()
    }

    /**
     * Applies a capo change posted by PlayerViewModel.onChangeCapo, including this screen's own
     * changes. The listener is detached so the value is not saved again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCapoChange(ev: CapoChangeEvent) {
        with(binding.inclPlayerDrawer.swCapo) {
            setOnCheckedChangeListener(null)
            isChecked = ev.capo
            setOnCheckedChangeListener(swCapoOnCheckChangedListener)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInstrumentChange(event: InstrumentChangedEvent) {
        // Intentionally empty; the image and list are updated in onInstrumentChangeEvent
    }
    // #endregion

    private val swCapoOnCheckChangedListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            viewModel.onChangeCapo(isChecked, player.jam)
        }

    /**
     * Intent builders. The jam-id and setlist variants add FLAG_ACTIVITY_CLEAR_TOP, which removes
     * any activities above an existing PlayerActivity in the task.
     */
    companion object {
        private fun bundleJamId(
            intent: Intent,
            jamId: Long
        ): Intent {
            intent.putExtra("JAM_ID", jamId)
            intent.putExtra("SETLIST_ENTRY_ID", 0L)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }

        private fun bundleSetListEntry(
            intent: Intent,
            setlistEntry: SetlistEntry
        ): Intent {
            // Collects the ids of every song in the entry's setlist, in list order, for
            // SETLIST_ENTRIES_IDS; the entry's own id goes under SETLIST_ENTRY_ID.
            val setlistEntriesIds =
                setlistEntry.setlist.target.songs.map { it.id }.toLongArray()

            intent.putExtra("JAM_ID", setlistEntry.song.targetId)
            intent.putExtra("SETLIST_ENTRY_ID", setlistEntry.id)
            intent.putExtra("SETLIST_ENTRIES_IDS", setlistEntriesIds)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }

        fun createPlayerIntent(
            context: Context,
            jamId: Long
        ): Intent {
            return bundleJamId(Intent(context, PlayerActivity::class.java), jamId)
        }

        fun createPlayerIntent(
            context: Context,
            setlistEntry: SetlistEntry
        ): Intent {
            return bundleSetListEntry(Intent(context, PlayerActivity::class.java), setlistEntry)
        }

        /**
         * Used by the light-mode restart. It stores an index into the id list, which
         * loadJamWithSong reads to find the setlist entry.
         */
        fun createPlayerIntent(
            context: Context,
            jamId: Long,
            setlistEntryIndex: Int,
            setlistEntriesIds: List<Long>
        ): Intent {
            return Intent(context, PlayerActivity::class.java).apply {
                putExtra("JAM_ID", jamId)
                putExtra("SETLIST_ENTRY_INDEX", setlistEntryIndex)
                putExtra("SETLIST_ENTRIES_IDS", setlistEntriesIds.toLongArray())
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }

        /**
         * Copies the given extras unchanged and adds no flags; a null bundle gives an intent with
         * no extras.
         */
        fun createPlayerIntent(
            context: Context,
            bundle: Bundle?
        ): Intent {
            return Intent(context, PlayerActivity::class.java).apply { bundle?.let { putExtras(it) } }
        }
    }
}
