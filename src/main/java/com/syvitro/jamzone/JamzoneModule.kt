/*
 * Builds and holds the app's shared objects: one Gson, two Retrofit clients, an ObjectBox store,
 * an EventBus, and the services wired from them. Every property except the executor is lazy, so an
 * object and its dependencies are built only on first access, and declaration order does not
 * matter. init starts the services that have an init step. terminate stops them, then closes the
 * store and the executor. clean delegates to the jam-related objects.
 */
package com.syvitro.jamzone

import android.content.Context

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.service.AnalyticsService
import com.syvitro.jamzone.service.CreditService
import com.syvitro.jamzone.service.InvitationService
import com.syvitro.jamzone.service.MyTrackService
import com.syvitro.jamzone.service.PaidService
import com.syvitro.jamzone.service.PlayNotifierService
import com.syvitro.jamzone.service.PlaystorePaidService
import com.syvitro.jamzone.service.Preferences
import com.syvitro.jamzone.service.ProductsId
import com.syvitro.jamzone.service.SearchService
import com.syvitro.jamzone.service.SetlistService
import com.syvitro.jamzone.service.UserHttpService
import com.syvitro.jamzone.service.UserManager
import com.syvitro.jamzone.service.UserService
import com.syvitro.jamzone.service.VoteService
import com.syvitro.jamzone.service.catalog.CatalogService
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.jam.JamDownloader
import com.syvitro.jamzone.service.jam.JamLoader
import com.syvitro.jamzone.service.jam.JamService
import com.syvitro.jamzone.service.network.AuthInterceptor
import com.syvitro.jamzone.service.network.BaseInterceptor
import com.syvitro.jamzone.service.utils.DateAdapter
import com.syvitro.jamzone.service.utils.TimeAdapter

import io.objectbox.BoxStore

import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.greenrobot.eventbus.EventBus

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class JamzoneModule(val context: Context) {

    /**
     * Unlike the lazy properties, this is created as soon as the module is constructed. A cached
     * pool reuses idle threads and grows without a fixed cap.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * One Gson with Date and Time adapters is shared by Preferences, several services, the
     * AuthInterceptor and the Retrofit converter, so JSON is handled the same way everywhere.
     */
    val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateAdapter())
            .registerTypeAdapter(Time::class.java, TimeAdapter())
            .create()
    }

    /**
     * Both clients use the same base URL, timeouts and Gson. Only retrofit adds the
     * AuthInterceptor, which reaches UserHttpService through noAuthRetrofit.
     */
    val retrofit: Retrofit by lazy { provideRetrofit(true) }
    val noAuthRetrofit: Retrofit by lazy { provideRetrofit(false) }

    val boxStore: BoxStore by lazy {
        MyObjectBox.builder().androidContext(context).build()
    }

    val eventBus: EventBus by lazy {
        EventBus.builder()
            .build()
    }

    val preferences: Preferences by lazy { Preferences(context, gson) }

    val catalogService: CatalogService by lazy { CatalogService(boxStore, retrofit) }

    /**
     * userManager is declared further down, but lazy resolution makes that order harmless.
     */
    val tracksService: MyTrackService by lazy { MyTrackService(boxStore, eventBus, retrofit, userManager, catalogService) }

    val downloadedJamDao: DownloadedJamDao by lazy { DownloadedJamDao(boxStore) }
    val jamLoader: JamLoader by lazy { JamLoader(context, gson, downloadedJamDao) }
    val jamClient: JamDownloader by lazy { JamDownloader(context, retrofit, jamLoader) }
    val jamService: JamService by lazy {
        JamService(
            context,
            gson,
            eventBus,
            jamLoader,
            tracksService,
            downloadedJamDao,
            userService
        )
    }
    val votesService: VoteService by lazy { VoteService(retrofit, boxStore, eventBus, userService) }
    val creditService: CreditService by lazy { CreditService(gson, eventBus, retrofit) }
    val searchService: SearchService by lazy { SearchService(eventBus, retrofit, boxStore) }

    val userManager: UserManager by lazy { UserManager(preferences) }
    val userService: UserService by lazy { UserService(userManager, eventBus, retrofit, boxStore, jamLoader) }
    val playNotifierService: PlayNotifierService by lazy {
        PlayNotifierService(
            gson,
            eventBus,
            retrofit,
            boxStore,
            userService
        )
    }
    /**
     * Gets every ProductsId value and a CoroutineScope on Dispatchers.IO that is created here
     * rather than shared.
     */
    val paidService: PaidService by lazy {
        PlaystorePaidService(context, eventBus, creditService, ProductsId.values().toList(), CoroutineScope(
            Dispatchers.IO))
    }
    val invitationService: InvitationService by lazy { InvitationService(retrofit, eventBus) }

    val analytics: AnalyticsService by lazy { AnalyticsService(eventBus, context) }
    val setlistService: SetlistService by lazy {
        SetlistService(
            retrofit,
            boxStore,
            eventBus,
            userManager,
            catalogService
        )
    }

    /**
     * The OkHttp chain runs BaseInterceptor first, then AuthInterceptor when auth is true, then
     * header-level logging. Because the logger is added last, it sees requests as the earlier
     * interceptors left them.
     */
    private fun provideRetrofit(auth: Boolean): Retrofit {
        val crashlytics = Firebase.crashlytics
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(BaseInterceptor())
        // The interceptor must use noAuthRetrofit, because reading retrofit here would re-enter
        // its own still-running lazy initializer.
        if (auth) {
            httpClient.addInterceptor(
                AuthInterceptor(
                    gson,
                    userManager,
                    noAuthRetrofit.create(UserHttpService::class.java)
                )
            )
        }

        // HTTP traffic is logged to Crashlytics; credentials are kept out of it
        val logging = HttpLoggingInterceptor { crashlytics.log(it) }.setLevel(HttpLoggingInterceptor.Level.HEADERS)
        logging.redactHeader("Authorization")
        // A connection attempt fails after 10 s, and each read or write fails after 15 s without
        // progress.
        httpClient.addInterceptor(logging)
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)

        val builder = Retrofit.Builder()
            .baseUrl("https://api.backend.example")
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create(gson))

        return builder.build()
    }

    /**
     * Touching each service here forces its lazy construction, along with boxStore, retrofit and
     * anything else it needs, before its init runs.
     */
    fun init() {

        tracksService.init()
        setlistService.init()
        playNotifierService.init()
        votesService.init()
        analytics.init()
    }

    /**
     * Services stop before boxStore.close(), so their terminate still runs against an open store.
     * A service that was never built is constructed here just to be terminated. executor.shutdown
     * lets running tasks finish but accepts no new ones.
     */
    fun terminate() {
        tracksService.terminate()
        setlistService.terminate()
        playNotifierService.terminate()
        analytics.terminate()
        votesService.terminate()
        boxStore.close()
        executor.shutdown()
    }

    /**
     * Runs jamService, then downloadedJamDao, then jamLoader. Any of them not yet built is created
     * by this call.
     */
    fun clean() {
        jamService.clean()
        downloadedJamDao.clean()
        jamLoader.clean()
    }
}
