/*
 * Starts the app process: it reads the package version, starts Koin with jamzoneModule, and stores
 * the version and any API address as Koin properties. It then initialises each distinct
 * LifecycleListener, the paid service and the review manager, and forwards every process resume to
 * the EventBus. redirectOneLinks turns a split link into EventBus posts. For playlist and song
 * links it first fetches catalog data in a main-thread coroutine.
 */
package com.syvitro.jamzone

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.syvitro.jamzone.fragments.SongListRequest
import com.syvitro.jamzone.fragments.account.ShowMyProfileRequest
import com.syvitro.jamzone.service.AppReviewManager
import com.syvitro.jamzone.service.PaidService
import com.syvitro.jamzone.service.analytics.LaunchPlayer
import com.syvitro.jamzone.service.catalog.CatalogManager
import com.syvitro.jamzone.utils.LifecycleListener
import io.github.inflationx.viewpump.ViewPump
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Starts Koin and the long-lived managers, and handles the links that open content directly.
 */
class JamzoneApplication : Application() {

    /**
     * The link actions, named by the upper-cased part of the link before the first '_'.
     */
    enum class OneLinkActionName {
        /**
         * Only POPULAR, NEW, ME, PLAYLIST and PLAY lead to an action in redirectOneLinks; the
         * other names match but fall into its empty else branch.
         */
        PURCHASE, SEARCH, SELECTINSTRUMENT, CLICKTRACKPAN, LIBRARY, POPULAR, NEW, ME, PLAYLIST, PLAY
    }

    override fun onCreate() {
        super.onCreate()
        val info = packageManager.getPackageInfo(packageName, 0)
        startKoin {
            androidContext(this@JamzoneApplication)
            modules(jamzoneModule)
        }
        // versionName can be null, so an empty string is stored instead and the property always
        // has a value.
        getKoin().setProperty(VERSION_NAME, info.versionName ?: "")
        getKoin().setProperty(VERSION_CODE, info.longVersionCode)
        // The API address is a setting of the host: runs and tests point it at a local server.
        System.getProperty("jamzone.$API_URL")?.let { getKoin().setProperty(API_URL, it) }
        ViewPump.init(ViewPump.builder().build())
        // distinct() keeps one entry per equal listener, so an instance bound under more than one
        // definition is initialised once.
        getKoin().getAll<LifecycleListener>().distinct().forEach { it.init() }
        get<PaidService>().init()
        get<AppReviewManager>().onAppLaunch()
        val eventBus: EventBus = get()
        // The process lifecycle resumes when the app as a whole comes to the foreground, so
        // AppResumedEvent marks that return rather than each screen change.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) eventBus.post(AppResumedEvent)
        })
    }

    /**
     * Opens what a link names: split[0] is the action, split[1] its argument (a playlist or song id).
     */
    fun redirectOneLinks(split: List<String>) {
        val eventBus: EventBus = get()
        val catalogManager: CatalogManager = get()
        // The first part is upper-cased before matching, so "playlist" and "PLAYLIST" both select
        // PLAYLIST. An unknown name gives null and does nothing, and an empty list throws on
        // split[0].
        when (OneLinkActionName.values().firstOrNull { it.name == split[0].uppercase() }) {
            OneLinkActionName.POPULAR -> eventBus.post(SongListRequest.POPULAR)
            OneLinkActionName.NEW -> eventBus.post(SongListRequest.NEW)
            OneLinkActionName.ME -> eventBus.post(ShowMyProfileRequest())
            OneLinkActionName.PLAYLIST -> CoroutineScope(Dispatchers.Main).launch {
                catalogManager.getCatalogPlaylists()
                // The catalog playlists are requested before the lookup by id. A missing or
                // non-numeric id, e.g. ["playlist", "abc"], makes toLongOrNull return null, so
                // nothing is posted.
                split.getOrNull(1)?.toLongOrNull()?.let { id -> catalogManager.getCatalogPlaylistById(id) }?.let { eventBus.post(it) }
            }
            OneLinkActionName.PLAY -> CoroutineScope(Dispatchers.Main).launch {
                split.getOrNull(1)?.toLongOrNull()?.let { id -> catalogManager.getSuspendSongById(id) }?.let {
                    // LaunchPlayer with the deep-link origin is posted before the song itself; a
                    // song id that resolves to null posts neither.
                    eventBus.post(LaunchPlayer(LaunchPlayer.ORIGIN_DEEPLINK, it))
                    eventBus.post(it)
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Serves both as the Koin property key and, prefixed with "jamzone.", as the JVM system
         * property read in onCreate.
         */
        const val API_URL = "api_url"
    }
}
