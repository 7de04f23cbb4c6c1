/*
 * Wires the app's object graph for Koin: one module declares the singletons, the named ObjectBox
 * boxes and the view models that the rest of the app resolves. The shared Gson instance feeds the
 * authenticated Retrofit client, and every HTTP service interface is created from that single
 * Retrofit. One BoxStore supplies every entity box, and each box is registered under a name so
 * that DAOs and managers can ask for the right one. Version and API address values come from Koin
 * properties, so they must be loaded before the first object that reads them is resolved.
 */
package com.syvitro.jamzone

import android.os.Build
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.syvitro.jamzone.diagram.chord.ChordCharacters
import com.syvitro.jamzone.diagram.chord.ChordConstructionList
import com.syvitro.jamzone.diagram.chord.RootNoteList
import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates
import com.syvitro.jamzone.fragments.account.myinfo.MyInformationViewModel
import com.syvitro.jamzone.fragments.chordbook.ChordBookViewModel
import com.syvitro.jamzone.fragments.library.LibraryViewModel
import com.syvitro.jamzone.fragments.library.setlist.content.SetlistContentViewModel
import com.syvitro.jamzone.fragments.library.setlist.setlist.SetlistViewModel
import com.syvitro.jamzone.fragments.myaccount.MyAccountViewModel
import com.syvitro.jamzone.fragments.myaccount.settings.LatencyDialogViewModel
import com.syvitro.jamzone.fragments.myaccount.settings.deleteaccount.DeleteAccountViewModel
import com.syvitro.jamzone.fragments.myaccount.settings.myinstrument.MyInstrumentsViewModel
import com.syvitro.jamzone.fragments.myaccount.settings.subscription.SubscriptionViewModel
import com.syvitro.jamzone.fragments.report.ReportIssueViewModel
import com.syvitro.jamzone.model.AlternativeGuitarDiagram
import com.syvitro.jamzone.model.CatalogPlaylist
import com.syvitro.jamzone.model.DownloadedTrack
import com.syvitro.jamzone.model.Favorite
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.model.MyObjectBox
import com.syvitro.jamzone.model.OfflineNotify
import com.syvitro.jamzone.model.PinnedGuitarDiagram
import com.syvitro.jamzone.model.ProfileInfo
import com.syvitro.jamzone.model.PurchasedTrack
import com.syvitro.jamzone.model.SearchRequest
import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.model.SetlistEntry
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.model.TrackVolume
import com.syvitro.jamzone.model.Vote
import com.syvitro.jamzone.player.PlayerViewModel
import com.syvitro.jamzone.player.TileFragmentViewModel
import com.syvitro.jamzone.player.TilesViewModel
import com.syvitro.jamzone.service.AppReviewManager
import com.syvitro.jamzone.service.PaidService
import com.syvitro.jamzone.service.PlaystorePaidService
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.SubscriptionId
import com.syvitro.jamzone.service.analytics.AnalyticsManager
import com.syvitro.jamzone.service.catalog.CatalogHttpService
import com.syvitro.jamzone.service.catalog.CatalogManager
import com.syvitro.jamzone.service.favorites.FavoriteDao
import com.syvitro.jamzone.service.favorites.FavoriteHttpService
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.jam.JamDownloadHttpService
import com.syvitro.jamzone.service.jam.JamDownloader
import com.syvitro.jamzone.service.jam.JamLoader
import com.syvitro.jamzone.service.jam.JamManager
import com.syvitro.jamzone.service.network.AuthInterceptor
import com.syvitro.jamzone.service.network.BaseInterceptor
import com.syvitro.jamzone.service.network.UserAgentInterceptor
import com.syvitro.jamzone.service.player.Player
import com.syvitro.jamzone.service.playnotifier.OfflineNotifyDao
import com.syvitro.jamzone.service.playnotifier.PlayNotifierHttpService
import com.syvitro.jamzone.service.playnotifier.PlayNotifierManager
import com.syvitro.jamzone.service.product.ProductHttpService
import com.syvitro.jamzone.service.product.ProductService
import com.syvitro.jamzone.service.purchasedtracks.PurchasedDao
import com.syvitro.jamzone.service.purchasedtracks.PurchasedHttpService
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import com.syvitro.jamzone.service.search.SearchHttpService
import com.syvitro.jamzone.service.search.SearchManager
import com.syvitro.jamzone.service.search.SearchRequestDao
import com.syvitro.jamzone.service.setlist.SetlistDao
import com.syvitro.jamzone.service.setlist.SetlistHttpService
import com.syvitro.jamzone.service.setlist.SetlistManager
import com.syvitro.jamzone.service.smartchords.SmartchordsManager
import com.syvitro.jamzone.service.subscription.SubscriptionHttpService
import com.syvitro.jamzone.service.subscription.SubscriptionManager
import com.syvitro.jamzone.service.sync.SyncHttpService
import com.syvitro.jamzone.service.sync.SyncManager
import com.syvitro.jamzone.service.user.UserDao
import com.syvitro.jamzone.service.user.UserHttpService
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.service.utils.ConnectivityManager
import com.syvitro.jamzone.service.utils.DateAdapter
import com.syvitro.jamzone.service.utils.GsonExclude
import com.syvitro.jamzone.service.utils.GuitarDiagramStateDeserializer
import com.syvitro.jamzone.service.utils.GuitarDiagramStateSerializer
import com.syvitro.jamzone.service.utils.LocalDateTimeAdapter
import com.syvitro.jamzone.service.utils.TimeAdapter
import com.syvitro.jamzone.service.utils.TrackVolumeDeserializer
import com.syvitro.jamzone.service.utils.TrackVolumeSerializer
import com.syvitro.jamzone.service.vote.VoteDao
import com.syvitro.jamzone.service.vote.VoteHttpService
import com.syvitro.jamzone.service.vote.VoteManager
import com.syvitro.jamzone.ui.moremenu.MoreMenuViewModel
import com.syvitro.jamzone.utils.LifecycleListener
import com.syvitro.smartchords.SmartchordsDelegate
import io.objectbox.Box
import io.objectbox.BoxStore
import java.time.LocalDateTime
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin property keys read when the user agent interceptor is built; the version code is read as a
 * Number and non-null asserted, so resolving the interceptor throws if it was never set.
 */
