/*
 * Delays reported playback times by a configurable latency. Each call to latencyCorrection queues
 * the time with its wall-clock stamp and returns the oldest queued time stamped within the latency
 * window. A change of latency posts a LatencyCorrectionChange on the event bus, and clean empties
 * the queue.
 */
package com.syvitro.jamzone.service.player

import com.syvitro.jamzone.model.Time
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.LinkedList
import java.util.Queue

class LatencyCorrecter(val eventBus: EventBus) {
    private val latencyQueue: Queue<Pair<Long, Time>> = LinkedList()
    var latency: Time = Time.fromMillis(0)
        set(value) {
            // Posts only on a real change, so setting the same latency again sends no event.
            if (field != value) {
                field = value
                eventBus.post(LatencyCorrectionChange(value))
            }
        }

    fun clean() {
        latencyQueue.clear()
    }

    fun latencyCorrection(time: Time): Time {
        // Zero latency passes the time straight through, so nothing is queued.
        return if (latency == Time.ZERO)
            time
        else {
            Timber.v("start latency correction. queue size: ${latencyQueue.size}")
            val now = System.currentTimeMillis()
            latencyQueue.offer(now to time)
            val latencyThreshold = now - latency.inMillis
            var peek = latencyQueue.peek()
            // Example: latency 200 and now 1000 give threshold 800. Samples at 700 and 790
            // are polled, and the 850 sample is returned and stays queued.
            while (peek.first < latencyThreshold) {
                latencyQueue.poll()
                peek = latencyQueue.peek()
            }
            Timber.v("now: $time returning: ${peek.second}")
            peek.second
        }
    }
}
