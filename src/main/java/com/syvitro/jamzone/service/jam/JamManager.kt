package com.syvitro.jamzone.service.jam

import android.content.Context
import com.google.gson.Gson
import com.syvitro.jamzone.model.DownloadedTrack
import com.syvitro.jamzone.model.Favorite
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.user.UserManager
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Front for jam downloads: reads the stored download state, and queues downloads and cancels on
 * DownloadJamService, posting a JamLoadingResponse for each change it makes.
 */
class JamManager(
    val context: Context,
    val gson: Gson,
    val eventBus: EventBus,
    val jamDao: JamLoader,
    val favoriteManager: FavoriteManager,
    val downloadedJamDao: DownloadedJamDao,
    val userManager: UserManager
) {

    suspend fun getDemoJam(): Jam = jamDao.loadDemoJam()

    fun getDownloadState(id: Long, preview: Boolean = false): DownloadedTrack {
        // An unknown id yields a new DownloadedTrack that is not saved here; getOrCreate is used
        // where a record must exist.
        val downloadedConfig = downloadedJamDao.get(id, preview) ?: DownloadedTrack(id)

        // if jam is marked available but its files don't exist, switch the stored state to error
        // (and in the state returned, which callers act on at once)
        if (downloadedConfig.status == LoadingStatus.AVAILABLE && !jamDao.exist(id, preview)) {
            downloadedConfig.status = LoadingStatus.ERROR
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

    fun downloadTrack(id: Long) {
        downloadSong(id, false, false)
    }

    /** In demo mode only the preview is downloaded. */
    fun downloadTrack(id: Long, demo: Boolean) {
        downloadSong(id, demo, false)
    }

    fun downloadTrack(favorite: Favorite) {
        // Owned tracks download by the song's targetId, never as a preview.
        downloadSong(favorite.songItem.targetId, false, false)
    }

    private fun downloadSong(trackId: Long, preview: Boolean, priority: Boolean) {
        val downloadedTrack = downloadedJamDao.getOrCreate(trackId, preview)
        Timber.d("request download jam $trackId : state: $downloadedTrack")
        // An already downloaded track only re-announces AVAILABLE, and no service is started.
        if (downloadedTrack.status == LoadingStatus.AVAILABLE) {
            eventBus.post(JamLoadingResponse(trackId, preview, LoadingStatus.AVAILABLE))
            return
        }
        forceDownloadSong(trackId, preview, priority)
    }

    /** Downloads the jam again whatever its stored state. */
    fun forceDownloadSong(trackId: Long, preview: Boolean, priority: Boolean) {
        // The old md5 is cleared and DOWNLOADING is stored before the event and the service start,
        // so readers never see a stale checksum.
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
        // Finished downloads are kept. Any other state sends a cancel, even when nothing is
        // downloading.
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

    fun cancelAll() {
        context.startService(DownloadJamService.cancelAll(context))
    }

    fun delete(id: Long) {
        // If the delete fails, the record is kept and marked ERROR before throwing, so the NONE
        // event below is not posted.
        if (!jamDao.deleteJam(id, false)) {
            downloadedJamDao.update(id, false) {
                it.status = LoadingStatus.ERROR
            }
            throw Exception("unable to delete jam")
        } else {
            downloadedJamDao.delete(id, false)
        }
        eventBus.post(JamLoadingResponse(id, false, LoadingStatus.NONE))
    }

    /**
     * Marks every downloaded jam as not downloaded, so each is fetched again, in the kit format now
     * chosen, the next time it is needed. The stored settings of each track are kept.
     */
    fun invalidateAllSongs() {
        downloadedJamDao.getAllAvailable().forEach { track ->
            downloadedJamDao.update(track.id, track.preview) {
                it.md5 = ""
                it.status = LoadingStatus.NONE
            }
            eventBus.post(JamLoadingResponse(track.id, track.preview, LoadingStatus.NONE))
        }
    }
}