const val VERSION_NAME = "version_name"
const val VERSION_CODE = "version_code"

/**
 * Koin property key of the API address, read when building Retrofit.
 */
const val API_URL = "api_url"

/**
 * Builds the one Gson used both for Retrofit bodies and for the AuthInterceptor, so any adapter
 * added here changes wire format everywhere.
 */
private fun provideGson(): com.google.gson.Gson {

    // Class-level skipping is always off; only fields are filtered, by annotation.
    val strategy = object : ExclusionStrategy {
        override fun shouldSkipClass(clazz: Class<*>?): Boolean {
            return false
        }

        // A field carrying GsonExclude is left out when writing JSON, but because the strategy is
        // added for serialization only, the same field is still filled when reading a response.
        override fun shouldSkipField(fields: FieldAttributes?): Boolean {
            return fields?.getAnnotation(GsonExclude::class.java) != null
        }
    }

    // Serializer and deserializer for TrackVolume and GuitarDiagramState are registered as
    // separate adapters. serializeNulls makes null fields appear as explicit nulls instead of
    // being omitted from request bodies.
    return GsonBuilder()
        .addSerializationExclusionStrategy(strategy)
        .registerTypeAdapter(TrackVolume::class.java, TrackVolumeSerializer())
        .registerTypeAdapter(TrackVolume::class.java, TrackVolumeDeserializer())
        .registerTypeAdapter(GuitarChordsStates.GuitarDiagramState::class.java, GuitarDiagramStateSerializer())
        .registerTypeAdapter(GuitarChordsStates.GuitarDiagramState::class.java, GuitarDiagramStateDeserializer())
        .registerTypeAdapter(Date::class.java, DateAdapter())
        .registerTypeAdapter(Time::class.java, TimeAdapter())
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
        .serializeNulls()
        .create()
}

/**
 * With auth true it returns a client that refreshes or attaches credentials via AuthInterceptor,
 * and that interceptor gets its own HTTP service from a second Retrofit built here with auth
 * false, so auth calls do not pass back through AuthInterceptor.
 */
