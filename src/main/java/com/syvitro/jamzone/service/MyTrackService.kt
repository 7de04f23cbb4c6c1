/*
 * Keeps the user's track library in ObjectBox and refreshes it from the server. init registers on
 * the EventBus and starts a refresh; after that, each Token or BuySongEvent posted to the bus
 * triggers another refresh until terminate unregisters. A refresh cancels the previous job,
 * fetches the library on the IO dispatcher, stores a MyTrack and its SongItem for each entry, then
 * posts a MyTracksUpdateMessage with the stored count. Reads and updater-based edits go straight
 * through MyTracksDao.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.MyTrack
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.service.catalog.CatalogService
import com.syvitro.jamzone.service.utils.FlowData
import io.objectbox.BoxStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Retrofit
import timber.log.Timber
import java.io.IOException

class MyTrackService(
    boxStore: BoxStore,
    private val eventBus: EventBus,
    retrofit: Retrofit,
    private val userManager: UserManager,
    @Suppress("unused")
    private val catalogService: CatalogService
    ) {

    /**
     * Holds the latest refresh job so the next refresh can cancel one that is still running before
     * starting its own.
     */
    private var previousRefresh: Job? = null

    private val myTracksDao = MyTracksDao(boxStore)
    private val songStore = boxStore.boxFor(SongItem::class.java)

    private val myTrackHttpService = retrofit.create(MyTrackHttpService::class.java)

    private val _myTracksFlow = MutableSharedFlow<FlowData<List<MyTrack>>>()
    val myTracksFlow: SharedFlow<FlowData<List<MyTrack>>> = _myTracksFlow

    /**
     * True when at least one stored track links to a SongItem whose free flag is false; tracks
     * with no linked song never count as bought.
     */
    fun hasBoughtJams() : Boolean{

        return myTracksDao.getTracks().any { it.songItem.target?.free == false }

    }

    fun get(id: Long): MyTrack? {
        return myTracksDao.get(id)
    }

    fun getTracks(): Collection<MyTrack> {
        return myTracksDao.getTracks()
    }

    fun getMyTracks(): List<MyTrack> {
        return myTracksDao.getTracks().toList()
    }

    /**
     * Loads the track, lets updater change it in place and saves it; an unknown id, or an id of
     * zero or less, does nothing.
     */
    fun update(id: Long, updater: (MyTrack) -> Unit) {
        myTracksDao.get(id)
            ?.let {updater(it)
                myTracksDao.update(it)
            }
    }

    /**
     * When no track exists for the song id, creates and stores one first, then applies updater and
     * saves, so a new track is written twice.
     */
    fun updateOrInsert(song: SongItem, updater: (MyTrack) -> Unit) {
        var track = myTracksDao.get(song.id)

        if (track == null) {
            track = myTracksDao.create(song.id, song)
        }
        updater(track)
        myTracksDao.update(track)

    }

    fun init(){
        eventBus.register(this)
        refreshLibrary()
    }

    fun terminate(){
        eventBus.unregister(this)
    }

    /**
     * Any Token on the bus triggers a refresh; validity is checked through userManager.token, not
     * the event.
     */
    @Subscribe
    @Suppress("unused")
    fun onToken(@Suppress("UNUSED_PARAMETER") token: Token) {
        refreshLibrary()
    }

    /**
     * A BuySongEvent re-reads the library from the server.
     */
    @Subscribe
    @Suppress("unused")
    fun onJamBuy(@Suppress("UNUSED_PARAMETER") request: BuySongEvent) {
        refreshLibrary()
    }

    private fun refreshLibrary(){

        if(userManager.token.isValid()){

            // Cancelling first stops two refreshes triggered close together from both running to
            // completion.
            previousRefresh?.cancel()
            previousRefresh = CoroutineScope(Dispatchers.IO).launch {
                try {

                    // Each API entry becomes a MyTrack with the same id and a SongItem built from
                    // its fields, with keys kept as its string form.
                    myTrackHttpService.getMyTracksApi().let { list ->
                        val myTracks = list.map { apiTrack ->

                            MyTrack(apiTrack.id, apiTrack.purchase, apiTrack.md5, apiTrack.kitType).also { myTrack ->
                                val songItem = SongItem(
                                    id = apiTrack.id,
                                    title = apiTrack.title,
                                    artist = apiTrack.artist,
                                    free = apiTrack.free,
                                    year = apiTrack.year,
                                    duration = apiTrack.duration,
                                    keys = apiTrack.keys.toString(),
                                    bpm = apiTrack.bpm,
                                    hashtags = apiTrack.hashtags,
                                    background = apiTrack.type,
                                    popularity = apiTrack.popularity,
                                    kitType = apiTrack.kitType,
                                    color = apiTrack.color
                                )
                                myTrack.songItem.target = songItem
                                // Each entry is saved as soon as it is built, so an error partway
                                // leaves earlier entries stored; nothing here deletes tracks
                                // missing from the response.
                                myTracksDao.update(myTrack)
                                songStore.put(songItem)
                            }
                        }

                        // Sent only after every entry is saved; the count covers all stored
                        // tracks, not only those in this response.
                        eventBus.post(MyTracksUpdateMessage(myTracksDao.countTracks()))
                    }

                }catch(e:IOException){
                    // Only IOException is caught and logged, and in that case no update message is
                    // posted.
                    Timber.w(e)
                }

            }
        }else{
            // Without a valid token no request is made, but listeners still receive the count
            // already stored.
            eventBus.post(MyTracksUpdateMessage(myTracksDao.countTracks()))
        }
    }


}
