/*
 * Reports song playback to a remote service, driven by player events received on the event bus
 * between init and terminate. Loading a jam stops any running report and stores the jam. A playing
 * event then starts a coroutine that announces the start, pings every minute and announces the end
 * when cancelled. If the start call fails, a local offline record is created instead, which
 * stopPlay later updates and notifyOffline sends in bulk.
 */
package com.syvitro.jamzone.service.playnotifier

import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.model.OfflineNotify
import com.syvitro.jamzone.model.OfflineNotifyGson
import com.syvitro.jamzone.service.player.JamLoaded
import com.syvitro.jamzone.service.player.JamPlaying
import com.syvitro.jamzone.service.player.JamPlayingServiceStop
import com.syvitro.jamzone.utils.LifecycleListener
import com.syvitro.jamzone.utils.logHandled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class PlayNotifierManager(
    private val eventBus: EventBus,
    private val playNotifierHttpService: PlayNotifierHttpService,
    private val offlineDao: OfflineNotifyDao
) : LifecycleListener {

    private var currentJam: Jam? = null
    private var notifyOffline: OfflineNotify? = null
    private var notifyJob: Job? = null
    /**
     * One minute, 60000 ms, between pings.
     */
    private val NOTIFY_TIME = TimeUnit.MINUTES.toMillis(1)


    override fun init() {
        eventBus.register(this)
    }

    override fun terminate() {
        eventBus.unregister(this)
    }

    @Subscribe
    fun onJamLoaded(event: JamLoaded) {
        // Ends the previous jam's report before the stored jam is replaced, so its end call or
        // offline record belongs to the old song.
        stopPlay()
        currentJam = event.jam
    }

    @Subscribe
    fun onPlayEvent(event: JamPlaying) {
        if (event.playing) {
            // Without a loaded jam, a play event does nothing.
            currentJam?.let { jam ->
                startPlay(jam)
            }
        }
    }

    @Subscribe
    fun onJamUnloaded(event: JamPlayingServiceStop) {
        stopPlay()
    }

    @Synchronized
    fun startPlay(jam: Jam) {
        // Keeps one report running at a time; cancelling the old job triggers its end
        // notification.
        notifyJob?.cancel()
        notifyJob = CoroutineScope(Dispatchers.IO).launch {
            @Suppress("SwallowedException")
            val beginNotify = try {
                playNotifierHttpService.notifyBegin(jam.song.id)
            } catch (ex: Exception) {
                // Cancellation must propagate rather than be treated as a network failure and
                // recorded offline.
                if (ex is CancellationException) throw ex
                synchronized(this@PlayNotifierManager) {
                    // Checked under the lock so that a job already cancelled by stopPlay doesn't
                    // create a record after stopPlay has cleared notifyOffline.
                    if (isActive) notifyOffline = offlineDao.create(jam.song.id)
                }
                return@launch
            }

            try {
                while (true) {
                    // We wait at the beginning of the loop so we don't notify before one minute
                    delay(NOTIFY_TIME)
                    playNotifierHttpService.notifyPlay(jam.song.id, beginNotify.playId)
                }
            } catch (ex: CancellationException) {
                // NonCancellable lets the end call run even though the job is already cancelled.
                withContext(NonCancellable) {
                    playNotifierHttpService.notifyEnd(jam.song.id, beginNotify.playId)
                }
            } catch (ex: Exception) {
                // Any other failure ends the loop and skips the end notification.
                Timber.w(ex)
            }
        }
    }

    @Synchronized
    fun stopPlay() {
        notifyJob?.cancel()
        // notifyOffline is only set when the start call failed, so only that case reaches
        // updatePlay.
        notifyOffline?.let { offlineNotify ->
            offlineDao.updatePlay(offlineNotify)
        }
        notifyOffline = null
    }

    fun notifyOffline() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val offlineNotify = offlineDao.getPendingNotify()
                if (offlineNotify.isEmpty()) {
                    return@launch
                }

                val offlineNotifyGson = offlineNotify.map {
                    // The begin time is sent in seconds and the duration in milliseconds; for
                    // example, a begin of 90000 ms and an end of 150000 ms give 90 and 60000.
                    OfflineNotifyGson(it.songId, it.begin.time / 1000,
                        it.end!!.time - it.begin.time)
                }
                playNotifierHttpService.notifyOffline(offlineNotifyGson)
                // Records are deleted only after the upload succeeds; on failure they stay pending
                // for the next call.
                offlineDao.delete(offlineNotify)
            } catch (ex: Exception) {
                ex.logHandled()
            }
        }
    }
}
