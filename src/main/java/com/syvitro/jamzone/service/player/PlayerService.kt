/*
 * Runs jam playback as an Android service. Start intents or media-session buttons pick a song,
 * which is handed to JamManager for download; the JamLoadingResponse events that come back over
 * EventBus then drive loading the jam from file into the injected Player. Once a jam loads, the
 * service restores stored per-song settings and mute presets, publishes metadata to a
 * MediaSessionCompat and keeps a foreground notification with id 41309. The `playing` field points
 * to the current song: events for other song ids are ignored, and every switch goes through
 * downloadSong, which first cleans up and saves the previous jam. Teardown in cleanPlayer saves
 * tempo, pitch, volumes and loops to DownloadedJamDao, and may force a re-download if the remote
 * checksum changed.
 */
package com.syvitro.jamzone.service.player

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationManagerCompat

import com.google.gson.JsonParser
import com.syvitro.jamzone.R
import com.syvitro.jamzone.model.Beat
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.model.Level
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.model.TrackVolume
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.catalog.CatalogManager
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.jam.JamCorruptedException
import com.syvitro.jamzone.service.jam.JamDownloader
import com.syvitro.jamzone.service.jam.JamLoader
import com.syvitro.jamzone.service.jam.JamLoadingResponse
import com.syvitro.jamzone.service.jam.JamManager
import com.syvitro.jamzone.service.jam.LoadingStatus
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import com.syvitro.jamzone.service.setlist.SetlistManager
import com.syvitro.jamzone.service.sync.SyncManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.service.utils.currentTimeSec

import io.sentry.Sentry

import java.io.InputStreamReader
import java.util.Date

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

import timber.log.Timber

class PlayerService : Service() {
    private val downloadedJamDao: DownloadedJamDao by inject()
    private val jamLoader: JamLoader by inject()
    private val jamClient: JamDownloader by inject()
    private val eventBus: EventBus by inject()
    private val preferencesManager: PreferencesManager by inject()
    private val catalogManager: CatalogManager by inject()
    private val setlistManager: SetlistManager by inject()
    private val jamManager: JamManager by inject()

    private val syncManager: SyncManager by inject()

    private val purchasedManager: PurchasedManager by inject()

    private val userManager: UserManager by inject()
    /**
     * Built in onCreate; lateinit means no member that touches it may run before onCreate.
     */
    private lateinit var notificationBuilder: NotificationBuilder
    private lateinit var notificationManager: NotificationManagerCompat
    /**
     * Returned by onBind, so bound clients receive a binder built around this service instance.
     */
    private val binder = PlayerBinder(this)
    /**
     * Song the service is working on, set by downloadSong and cleared by cleanPlayer;
     * onJamLoadingResponse filters events by its song id, and next/prev start from it.
     */
    var playing: PlayingSong? = null
    /**
     * Long-lived IO scope used only to push presets after saving settings, so cleanup does not
     * wait on sync.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Loading status of the current song; the setter posts PlayerStateChangeEvent only when the
     * value actually changes, so setting NONE twice in a row emits one event.
     */
    var state = LoadingStatus.NONE
        set(value) {
            if (field != value) {
                field = value
                eventBus.post(PlayerStateChangeEvent(field))
            }
        }
    private lateinit var mediaSession: MediaSessionCompat

    val player: Player by inject()

