/*
 * Coordinates jam download state by reading and updating records keyed by id and preview flag in
 * downloadedJamDao, checking and deleting files through jamDao, and posting JamLoadingResponse
 * events on eventBus. Downloads and cancellations are handed to DownloadJamService through intents
 * started on context, so this class only marks the state before that work begins. clean drops any
 * record whose id is not among myTrackService's tracks.
 */
package com.syvitro.jamzone.service.jam

import android.content.Context
import com.google.gson.Gson
import com.syvitro.jamzone.model.DownloadedTrack
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.model.MyTrack
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.service.MyTrackService
import com.syvitro.jamzone.service.UserService
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class JamService (val context: Context,
                  val gson: Gson,
                  val eventBus: EventBus,
                  val jamDao: JamLoader,
                  val myTrackService: MyTrackService,
                  val downloadedJamDao: DownloadedJamDao,
                  val userService: UserService) {

    /**
     * Blocks the calling thread on every read until loadDemoJam returns.
     */
    val demoJam: Jam
        get() = runBlocking { jamDao.loadDemoJam() }

    /**
     * When no record is stored, a new DownloadedTrack(id) is returned without being saved.
     */
    fun getDownloadState(id: Long, preview: Boolean = false): DownloadedTrack {
        val downloadedConfig = downloadedJamDao[id, preview] ?: DownloadedTrack(id)

        // if jam is marked available but its files don't exist, switch the stored state to error
        if (downloadedConfig.status == LoadingStatus.AVAILABLE  && !jamDao.exist(id, preview)) {
            downloadedJamDao.update(downloadedConfig.id, preview) {
                it.status = LoadingStatus.ERROR
            }
         }

        Timber.d("download status for $id : $downloadedConfig")

        return downloadedConfig

    }

    fun downloadJam(song: SongItem, preview: Boolean) {
        downloadSong(song.id, preview, true)
    }

    fun downloadTrack(myTrack: MyTrack) {
        // Owned tracks download by the song's targetId, never as a preview and without priority.
        downloadSong(myTrack.songItem.targetId, false, false)
    }

    /**
     * priority is not read here, only passed on to DownloadJamService.
     */
    private fun downloadSong(trackId: Long, preview: Boolean, priority: Boolean) {
        val downloadedTrack = downloadedJamDao.getOrCreate(trackId, preview)
        Timber.d("request download jam $trackId : state: $downloadedTrack")
        // An already downloaded track gets an immediate AVAILABLE event, and no service is
        // started.
        if(downloadedTrack.status == LoadingStatus.AVAILABLE) {
            eventBus.post(JamLoadingResponse(trackId, preview, LoadingStatus.AVAILABLE))
            return
        }

        // The stored checksum is cleared and the status set to DOWNLOADING before the service
        // starts, so readers see a download in progress.
        downloadedJamDao.update(trackId, preview) {
            it.md5 = ""
            it.status = LoadingStatus.DOWNLOADING
        }

        eventBus.post(JamLoadingResponse(trackId, preview, LoadingStatus.DOWNLOADING))
        context.startService(
            DownloadJamService.downloadJam(
                context,
                trackId,
                preview,
                priority
            )
        )
    }

    fun cancelDownload(id: Long, preview: Boolean) {

        val downloadedTrack = downloadedJamDao.getOrCreate(id, preview)
        // A cancel intent is sent only for records not yet AVAILABLE, so finished downloads are
        // left alone.
        if (downloadedTrack.status != LoadingStatus.AVAILABLE) {
            context.startService(
                DownloadJamService.cancelDownloadJam(
                    context,
                    id,
                    preview,
                )
            )
        }
    }


    fun delete(myTrack: MyTrack) {
        // If deleteJam returns false, the record is marked ERROR and the exception means no NONE
        // event is posted.
        if(!jamDao.deleteJam(myTrack.id, false)) {
            downloadedJamDao.update(myTrack.id, false) {
                it.status = LoadingStatus.ERROR
            }
            throw Exception("unable to delete jam")
        } else {
            downloadedJamDao.delete(myTrack.id, false)
        }
        eventBus.post(JamLoadingResponse(myTrack.id,false, LoadingStatus.NONE))


    }

    fun clean() {
        val tracks = myTrackService.getTracks()
        val ids = tracks.map { it.id}
        // Every listed record whose id is missing from the track ids is deleted in one call.
        val toDelete = downloadedJamDao.list().filter{ !ids.contains(it.id)}
        Timber.i("delete unallowed previews : $toDelete")
        downloadedJamDao.delete(toDelete)
    }


}
