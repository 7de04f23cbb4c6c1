package com.syvitro.jamzone.service

import android.app.Activity
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import com.syvitro.jamzone.model.DownloadedTrack
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Decides whether to show an in-app review and triggers the Play In-App Review API.
 */
class AppReviewManager(
    private val reviewManager: ReviewManager,
    private val prefs: PreferencesManager,
    private val downloadedJamDao: DownloadedJamDao,
    private val now: () -> Long = { System.currentTimeMillis() },
) {

    /** Call once per process start: records the install date once and counts launches. */
    fun onAppLaunch() {
        // 0 marks "not yet recorded", so the install date is written on the first launch only and
        // kept afterwards.
        if (prefs.reviewInstallDate == 0L) prefs.reviewInstallDate = now()
        // Every call adds one, so calling this more than once per process inflates the count
        // toward MIN_LAUNCHES.
        prefs.reviewLaunchCount = prefs.reviewLaunchCount + 1
    }

    /**
     * Pure gating decision. Returns true only if all conditions hold:
     *  - the user has had the app installed for at least [DAYS_BEFORE_PROMPT] days,
     *  - the user has launched the app at least [MIN_LAUNCHES] times,
     *  - at least [MIN_DAYS_BETWEEN_PROMPTS] days have passed since the last prompt was requested,
     *  - the last play lasted at least [MIN_PLAY_MS] or [MIN_PLAY_RATIO] of the song's duration,
     *  - the track is not a preview and not freely available.
     */
    fun shouldRequestReview(
        songItem: SongItem,
        track: DownloadedTrack?,
    ): Boolean {
        val nowMs = now()
        val installDate = prefs.reviewInstallDate
        // Until onAppLaunch has run once there is no install date, so no review is requested.
        if (installDate == 0L) return false
        // This value is in milliseconds despite its name. The next line compares it to 7 * DAY_MS
        // = 604_800_000 ms.
        val daysSinceInstall = nowMs - installDate
        if (daysSinceInstall < DAYS_BEFORE_PROMPT * DAY_MS) return false
        if (prefs.reviewLaunchCount < MIN_LAUNCHES) return false

        val lastRequest = prefs.reviewLastRequestDate
        // 0 means no earlier request, so the first request has no cooldown. 30 * DAY_MS =
        // 2_592_000_000 is beyond Int range, which is why DAY_MS is a Long.
        if (lastRequest != 0L && nowMs - lastRequest < MIN_DAYS_BETWEEN_PROMPTS * DAY_MS) return false
        if (track == null) return false

        // Both timestamps are required, because without them the play length cannot be measured.
        val start = track.lastPlay ?: return false
        val end = track.lastPlayEnd ?: return false
        if (track.preview) return false
        if (songItem.free) return false

        val elapsed = end.time - start.time
        val durationMs = songItem.duration?.inMillis?.toLong()
        // For example, a 120_000 ms song passes after 90_000 ms (0.75 of its length), even though
        // that is below MIN_PLAY_MS. A null or zero duration falls back to MIN_PLAY_MS alone.
        return elapsed >= MIN_PLAY_MS ||
                (durationMs != null && durationMs > 0L && elapsed >= durationMs * MIN_PLAY_RATIO)
    }

    /**
     * Loads the most recent play record, decides via [shouldRequestReview], and — if all
     * conditions hold — launches the Play In-App Review flow. Failures are logged as warnings.
     */
    suspend fun maybeRequestReview(activity: Activity, songItem: SongItem) {
        try {
            // The database query runs on the IO dispatcher rather than the caller's thread.
            val track = withContext(Dispatchers.IO) { downloadedJamDao.getLastPlayed() }
            if (!shouldRequestReview(songItem, track)) return

            val info = reviewManager.requestReview()
            reviewManager.launchReview(activity, info)
            // The date is saved only if both review calls returned without throwing, so a failed
            // flow does not start the 30-day cooldown.
            prefs.reviewLastRequestDate = now()
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    companion object {
        /**
         * 86_400_000 ms.
         */
        const val DAY_MS = 24L * 60 * 60 * 1000
        const val DAYS_BEFORE_PROMPT = 7
        const val MIN_LAUNCHES = 5
        const val MIN_DAYS_BETWEEN_PROMPTS = 30
        const val MIN_PLAY_MS = 3L * 60 * 1000
        const val MIN_PLAY_RATIO = 0.75
    }
}