    /**
     * Holds the jam-file load started by the latest AVAILABLE event, so a later AVAILABLE can
     * cancel it before starting its own.
     */
    private var loadJamJob: Job? = null

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("create service")
        mediaSession = MediaSessionCompat(applicationContext, "Jamzone")
        notificationBuilder = NotificationBuilder(this)
        notificationManager = NotificationManagerCompat.from(this)
        // Transport controls from the session (lock screen, headset, notification) go to the
        // player or to next/prev; stop ends the service.
        mediaSession.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                player.play()
            }

            override fun onPause() {
                player.pause()
            }

            override fun onStop() {
                stopSelf()
            }

            override fun onSkipToNext() {
                next()
            }

            override fun onSkipToPrevious() {
                prev()
            }
        })
        // When the player reports the end of a song, the next entry loads only if the auto-next
        // preference is on; next() does nothing when there is no following entry.
        player.onSongFinishedListener = {
            if (preferencesManager.autoNext) {
                next()
            }
        }
        // Starts from an empty player, so no jam from an earlier service instance stays attached.
        player.jam = null
        player.clean()
        @Suppress("DEPRECATION")
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS)
        mediaSession.isActive = true
        // Registering last means handlers such as onJamLoadingResponse cannot fire before the
        // session and notification objects exist.
        eventBus.register(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as on a sticky restart, matches no branch and only returns START_STICKY.
        when (intent?.action) {
            ACTION_LOAD -> {
                // There are two load forms: a setlist entry id, which also carries the surrounding
                // entry list for next/prev, or a bare song id looked up in the catalog.
                if (intent.hasExtra(SETLIST_ENTRY)) {
                    val setlistEntryId = intent.getLongExtra(SETLIST_ENTRY, 0L)
                    val setlistEntry = setlistManager.getSetlistEntry(setlistEntryId)
                    if (setlistEntry != null) {
                        // The entry's position in the SETLIST_ENTRIES_IDS extra becomes the index,
                        // or -1 if its id is not in it, or null when the extra is missing.
                        val entriesIds = intent.extras?.getLongArray("SETLIST_ENTRIES_IDS")?.toList()
                        val song = setlistEntry.song.target as SongItem
                        val preview = intent.getBooleanExtra(PREVIEW, true)
                        val setlistEntryIndex = entriesIds?.indexOf(setlistEntry.id)

                        downloadSong(PlayingSong(
                            songItem = song,
                            preview = preview,
                            setlistEntryIndex = setlistEntryIndex,
                            setlistEntriesIds = entriesIds
                        ))
                    }
                } else {
                    // The catalog lookup is a suspend call, so it runs on a throwaway IO scope; an
                    // unknown id yields null and nothing is loaded.
                    CoroutineScope(Dispatchers.IO).launch {
                        val songItem = catalogManager.getSuspendSongById(intent.getLongExtra(JAM_ID, 0))
                        if (songItem != null) {
                            downloadSong(PlayingSong(
                                songItem = songItem,
                                preview = intent.getBooleanExtra(PREVIEW, true)
                            ))
                        }
                    }
                }
            }

            ACTION_EXIT -> {
                // Exit cleans up and saves first, so the stopped service leaves no loaded jam;
                // stopForeground(true) also removes the notification.
                cleanPlayer()
                stopForeground(true)
                stopSelf()
            }

            ACTION_PLAY -> player.play()

            ACTION_PAUSE -> player.pause()

            ACTION_NEXT -> next()

            ACTION_PREV -> prev()
        }
        // START_STICKY asks Android to recreate the service after it is killed, with a null
        // intent.
        return START_STICKY
    }

    /**
     * Entry point for switching songs: the previous jam is saved and cleared, the new song becomes
     * `playing`, and the status resets to NONE before the download request. The outcome arrives
     * later as JamLoadingResponse events, which onJamLoadingResponse matches against this song's
     * id.
     */
    fun downloadSong(song: PlayingSong) {
        cleanPlayer()
        playing = song
        state = LoadingStatus.NONE
        this.jamManager.downloadJam(song.songItem, song.preview)
    }

    /**
     * Tears down the loaded jam: stamps its last play end, compares checksums, saves settings,
     * empties the player, forgets `playing` and removes the notification. Without a jam, only the
     * last three steps do anything.
     */
    private fun cleanPlayer() {
        Timber.d("cleaning player")
        player.jam?.song?.run {
            downloadedJamDao.update(this.id, this.preview) {
                it.lastPlayEnd = Date()
            }
            // runBlocking holds the calling thread until the remote checksum lookup finishes. If
            // the song has no local record it returns early, and any failure is only logged, so
            // cleanup continues.
            runBlocking {
                try {
                    val downloadedJam =
                        downloadedJamDao.get(this@run.id, this@run.preview) ?: return@runBlocking
                    val remoteDownload = jamClient.getDownloadResponse(this@run.id).md5
                    // A differing md5 means the stored copy is out of date, so a fresh download is
                    // forced. For example, local "a1" against remote "b2" triggers it, while equal
                    // values do not.
                    if (remoteDownload != downloadedJam.md5) {
                        jamManager.forceDownloadSong(this@run.id, this@run.preview, false)
                    }
                } catch (e: Exception) {
                    Timber.w(e)
                }
            }
        }
        // Saving reads the player's tempo, pitch, tracks and loops, so it must come before
        // player.clean().
        saveJamSettings(player)
        player.clean()
        playing = null
        // This is the same id used by startForeground and notify, so this call removes the player
        // notification.
        notificationManager.cancel(41309)
        Timber.d("cleaning player done")
    }

    override fun onDestroy() {
        Timber.d("destroy service")
        // cleanPlayer sets `playing` to null, so the song is captured first in order to report it
        // in JamPlayingServiceStop.
        val wasPlaying = playing
        cleanPlayer()
        stopForeground(true)
        mediaSession.release()
        wasPlaying?.run {
            eventBus.post(JamPlayingServiceStop(this))
        }
        eventBus.unregister(this)
        super.onDestroy()
    }

    /**
     * Called on a background thread for every loading update. The return inside the inline let
     * exits the whole handler for any other song id, and nothing happens when nothing is playing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onJamLoadingResponse(event: JamLoadingResponse) {
        //As we receive events for all possible  jams, let's check we are interested?
        playing?.songItem?.let { loadedSong ->
            if (event.songId != loadedSong.id) {
                return
            }
            // Mirrors the incoming status into `state`, which posts a change event when the value
            // differs.
            state = event.loadingStatus
            when (event.loadingStatus) {
                LoadingStatus.AVAILABLE -> {
                    // Tags later Sentry reports with the jam being loaded.
                    Sentry.setExtra("jam_id", "${event.songId}")
                    Sentry.setExtra("jam_preview", "${event.preview}")
                    player.clean()
                    // Only one load runs at a time: the old job is cancelled before the new one is
                    // stored.
                    loadJamJob?.cancel()
                    loadJamJob = CoroutineScope(Dispatchers.IO).launch {
                        try {
                            // Sequence: read the jam, publish session metadata, announce
                            // JamLoaded, attach the jam to the player, restore settings,
                            // optionally skip the precount, then go foreground with the
                            // notification.
                            val jam = jamLoader.loadJamFromFile(event.songId, event.preview)
                            mediaSession.setMetadata(
                                MediaMetadataCompat.Builder()
                                    .putString(
                                        MediaMetadataCompat.METADATA_KEY_TITLE,
                                        jam.song.title
                                    )
                                    .putString(
                                        MediaMetadataCompat.METADATA_KEY_ARTIST,
                                        jam.song.localizedArtist
                                    )
                                    .putLong(
                                        MediaMetadataCompat.METADATA_KEY_DURATION,
                                        jam.song.duration.inMillis.toLong()
                                    )
                                    .build()
                            )

                            eventBus.post(JamLoaded(jam))
                            player.jam = jam
                            try {
                                loadJamSettings(player, jam)
                            } catch (e: Exception) {
                                Sentry.addBreadcrumb("Error loading jam settings for jam ${jam.song.id} (preview ${jam.song.preview})")
                                throw e
                            }

                            // Flattens every tile's sub-beats in order and seeks to the first beat
                            // whose type is non-zero and which has no precount. For example, beats
                            // [type 1 with precount 1 at 0.0s, type 1 with no precount at 2.5s]
                            // seek to 2.5; if no beat qualifies, no seek happens.
                            if (preferencesManager.skipPrecount) {
                                val firstMainBeatAfterPrecountTime =
                                    jam.tiles.map { it.subBeats }
                                        .fold(mutableListOf<Beat>()) { acc, beats ->
                                            acc.addAll(beats)
                                            acc
                                        }
                                        .firstOrNull { (it.type != 0) && it.precount == null }
                                        ?.time

                                if (firstMainBeatAfterPrecountTime != null) {
                                    player.seek(firstMainBeatAfterPrecountTime)
                                }
                            }

                            val notification = notificationBuilder.buildPlayerNotification(
                                mediaSession.sessionToken,
                                this@PlayerService
                            )
                            // From Android Q on, startForeground also receives the media playback
                            // foreground type; earlier versions take only the id and the
                            // notification.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                startForeground(
                                    41309,
                                    notification,
                                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                                )
                            } else {
                                startForeground(41309, notification)
                            }
                            // notify with the same id refreshes the notification already shown by
                            // startForeground.
                            notificationManager.notify(41309, notification)
                        } catch (e: JamCorruptedException) {
                            Timber.w(
                                e,
                                "Jam ${event.songId} was corrupted, re-downloading transparently"
                            )
                            // A corrupted file drops its database record, and the current song is
                            // requested again through downloadSong, so the user gets a fresh
                            // download instead of an error.
                            downloadedJamDao.delete(event.songId, event.preview)
                            playing?.run(::downloadSong)
                        } catch (e: CancellationException) {
                            // A load cancelled by a newer one is no failure: its files stay.
                            throw e
                        } catch (e: Exception) {
                            // Any other failure deletes both the jam files and the record, so the
                            // next attempt starts from scratch. The service then tears down,
                            // reports ERROR and stops.
                            jamLoader.deleteJam(event.songId, event.preview)
                            downloadedJamDao.delete(event.songId, event.preview)
                            cleanPlayer()
                            state = LoadingStatus.ERROR
                            stopForeground(true)
                            stopSelf()
                            Timber.e(e)
                        }
                    }
                }
                // A failed download leaves nothing to play, so the service cleans up and stops
                // itself; CANCELLED below does the same.
                LoadingStatus.ERROR -> {
                    cleanPlayer()
                    stopForeground(true)
                    stopSelf()
                }
                LoadingStatus.CANCELLED -> {
                    cleanPlayer()
                    stopForeground(true)
                    stopSelf()
                }
                else -> {}
            }
        }
    }

    /**
     * Moves to the song after the current one: `next` of `playing` gives a setlist entry id, which
     * toCurrentPlaying resolves. If either step yields null, nothing changes and the current song
     * stays loaded.
     */
    fun next() {
        playing?.let {
            val nextSong = it.next?.let { setlistId ->
                toCurrentPlaying(setlistId, playing = it)
            }
            if (nextSong != null) downloadSong(nextSong)
        }
    }

    /**
     * Mirror of next(), using `prev` instead.
     */
    fun prev() {
        playing?.let {
            val prevSong = it.prev?.let { setlistId ->
                toCurrentPlaying(setlistId, playing = it)
            }
            if (prevSong != null)
                downloadSong(prevSong)
        }
    }

    /**
     * Applies two layers of settings to a freshly attached jam. First come the mute presets from
     * the bundled mute_preset JSON for the chosen instrument; then the values stored for this song
     * override them. Any exception is logged and stops further steps, so a bad preset file also
     * skips the stored settings.
     */
    private fun loadJamSettings(player: Player, jam: Jam) {
        try {
            val presets =
                resources.openRawResource(R.raw.mute_preset)
            val presetsJson =
                InputStreamReader(presets).use { JsonParser.parseReader(it) }.asJsonObject.getAsJsonArray("presets")
            // A preset applies when its "hashtag" is non-null and equals
            // preferencesManager.instrument; several matching presets apply in file order.
            for (i in presetsJson) {
                if (!i.asJsonObject.get("hashtag").isJsonNull && i.asJsonObject.get("hashtag").asInt == preferencesManager.instrument) {
                    player.tracksDatas.forEach { trackData ->
                        if (trackData.track.imageId == 7200) {
                            trackData.mute = if (!preferencesManager.mutePrecount) {
                                TrackMuteStatus.AutoMute
                            } else {
                                TrackMuteStatus.AutoUnmute
                            }
                        }
                        // This rule applies only when the preset sets can_sing_while_playing;
                        // otherwise it is skipped.
                        if (trackData.track.imageId == 9220 && i.asJsonObject.get("can_sing_while_playing").asBoolean) {
                            trackData.mute = if (preferencesManager.singWhilePlay) {
                                TrackMuteStatus.AutoMute
                            } else {
                                TrackMuteStatus.AutoUnmute
                            }
                        }
                        for (j in i.asJsonObject.get("mute").asJsonArray) {
                            if (trackData.track.imageId == j.asInt) {
                                trackData.mute = if (preferencesManager.autoMute) {
                                    TrackMuteStatus.AutoMute
                                } else {
                                    TrackMuteStatus.AutoUnmute
                                }
                            }
                        }
                    }
                }
            }
            // Stored settings exist only for songs saved before. Without a record, the preset
            // mutes stay and the level is left as it was.
            val downloadedJam = downloadedJamDao.get(jam.song.id, jam.song.preview)
            downloadedJam?.run {
                this.tempo?.let { player.changeTempo(it) }
                this.pitch?.let { player.changePitch(it) }
                // Master volume, solo and mute are restored together. A missing piece raises
                // NullPointerException, and the rest of the master restore is skipped.
                val masterVolumeTarget = masterVolume.target
                try {
                    player.masterVolumeLevel = masterVolumeTarget.volume
                    player.restoreMasterSolo(masterVolumeTarget.solo)
                    player.restoreMasterMute(masterVolumeTarget.mute == TrackMuteStatus.Mute || masterVolumeTarget.mute == TrackMuteStatus.AutoMute)
                } catch (e: NullPointerException) {
                    // an incomplete stored master volume is ignored
                }
                for (volume in volumes) {
                    // Stored volumes are keyed by track position, and entries beyond the current
                    // track count are skipped; for example, a stored trackNumber 8 with 6 tracks.
                    if (player.tracksDatas.getOrNull(volume.trackNumber) == null) {
                        continue
                    }
                    player.tracksDatas[volume.trackNumber].volume =
                        volume.volume
                    // Stored Auto statuses become plain Mute or Unmute, so restored values replace
                    // the preset results.
                    when (volume.mute) {
                        TrackMuteStatus.Mute, TrackMuteStatus.AutoMute ->
                            player.tracksDatas[volume.trackNumber].mute = TrackMuteStatus.Mute

                        TrackMuteStatus.Unmute, TrackMuteStatus.AutoUnmute ->
                            player.tracksDatas[volume.trackNumber].mute = TrackMuteStatus.Unmute
                    }
                    player.tracksDatas[volume.trackNumber].solo = volume.solo
                }
                // A record without a level falls back to EXPERT.
                this.level?.let {
                    player.playerLevel = it
                } ?: run {
                    player.playerLevel = Level.EXPERT
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Persists the current jam's settings to its DownloadedJamDao record, keyed by song id and
     * preview, then pushes presets to sync in the background. Does nothing when no jam is
     * attached; errors are logged.
     */
    private fun saveJamSettings(player: Player) {
        try {
            player.jam?.run {
                downloadedJamDao.update(this.song.id, this.song.preview) {
                    it.pitch = player.pitch
                    it.tempo = player.mTempo
                    it.level = player.playerLevel
                    it.dateLastUpdate = currentTimeSec()
                    // Loops are stored as positions in the jam structure: with structure [A, B, C]
                    // and B and C looping, loopIndexes becomes [1, 2].
                    it.loopIndexes = this.structure.mapIndexedNotNull { idx, item ->
                        if (player.looping.contains(item)) {
                            idx
                        } else {
                            null
                        }
                    }
                }
                // The track number is the list position, which matches how loadJamSettings indexes
                // tracksDatas on restore.
                val currentTracksVolumes = player.tracksDatas.mapIndexed { index, it ->
                    TrackVolume(
                        trackNumber = index,
                        volume = it.volume,
                        mute = it.mute,
                        solo = it.solo,
                    )
                }
                downloadedJamDao.updateVolumes(this.song.id, this.song.preview, currentTracksVolumes)
                downloadedJamDao.updateMasterVolume(this.song.id, this.song.preview, this.masterVolume)
                // Launched on the service scope so the caller, such as cleanPlayer, does not wait
                // for sync.
                scope.launch { syncManager.pushPresets() }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Called on the posting thread for play/pause changes. It updates the session state and
     * rebuilds the notification so its controls match.
     */
    @Subscribe
    fun onJamPlaying(event: JamPlaying) {
        // Media buttons reach the session's callback only for the actions its state lists.
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP or
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                .setState(if (event.playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                    PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build()
        )
        // The rebuilt notification is posted under the same id, replacing the previous one.
        run {
            val notification =
                notificationBuilder.buildPlayerNotification(mediaSession.sessionToken, this)
            Timber.d("on jam playing, media session active " + mediaSession.isActive)
            notificationManager.notify(41309, notification)
        }
    }

    /**
     * Builds the PlayingSong for the setlist entry with the given id, keeping the current entry
     * list so next/prev continue within it; returns null when the entry or its song is missing.
     * The new index is the id's position in that list, or -1 if the id is absent.
     */
    private fun toCurrentPlaying(setlistEntryIndex: Long, playing: PlayingSong): PlayingSong? =
        setlistManager.getSetlistEntry(setlistEntryIndex)
            ?.let { it.song.target }
            ?.let {
                // A song is a preview only when it is not purchased, not free and the user has no
                // subscription, as when the player opens it.
                val isPreview =
                    !purchasedManager.isPurchased(it.id) && !it.free && userManager.subscriptionLevel == SubscriptionLevel.NONE
                catalogManager.getLocalSongById(playing.id)
                PlayingSong(
                    songItem = it,
                    preview = isPreview,
                    setlistEntryIndex = playing.setlistEntriesIds?.indexOf(setlistEntryIndex),
                    setlistEntriesIds = playing.setlistEntriesIds
                )
            }

    /**
     * Intent extras and actions; the load and exit keys stay private, so callers go through the
     * factory methods.
     */
    companion object {
        private const val JAM_ID = "jam_id"
        private const val PREVIEW = "preview"
        private const val SETLIST_ENTRY = "setlist_entry_id"
        private const val ACTION_LOAD = "load"
        private const val ACTION_EXIT = "exit"
        const val ACTION_PLAY = "play"
        const val ACTION_PAUSE = "pause"
        const val ACTION_NEXT = "next"
        const val ACTION_PREV = "prev"

        /**
         * Load intent for a setlist entry. It carries no SETLIST_ENTRIES_IDS, so the loaded song
         * gets a null index and entry list.
         */
        fun createIntent(context: Context, setlistEntryId: Long, preview: Boolean): Intent {
            val intent = Intent(context, PlayerService::class.java)
            intent.putExtra(SETLIST_ENTRY, setlistEntryId)
            intent.putExtra(PREVIEW, preview)
            intent.action = ACTION_LOAD
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }

        /**
         * Load by song id; this is the fallback when no setlist position is known.
         */
        private fun createIntent(context: Context, songItem: SongItem, preview: Boolean): Intent {
            val intent = Intent(context, PlayerService::class.java)
            intent.putExtra(JAM_ID, songItem.id)
            intent.putExtra(PREVIEW, preview)
            intent.action = ACTION_LOAD
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }

        /**
         * Rebuilds a load intent for a PlayingSong. With ids [10, 20, 30] and index 1, it loads
         * entry 20 with the full list. A null list or index, or an out-of-range index such as 5,
         * falls back to loading by song id.
         */
        fun createIntent(context: Context, playing: PlayingSong): Intent {
            val setlistEntriesIds = playing.setlistEntriesIds
            val setlistEntryIndex = playing.setlistEntryIndex
            if (setlistEntryIndex != null && setlistEntriesIds != null
            ) {
                val setlistEntryId = setlistEntriesIds.getOrNull(setlistEntryIndex)
                setlistEntryId?.let {
                    val intent = Intent(context, PlayerService::class.java)
                    intent.putExtra(SETLIST_ENTRY, it)
                    intent.putExtra(PREVIEW, playing.preview)
                    intent.putExtra("SETLIST_ENTRY_INDEX", setlistEntryIndex)
                    intent.putExtra("SETLIST_ENTRIES_IDS", setlistEntriesIds.toLongArray())
                    intent.action = ACTION_LOAD
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    return intent
                }
            }
            return createIntent(
                context = context,
                songItem = playing.songItem!!, // we have a problem if this is null
                preview = playing.preview
            )
        }

        /**
         * Exit intent; onStartCommand ignores its extras and only cleans up and stops.
         */
        fun createTerminateIntent(context: Context, playing: PlayingSong): Intent {
            val intent = Intent(context, PlayerService::class.java)
            intent.putExtra(JAM_ID, playing.id)
            intent.putExtra(PREVIEW, playing.preview)
            intent.action = ACTION_EXIT
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }
}
