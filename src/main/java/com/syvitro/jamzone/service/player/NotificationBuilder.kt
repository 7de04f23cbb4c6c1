/*
 * Creates the shared notification channel when constructed, then builds two kinds of notification
 * on it. One is a media-style notification for playback, whose buttons and dismissal send action
 * strings back to PlayerService. The other is an ongoing download notification with an
 * indeterminate bar. The player notification is a snapshot of the service's song and play state at
 * build time, so it must be built again after either changes.
 */
package com.syvitro.jamzone.service.player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.syvitro.jamzone.R
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.player.PlayerActivity

/**
 * Builds the notifications of the player service (id 41309) and of the download service
 * (id 41311), both on one channel.
 */
class NotificationBuilder(private val context: Context) {

    /**
     * Notification channels exist only from Android O; on older versions the builders ignore the
     * channel id. Low importance posts without sound.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    /**
     * Media notification of the song the service plays: previous, play or pause, next, with the
     * media session token so that the system controls reach the session callback.
     */
    fun buildPlayerNotification(token: MediaSessionCompat.Token, service: PlayerService): Notification {
        val playing = service.playing
        val isPlaying = service.player.playing
        // A tap opens PlayerActivity with the setlist position and entry ids when both are set,
        // with just the song id when either is missing, and with no extras when nothing plays.
        val contentIntent = playing?.let { song ->
            val index = song.setlistEntryIndex
            val ids = song.setlistEntriesIds
            if (index != null && ids != null) PlayerActivity.createPlayerIntent(context, song.id, index, ids)
            else PlayerActivity.createPlayerIntent(context, song.id)
        } ?: Intent(context, PlayerActivity::class.java)
        // Dismissing the notification sends ACTION_PAUSE. The compact view shows actions 0, 1 and
        // 2, which are previous, play or pause, and next, in the order they are added below.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_play_24)
            .setContentTitle(playing?.songItem?.title.orEmpty())
            .setContentText(playing?.songItem?.artist.orEmpty())
            .setContentIntent(PendingIntent.getActivity(context, 0, contentIntent, PENDING_FLAGS))
            .setDeleteIntent(serviceIntent(PlayerService.ACTION_PAUSE))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .addAction(android.R.drawable.ic_media_previous, "Previous", serviceIntent(PlayerService.ACTION_PREV))
            .addAction(
                if (isPlaying) R.drawable.ic_pause_24 else R.drawable.ic_play_24,
                if (isPlaying) "Pause" else "Play",
                serviceIntent(if (isPlaying) PlayerService.ACTION_PAUSE else PlayerService.ACTION_PLAY)
            )
            .addAction(android.R.drawable.ic_media_next, "Next", serviceIntent(PlayerService.ACTION_NEXT))
            .setStyle(MediaStyle().setMediaSession(token).setShowActionsInCompactView(0, 1, 2))
            .build()
    }

    /**
     * Notification of the download service; without a song it only tells that a download runs.
     */
    fun buildDownloadNotification(songItem: SongItem?, context: Context): Notification {
        // Uses the context passed in, not the field. Max 0 with indeterminate true gives a moving
        // bar with no percentage, and ongoing stops the user from swiping it away.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(songItem?.title ?: context.getString(R.string.app_name))
            .setContentText(songItem?.artist.orEmpty())
            .setProgress(0, 0, true)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
    }

    /**
     * The action's hashCode gives each button its own request code, and the intents also differ by
     * action, so no two buttons share a PendingIntent.
     */
    private fun serviceIntent(action: String): PendingIntent =
        PendingIntent.getService(
            context,
            action.hashCode(),
            Intent(context, PlayerService::class.java).setAction(action),
            PENDING_FLAGS
        )

    companion object {
        const val CHANNEL_ID = "jamzone_player"
        // The content intent always uses request code 0, so FLAG_UPDATE_CURRENT is what puts the
        // latest song's extras into it; FLAG_IMMUTABLE stops receivers from altering the intent.
        private const val PENDING_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }
}
