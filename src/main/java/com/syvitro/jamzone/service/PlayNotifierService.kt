/*
 * Reports song plays to the server from EventBus events once init registers it. A playing event
 * for the loaded jam starts an IO coroutine that announces the begin, sends a play notice every
 * minute, and sends the end when cancelled. If the begin call fails, the play is saved locally
 * instead; stopPlay stamps its end, and notifyOffline later uploads such finished records and
 * deletes them.
 */
package com.syvitro.jamzone.service

import com.google.gson.Gson
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.service.player.JamLoaded
import com.syvitro.jamzone.service.player.JamPlaying
import com.syvitro.jamzone.service.player.JamPlayingServiceStop
import io.objectbox.BoxStore
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Retrofit
import timber.log.Timber

class PlayNotifierService(
    val gson: Gson,
    val eventBus: EventBus,
    retrofit: Retrofit,
    val boxStore: BoxStore,
    val userService: UserService
) {
    private val client = retrofit.create(PlayNotifierHttpService::class.java)
    private val offlineDao = OfflineNotifyDao(boxStore)

    private var currentJam: Jam? = null

    private var notifyJob: Job? = null
    private var notifyOffline: OfflineNotify? = null
    private val NOTIFY_TIME = TimeUnit.MINUTES.toMillis(1)

    fun init() {
        this.eventBus.register(this)
    }

    fun terminate() {
        eventBus.unregister(this)
    }

    @Subscribe
    fun onJamLoaded(event: JamLoaded) {
        // Stopping first ends the previous jam's reporting before currentJam is replaced.
        stopPlay()
        this.currentJam = event.jam
    }

    @Subscribe
    fun onPlayEvent(event: JamPlaying) {
        if(event.playing) {
            this.currentJam?.let { jam: Jam ->
                this.startPlay(jam)
            }
        }
    }

    @Subscribe
    fun onJamUnloaded(event: JamPlayingServiceStop) {
        stopPlay()
    }

    fun startPlay(jam: Jam) {
        // Cancelling any previous job makes it send its end notice; the new job is stored in its
        // place.
        notifyJob?.cancel()
        notifyJob = CoroutineScope(Dispatchers.IO).launch {
            val notify: NotifyResponse
            try {
                notify = client.notifyBegin(jam.song.id)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled job is not recorded as an offline
                // play.
                throw e
            } catch (e: Exception) {
                // Play could not be announced online: record it for a later offline notify
                notifyOffline = offlineDao.create(jam.song.id)
                return@launch
            }
            try {
                // The first play notice comes one minute after begin and then one each minute, so
                // a 2.5-minute play sends two.
                delay(NOTIFY_TIME)
                while (true) {
                    client.notifyPlay(jam.song.id, notify.playId)
                    delay(NOTIFY_TIME)
                }
            } catch (e: CancellationException) {
                // NonCancellable lets the end call suspend even though this coroutine is already
                // cancelled.
                withContext(NonCancellable) {
                    try {
                        client.notifyEnd(jam.song.id, notify.playId)
                    } catch (e: Exception) {
                        Timber.w(e)
                    }
                }
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    fun stopPlay() {
        notifyJob?.cancel()
        // Set only when the begin call failed; stamping the end makes the record eligible for
        // notifyOffline.
        this.notifyOffline?.let {
            offlineDao.updatePlay(it)
        }
        notifyOffline = null
    }

    fun notifyOffline() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val notifies = offlineDao.getPendingNotify()
                if(notifies.isEmpty()) {
                    return@launch
                }

                client.notifyOffline(notifies.map { notify ->
                    OfflineNotifyGson(
                        songId = notify.songId,
                        timestampBegin = notify.begin.time / 1000,
                        duration = notify.end!!.time - notify.begin.time
                    )
                })
                // Records are deleted only after the post returns, so a failed upload keeps them
                // for the next call.
                offlineDao.delete(notifies)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
