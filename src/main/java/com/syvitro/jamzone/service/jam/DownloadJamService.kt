/*
 * Runs a foreground Android service that downloads jams one at a time on its own thread, driven by
 * intents built with the companion-object helpers. onStartCommand turns each intent's action into
 * an enqueue, a single cancel or a cancel-all on a PriorityBlockingQueue ordered by timestamp. The
 * download thread blocks on take(), records the entry as currentDownload and runs downloadJam
 * under runBlocking. downloadJam looks up the song, shows a notification, fetches the file, then
 * writes the outcome to the DAO, the favorites and the event bus. Cancelling interrupts the thread
 * when its target is in progress, and onDestroy clears running so the loop ends.
 */
package com.syvitro.jamzone.service.jam

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.catalog.CatalogManager
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.network.ResponseException
import com.syvitro.jamzone.service.player.NotificationBuilder
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.Date
import java.util.concurrent.PriorityBlockingQueue

/**
 * The same value appears as the literal 41311 in every startForeground, notify and cancel call
 * below, so each step replaces or clears one shared notification slot.
 */
private const val DOWNLOAD_NOTIFICATION = 41311

class DownloadJamService : Service() {

    private val eventBus: EventBus by inject()
    private val favoriteManager: FavoriteManager by inject()
    private val catalogManager: CatalogManager by inject()
    private val downloadedJamDao: DownloadedJamDao by inject()
    private val jamClient: JamDownloader by inject()
    private val preferencesManager: PreferencesManager by inject()

    private lateinit var notificationBuilder: NotificationBuilder
    private lateinit var notificationManager: NotificationManagerCompat

    /**
     * Nothing shown ever assigns this, so it stays 0, which is below every
     * System.currentTimeMillis() stamp.
     */
    private var NOW = 0L
    /**
     * Shared by the main thread through onStartCommand and by the download thread; the head is the
     * entry with the smallest time, but iteration with firstOrNull, filter or none follows no
     * priority order.
     */
    private val downloadQueue = PriorityBlockingQueue<WaitingDownload>()
    /**
     * Set by the download thread and read on the main thread by cancelDownload to decide whether
     * to interrupt; null between downloads.
     */
    private var currentDownload: WaitingDownload? = null
    private var running = true