private fun provideRetrofit(auth: Boolean, gson: com.google.gson.Gson, userManager: UserManager, connectivityManager: ConnectivityManager, userAgentInterceptor: UserAgentInterceptor, apiUrl: String): Retrofit
{
    // BaseInterceptor is added first, so it runs before the auth and user agent interceptors on
    // every request.
    val httpClientBuilder = OkHttpClient.Builder()
        .addInterceptor(BaseInterceptor(connectivityManager))
    // The nested call passes false, so recursion goes only one level deep and builds exactly one
    // extra client per authenticated Retrofit.
    if(auth) {
        httpClientBuilder.addInterceptor(
            AuthInterceptor(
                gson,
                userManager,
                provideRetrofit(false, gson, userManager, connectivityManager, userAgentInterceptor, apiUrl).provideHttpService()
            )
        )
    }
    // The user agent interceptor is the same singleton instance in both the outer and the inner
    // client; timeouts are 20 s to connect and 25 s for each read or write.
    httpClientBuilder.addInterceptor(userAgentInterceptor)
        .connectTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(25, TimeUnit.SECONDS)
        .readTimeout(25, TimeUnit.SECONDS)
    // The converter uses the same Gson as the interceptor, so excluded fields and custom adapters
    // match on both paths.
    return Retrofit.Builder()
        .baseUrl(apiUrl)
        .client(httpClientBuilder.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
}

/**
 * Definitions are singletons created on first request; unnamed get() calls resolve by type, which
 * is why the several Box types, differing only by generic argument, are told apart by named
 * qualifiers.
 */
val jamzoneModule = module{

    // Reads both version properties plus the device SDK level and release string once, when the
    // interceptor is first created.
    single { UserAgentInterceptor(getProperty(VERSION_NAME), getKoin().getProperty<Number>(VERSION_CODE)!!.toInt(), Build.VERSION.SDK_INT, Build.VERSION.RELEASE) }
    single { provideGson() }
    // bind adds LifecycleListener as a second type for this singleton, like the managers bound
    // below, so these objects can also be looked up as LifecycleListener.
    single { ConnectivityManager(androidContext()) }.bind(LifecycleListener::class)
    // The only unnamed Retrofit is the authenticated one; when the API_URL property is missing,
    // the hard-coded default base address is used.
    single { provideRetrofit(true, get(), get(), get(), get(), getProperty(API_URL, "https://api.music-app.example")) }
    // Single BoxStore for the app; every named box below is opened from it.
    single { MyObjectBox.builder().androidContext(androidContext()).build() }
    single { EventBus() }
    // DAOs receive their boxes by name, so a name mismatch with the box definitions fails at
    // resolution time rather than at compile time.
    single { OfflineNotifyDao(get(named(BoxNames.OfflineNotifyBox))) }
    single { SetlistDao(get(named(BoxNames.SetlistBox)), get(named(BoxNames.SetlistEntryBox)), get(named(BoxNames.SongItemBox))) }
    single { VoteDao(get(named(BoxNames.VoteBox))) }
    single { FavoriteDao(get(named(BoxNames.MyTrackBox))) }
    // Needs four boxes: downloaded tracks, their track volumes, pinned diagrams and alternative
    // diagrams.
    single { DownloadedJamDao(get(named(BoxNames.DownloadedTrackBox)), get(named(BoxNames.TrackVolumeBox)), get(named(BoxNames.PinnedGuitarDiagramBox)), get(named(BoxNames.AlternativeGuitarDiagram))) }
    single { UserDao(get(named(BoxNames.UserBox))) }
    single { PurchasedDao(get(named(BoxNames.PurchasedBox))) }
    single { provideSmartChordsDelegate() }
    single { JamLoader(get(), get(), get()) }
    single { JamDownloader(get(), get(), get(), get()) }
    single { SubscriptionManager(get(), get()) }
    // Registered under the PaidService interface, so consumers depend on the interface; billing
    // work runs on Dispatchers.IO and the full list of SubscriptionId values is passed in.
    single<PaidService> {
        PlaystorePaidService(
            androidContext(),
            get(),
            get(),
            get(),
            Dispatchers.IO,
            SubscriptionId.values().asList()
        )
    }
    single { ProductService(get()) }
    single { SearchRequestDao(get(named(BoxNames.SearchRequestBox))) }
    single { PreferencesManager(get(), get(), get()) }
    // CatalogManager shares the SongItemBox instance with SetlistDao, FavoriteManager and
    // SearchManager, since a named single yields one Box object.
    single { CatalogManager(get(), get(named(BoxNames.SongItemBox)), get(named(BoxNames.CatalogPlaylistBox)), get()) }
    single { UserManager(androidContext(), get(), get(), get(), get(), get()) }
    single { JamManager(get(), get(), get(), get(), get(), get(), get()) }
    // Managers bound to LifecycleListener can be found by that type alongside ConnectivityManager.
    single { FavoriteManager(get(), get(), get(), get(), get(named(BoxNames.SongItemBox))) }.bind(LifecycleListener::class)
    single { VoteManager(get(), get(), get(), get()) }.bind(LifecycleListener::class)
    single { PlayNotifierManager(get(), get(), get()) }.bind(LifecycleListener::class)
    single { AnalyticsManager(get(), get()) }.bind(LifecycleListener::class)
    single { SetlistManager(get(), get(), get(), get(), get(), get(), get()) }.bind(LifecycleListener::class)
    single { SyncManager(get(), get(), get(), get(), get()) }
    single { SearchManager(get(), get(), get(named(BoxNames.SongItemBox))) }
    single { PurchasedManager(get(), get(), get()) }
    single { ReviewManagerFactory.create(androidContext()) }
    single { AppReviewManager(get(), get(), get()) }
    single { SmartchordsManager(get(), get(), get(), get()) }
    // Each HTTP service is a Retrofit proxy from the authenticated client, so all of them get the
    // base, auth and user agent interceptors.
    single { get<Retrofit>().provideHttpService<CatalogHttpService>() }
    single { get<Retrofit>().provideHttpService<SubscriptionHttpService>() }
    single { get<Retrofit>().provideHttpService<JamDownloadHttpService>() }
    single { get<Retrofit>().provideHttpService<FavoriteHttpService>() }
    single { get<Retrofit>().provideHttpService<PlayNotifierHttpService>() }
    single { get<Retrofit>().provideHttpService<ProductHttpService>() }
    single { get<Retrofit>().provideHttpService<SearchHttpService>() }
    single { get<Retrofit>().provideHttpService<SetlistHttpService>() }
    single { get<Retrofit>().provideHttpService<SyncHttpService>() }
    single { get<Retrofit>().provideHttpService<UserHttpService>() }
    single { get<Retrofit>().provideHttpService<VoteHttpService>() }
    single { get<Retrofit>().provideHttpService<PurchasedHttpService>() }
    // Box definitions are named with BoxNames entries; the name is the only key separating them
    // for injection.
    single(named(BoxNames.CatalogPlaylistBox)){ get<BoxStore>().provideBoxFor<CatalogPlaylist>() }
    single(named(BoxNames.DownloadedTrackBox)){ get<BoxStore>().provideBoxFor<DownloadedTrack>() }
    single(named(BoxNames.MyTrackBox)){ get<BoxStore>().provideBoxFor<Favorite>() }
    single(named(BoxNames.OfflineNotifyBox)){ get<BoxStore>().provideBoxFor<OfflineNotify>() }
    single(named(BoxNames.SearchRequestBox)){ get<BoxStore>().provideBoxFor<SearchRequest>() }
    single(named(BoxNames.SetlistBox)){ get<BoxStore>().provideBoxFor<Setlist>() }
    single(named(BoxNames.SetlistEntryBox)){ get<BoxStore>().provideBoxFor<SetlistEntry>() }
    single(named(BoxNames.SongItemBox)){ get<BoxStore>().provideBoxFor<SongItem>() }
    single(named(BoxNames.TrackVolumeBox)){ get<BoxStore>().provideBoxFor<TrackVolume>() }
    single(named(BoxNames.PinnedGuitarDiagramBox)){ get<BoxStore>().provideBoxFor<PinnedGuitarDiagram>() }
    single(named(BoxNames.VoteBox)){ get<BoxStore>().provideBoxFor<Vote>() }
    single(named(BoxNames.UserBox)){ get<BoxStore>().provideBoxFor<ProfileInfo>() }
    single(named(BoxNames.PurchasedBox)){ get<BoxStore>().provideBoxFor<PurchasedTrack>() }
    single(named(BoxNames.AlternativeGuitarDiagram)){ get<BoxStore>().provideBoxFor<AlternativeGuitarDiagram>() }
    // The first no-argument function among the parameters is used as callback, a no-op otherwise
    single{ Player(androidContext(), get<PreferencesManager>(), get(), it.getOrNull() ?: { Unit } ) }

    // View models are created through Koin's viewModel factory, with dependencies taken from the
    // singletons above.
    viewModel { MyAccountViewModel(get()) }
    // The optional subscription id must be supplied as a parameter by the caller; null is allowed
    // by the declared type.
    viewModel { (id: SubscriptionId?) -> SubscriptionViewModel(id, get()) }
    viewModel { MyInformationViewModel(get()) }
    viewModel { LibraryViewModel(get(), get()) }
    viewModel { MoreMenuViewModel(get()) }
    viewModel { DeleteAccountViewModel(get()) }
    viewModel { PlayerViewModel(get(), get(), get(), get(), get()) }
    viewModel { SetlistContentViewModel(get()) }
    viewModel { SetlistViewModel(get()) }
    viewModel { LatencyDialogViewModel(get()) }
    // The Jam comes from the caller's parameters, while the other eight arguments resolve from the
    // module by type.
    viewModel { (jam: Jam) -> ChordBookViewModel(get(), get(), get(), get(), get(), get(), get(), get(), jam) }
    viewModel { TileFragmentViewModel(get(), get(), get()) }
    viewModel { MyInstrumentsViewModel(get(), get()) }
    viewModel { ReportIssueViewModel(get()) }
    viewModel { TilesViewModel(get()) }

}

/**
 * Reified helper that turns the type argument into the class Retrofit needs, so a service is
 * created with just its type name.
 */
inline fun <reified T: Any> Retrofit.provideHttpService(): T {
    return this.create(T::class.java)
}

/**
 * Same pattern for ObjectBox: opens the box for entity type T on this store.
 */
inline fun <reified T: Any> BoxStore.provideBoxFor(): Box<T> {
    return this.boxFor(T::class.java)
}

/**
 * Builds and configures the chord-name delegate once; it is registered as a singleton above, so
 * configure runs a single time.
 */
fun provideSmartChordsDelegate(): SmartchordsDelegate {
    // Each triad type can carry several ids; every id maps to that type's caption. If two types
    // share an id, toMap keeps the later pair.
    val chordTypesTranslation =
        ChordCharacters.triadTypes.map{ type -> type.typeIds.map { it to type.caption } }
            .flatten().toMap()

    // Maps each root inversion id to its caption; repeated ids also keep the last entry.
    val chordEqrootsTypesTranslation = RootNoteList.list.map { it.rootInversionId to it.caption }.toMap()
    // Reads the values of the ChordConstructionList entries, mapping type id to caption.
    val chordConstructionTypeTranslation = ChordConstructionList.list.map { it.value.typeId to it.value.caption }.toMap()

    // configure receives the sharp and flat symbols plus the three maps, and must run before the
    // delegate is handed out.
    val smartchordDelegate = SmartchordsDelegate()
    smartchordDelegate.configure(
        ChordCharacters.sharp,
        ChordCharacters.flat,
        chordTypesTranslation,
        chordEqrootsTypesTranslation,
        chordConstructionTypeTranslation
    )
    return smartchordDelegate
}

/**
 * Lazily fetches a box from the global Koin instance on first access, guarded by a lock so
 * concurrent first reads resolve it once. Lookup uses the raw Box class and the qualifier only, so
 * T is not checked; since every box here is named, callers must pass the matching named qualifier.
 */
inline fun <reified T:Any> injectBox(
    qualifier: Qualifier? = null,
): Lazy<Box<T>> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KoinJavaComponent.get<Box<T>>(Box::class.java, qualifier) }