    /**
     * The service goes foreground before the thread starts; if startForeground throws, the thread
     * is never started and the service stops itself.
     */
    override fun onCreate() {
        super.onCreate()
        notificationBuilder = NotificationBuilder(this)
        notificationManager =
            NotificationManagerCompat.from(this)
        val notification = notificationBuilder.buildDownloadNotification(null, baseContext)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) startForeground(
                41311,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
            else startForeground(
                41311,
                notification
            )
            running = true
            downloadThread.start()
        } catch (e: Exception) {
            running = false
            stopSelf()
        }
    }

    /**
     * With no intent or missing extras, id defaults to 0 and preview to true; a null or unknown
     * action matches no branch and does nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val id = intent?.getLongExtra(SONG_ID, 0) ?: 0
        val demo = intent?.getBooleanExtra(PREVIEW, true) ?: true
        val action = intent?.action
        when (action) {
            // This branch is reached only when action is non-null, which requires a non-null
            // intent.
            DOWNLOAD_JAM -> enqueueDownload(id, demo, intent!!.getBooleanExtra(PRIORITY, false))
            CANCEL_DOWNLOAD -> cancelDownload(id, demo)
            CANCEL_ALL -> cancelAll()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Clearing running before the interrupt makes the loop exit instead of waiting on take()
     * again.
     */
    override fun onDestroy() {
        super.onDestroy()
        running = false
        downloadThread.interrupt()
        preferencesManager.isDownloadingAll = false
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun cancelDownload(id: Long, preview: Boolean) {
        downloadQueue.firstOrNull { it.id == id && it.preview == preview }?.let { cancelDownload(it) }
    }

    /**
     * WaitingDownload equality uses id, preview and time, so remove() drops exactly this entry;
     * the interrupt lets a blocking call in downloadJam end with InterruptedException.
     */
    private fun cancelDownload(download: WaitingDownload) {
        downloadQueue.remove(download)
        downloadedJamDao.update(download.id, download.preview) { track ->
            track.status = LoadingStatus.NONE
        }
        eventBus.post(JamLoadingResponse(download.id, download.preview, LoadingStatus.NONE))
        currentDownload?.let {
            if (it.id == download.id && it.preview == download.preview) downloadThread.interrupt()
        }
    }

    private fun cancelAll() {
        preferencesManager.isDownloadingAll = false
        // toTypedArray copies the queue under its lock, so the download thread's take() can't empty
        // it mid-copy and cancelDownload can remove entries from the queue during the loop. The queue
        // is emptied first, or the interrupted thread could take the next entry and keep it.
        downloadQueue.toTypedArray().sortedBy { it.id }.forEach { cancelDownload(it) }
        // The download in progress is stored as NONE too, or it would stay DOWNLOADING once interrupted.
        currentDownload?.let { cancelDownload(it) }
        // If the thread is blocked in take(), this interrupt wakes it; the exception is logged and
        // the loop goes on while running is still true.
        downloadThread.interrupt()
    }

    /**
     * Example: with (5, false) already queued, a regular request for (5, false) is ignored, while
     * one for (5, true) is added; a priority request for id 5 removes every queued entry with id
     * 5, whatever its preview flag, then adds one with time 0.
     */
    private fun enqueueDownload(id: Long, demo: Boolean, priority: Boolean) {
        if (priority) {
            // Priority downloads are timestamped with NOW so they sort ahead of regular ones
            downloadQueue.filter { it.id == id }.forEach { downloadQueue.remove(it) }
            downloadQueue.offer(
                WaitingDownload(id, demo, if (priority) NOW else System.currentTimeMillis())
            )
        } else
            if (downloadQueue.none { it.id == id && it.preview == demo })
                downloadQueue.offer(
                    WaitingDownload(id, demo, if (priority) NOW else System.currentTimeMillis())
                )
    }

    /**
     * Each pass clears the notification, including after an interrupt that landed in take().
     */
    private val downloadThread = Thread(
        {
            while (running) {
                try {
                    val download = downloadQueue.take()
                    currentDownload = download
                    // take() never returns null, so this check always passes.
                    if (download != null) runBlocking { downloadJam(download) }
                    currentDownload = null
                } catch (e: InterruptedException) {
                    Timber.d(e)
                }
                notificationManager.cancel(41311)
            }
        },
        "download thread"
    )

    /**
     * Outcomes: a missing song posts nothing; success stores AVAILABLE with md5, kit and the play
     * date; a ResponseException stores ERROR and posts it with the exception; an interrupt stores
     * CANCELLED but posts NONE; any other exception posts NONE without touching the DAO.
     */
    internal suspend fun downloadJam(download: WaitingDownload) {
        try {
            val jam = catalogManager.getSuspendSongById(download.id)
            // Returning here still runs the finally block, so the notification is cleared and
            // foreground is stopped when nothing else is waiting.
            jam ?: return

            Timber.i("downloading jam $download ")
            val notification = notificationBuilder.buildDownloadNotification(jam, baseContext)
            notificationManager.notify(41311, notification)
            try {
                // The result is destructured into the checksum and the kit value that are saved
                // below.
                val (md5, kit) = jamClient.downloadJam(download.id)
                downloadedJamDao.update(download.id, download.preview) {
                    it.status = LoadingStatus.AVAILABLE
                    it.md5 = md5
                    it.lastPlay = Date()
                    it.kitHD = kit
                }
                // Only the md5 is copied to the favorite record; status and kit stay in the
                // downloaded-jam row.
                favoriteManager.update(download.id) {
                    it.md5 = md5
                }

                eventBus.post(JamLoadingResponse(download.id, download.preview, LoadingStatus.AVAILABLE))
            } catch (e: ResponseException) {
                downloadedJamDao.update(download.id, download.preview) {
                    it.status = LoadingStatus.ERROR
                }
                eventBus.post(
                    JamLoadingResponse(
                        download.id,
                        download.preview,
                        LoadingStatus.ERROR,
                        e
                    )
                )
            } catch (e: InterruptedException) {
                downloadedJamDao.update(download.id, download.preview) {
                    it.status = LoadingStatus.CANCELLED
                }
                eventBus.post(JamLoadingResponse(download.id, download.preview, LoadingStatus.NONE))
            }
        } catch (e: Exception) {
            eventBus.post(JamLoadingResponse(download.id, download.preview, LoadingStatus.NONE))
            Timber.w(e)
        } finally {
            notificationManager.cancel(41311)
            // Foreground status ends once no other download is waiting, whatever the outcome.
            if (downloadQueue.isEmpty()) stopForeground(true)
        }
    }

    /**
     * Ordering uses time alone, so two entries with equal time compare as 0 whatever their id.
     */
    internal data class WaitingDownload(
        val id: Long,
        val preview: Boolean,
        val time: Long
    ) :
        Comparable<WaitingDownload> {
        override fun compareTo(other: WaitingDownload): Int {
            return time.compareTo(other.time)
        }
    }

    /**
     * The action and extra keys are private, so intents for this service are meant to come from
     * the helpers below.
     */
    companion object {
        private const val DOWNLOAD_JAM = "download"
        private const val CANCEL_DOWNLOAD = "cancel_download"
        private const val CANCEL_ALL = "canccel_all"
        private const val PREVIEW = "preview"
        private const val SONG_ID = "song_id"
        private const val PRIORITY = "priority"

        /**
         * Without an explicit priority the request is queued behind earlier ones by its arrival
         * time.
         */
        fun downloadJam(context: Context, songId: Long, preview: Boolean, priority: Boolean = false): Intent {
            return Intent(context, DownloadJamService::class.java)
                .setAction(DOWNLOAD_JAM)
                .putExtra(SONG_ID, songId)
                .putExtra(PRIORITY, priority)
                .putExtra(PREVIEW, preview)
        }

        fun cancelDownloadJam(context: Context, songId: Long, preview: Boolean): Intent {
            return Intent(context, DownloadJamService::class.java)
                .setAction(CANCEL_DOWNLOAD)
                .putExtra(SONG_ID, songId)
                .putExtra(PREVIEW, preview)
        }
        fun cancelAll(context: Context): Intent {
            return Intent(context, DownloadJamService::class.java)
                .setAction(CANCEL_ALL)
        }

        /**
         * Request code 0 and a fixed intent give every caller a matching PendingIntent;
         * FLAG_IMMUTABLE keeps its extras and action unchanged by whoever fires it.
         */
        fun cancelAllPending(context: Context): PendingIntent {
            return PendingIntent.getService(
                context,
                0,
                cancelAll(context),
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
