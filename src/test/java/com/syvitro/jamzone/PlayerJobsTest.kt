/*
 * Drives the player screen end to end under Robolectric. Each test opens a song or a setlist
 * through the main screen the way a user would, then lets the player activity and its bound
 * service load the jam from the test server. It then touches views and checks the player's state,
 * the chords the tiles draw and the stored preferences. Control passes through runUntil: each
 * round hands started service intents to the player and download services, advances the paused
 * main looper by one 16 ms frame, and polls a condition until a wall-clock timeout. launchPlayer
 * must run before any helper that reads activity or player. closeAsTheSystemDoes clears the shared
 * controllers so the next openSong builds fresh ones.
 */
package com.syvitro.jamzone

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.fragments.myaccount.settings.subscription.SubscriptionFragment
import com.syvitro.jamzone.model.Level
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.player.PlayFragment
import com.syvitro.jamzone.player.PlayerActivity
import com.syvitro.jamzone.player.SectionsFragment
import com.syvitro.jamzone.player.TilesFragment
import com.syvitro.jamzone.player.TrackFragment
import com.syvitro.jamzone.player.drawer.adapter.InstrumentAdapter
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.catalog.CatalogManager
import com.syvitro.jamzone.service.jam.DownloadJamService
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.player.PlayerService
import com.syvitro.jamzone.service.player.TrackMuteStatus
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.stubs.server.TestServer
import com.syvitro.jamzone.ui.BeatView
import com.syvitro.jamzone.ui.ChordView
import com.syvitro.jamzone.ui.SeekBarBackgroundDrawable
import com.syvitro.jamzone.ui.StructureView
import com.syvitro.jamzone.ui.TileTextView
import com.syvitro.jamzone.ui.WaveformView
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * JUnit creates a new instance for each test, so the controller fields start out null in every
 * test and stopServices releases only what that test created.
 */
class PlayerJobsTest : AppTestBase() {
    /**
     * Read afresh on each use rather than cached, so it always follows the current Robolectric
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built by the first launchPlayer and then reused while non-null, so a second player opened
     * without closeAsTheSystemDoes binds to the same service instance.
     */
    private var playerService: ServiceController<PlayerService>? = null
    /**
     * Created lazily by deliverServiceStarts the first time a download intent arrives while
     * holdDownloads is off.
     */
    private var downloads: ServiceController<DownloadJamService>? = null
    /**
     * Replaced by every launchPlayer and set to null by closeAsTheSystemDoes, which is how
     * stopServices knows there is nothing left to tear down.
     */
    private var controller: ActivityController<PlayerActivity>? = null
    /**
     * Throws a NullPointerException if read before launchPlayer has run.
     */
    private val activity get() = controller!!.get()
    /**
     * The service reference is set only once the bind has completed, so this throws before then;
     * tilesReady walks the same chain with safe calls for that reason.
     */
    private val player get() = activity.playerService!!.player
    private val drawer get() = activity.binding.inclPlayerDrawer
    /**
     * Looked up in Koin on every read; values written here before openSong, such as skipPrecount
     * or autoNext, are what the newly opened player reads.
     */
    private val prefs get() = GlobalContext.get().get<PreferencesManager>()

    /** The player redraws on every frame while it plays: frames come as the test moves the clock. */
    @Before
    fun framesFollowTheClock() {
        // While paused, frame callbacks run only as the looper clock is moved, not on their own.
        ShadowChoreographer.setPaused(true)
        // 16 ms matches the step that runUntil advances each round, so every round yields about
        // one frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun stopServices() {
        // The server object outlives the test, so a test that fails while a path is made
        // unavailable must not leave it that way for the next test.
        TestServer.server.unavailable = null
        // A player already closed by closeAsTheSystemDoes leaves controller null and is skipped;
        // one that only finished itself is not yet destroyed and is taken through the rest of its
        // lifecycle here.
        controller?.run { if (!get().isDestroyed) pause().stop().destroy() }
        // The services are destroyed after the activity so the activity never unbinds from a
        // service that is already gone.
        downloads?.destroy()
        playerService?.destroy()
    }

    @Test
    fun openSongShowsLoadingThenTilesWithChordsLyricsGridAndWaveform() {
        // Waits for the tiles, because openSong defaults to ready = true.
        openSong("Morning Lanterns")
        with(activity.binding) {
            assertEquals("Morning Lanterns", includePlayerLoading.loadingTitle.text.toString())
            assertEquals(View.VISIBLE, playerContent.visibility)
            assertEquals(View.GONE, includePlayerBuy.root.visibility)
        }
        // This song loads in full rather than as a preview.
        assertFalse(player.jam!!.song.preview)
        // Across the current and next tiles only one chord, G, is drawn.
        assertEquals(listOf("G"), chordsShown())
        val tile = tiles().nextTileFragment!!.requireView()
        assertTrue(tile.findViewById<BeatView>(R.id.tile_beat).beats.isNotEmpty())
        // The waveform bitmap appears only after frames have run, so it is polled rather than
        // asserted.
        runUntil { tile.findViewById<WaveformView>(R.id.tile_waveform).bitmap != null }
        // The lyrics of the whole song run along the sections strip.
        runUntil { fragment<SectionsFragment>().requireView().findViewById<android.widget.ImageView>(R.id.imv_lyrics).drawable is SeekBarBackgroundDrawable }
    }

    // A song whose artist has no English name is titled without the artist. The server's jam data
    // lives outside the sandbox, so it is changed through reflection.
    @Test
    fun titleLeavesOutAnArtistWithoutAnEnglishName() {
        // Fetches the song object of jam 109 from the server's data with a no-argument "song"
        // method.
        val song = TestServer.server.jam(109).let { it.javaClass.getMethod("song").invoke(it) }
        // add is looked up with the superclass of the song's class as its value type, so one
        // Method accepts both the new object built below and the artist value taken out.
        val add = song.javaClass.getMethod("add", String::class.java, song.javaClass.superclass)
        // remove returns the value it took out; that value is kept so the finally block can put it
        // back.
        val artist = song.javaClass.getMethod("remove", String::class.java).invoke(song, "artist")
        // A new, empty instance of the song's own class, which is given a single "de" entry, so
        // the artist has no English name.
        val german = song.javaClass.getConstructor().newInstance()
        german.javaClass.getMethod("addProperty", String::class.java, String::class.java).invoke(german, "de", "Die Lichtung")
        add.invoke(song, "artist", german)
        // The finally block restores the artist even when the assertion fails, because the server
        // data is shared with later tests.
        try {
            openSong("Sommerregen")
            assertEquals("Sommerregen", fragment<PlayFragment>().requireView().findViewById<TextView>(R.id.txv_play_title).text.toString())
        } finally {
            add.invoke(song, "artist", artist)
        }
    }

    @Test
    fun downloadErrorShowsTheErrorPanelAndRetryLoadsTheSong() {
        // While this is set the server refuses the "jams" path, so the download fails; ready =
        // false because the tiles would never appear.
        TestServer.server.unavailable = "jams"
        openSong("Morning Lanterns", ready = false)
        runUntil { activity.binding.includePlayerError.root.visibility == View.VISIBLE }
        // Cleared before the retry so the second download can succeed.
        TestServer.server.unavailable = null
        activity.binding.includePlayerError.errorRetryButton.performClick()
        // Uses the same 60 s allowance as openSong for the server to build the jam.
        runUntil(timeoutMs = 60_000) { tilesReady() }
        assertEquals(View.VISIBLE, activity.binding.playerContent.visibility)
    }

    // A song link whose id is not a number leaves the player on its loading view.
    @Test
    fun malformedSongLinkLeavesThePlayerLoading() {
        // The component is explicit, so the intent reaches PlayerActivity whatever the URI holds;
        // the id part "abc" cannot be read as a number.
        launchPlayer(Intent(Intent.ACTION_VIEW, Uri.parse("jamzone://song_abc"), app, PlayerActivity::class.java))
        assertEquals(View.VISIBLE, activity.binding.includeLoading.loadingView.visibility)
    }

    @Test
    fun cancelWhileLoadingClosesThePlayerAndCancelsTheDownload() {
        // Download intents are collected in held instead of being run, so the download never
        // finishes and the loading view stays on screen.
        holdDownloads = true
        openSong("Morning Lanterns", ready = false)
        runUntil { activity.binding.includePlayerLoading.root.visibility == View.VISIBLE }
        activity.binding.includePlayerLoading.cancelButton.performClick()
        assertTrue(activity.isFinishing)
        // The first held intent is the download the player requested and the second is the cancel
        // sent by the button.
        runUntil { held.size == 2 }
        assertEquals(listOf("download", "cancel_download"), held.map { it.action })
        // 101 is the id this song has on the test server, the same id under which its settings and
        // files are stored in the later tests.
        assertEquals(101L, held.last().getLongExtra("song_id", 0))
    }

    @Test
    fun playPauseByButtonOneTapAndNotificationThenSeekByDoubleTapAndSectionsStrip() {
        openSong("Morning Lanterns")
        val playButton = fragment<PlayFragment>().requireView().findViewById<View>(R.id.btn_play_pause)
        playButton.performClick()
        // A position past 300 ms shows that frames have advanced playback, not just that the
        // playing flag was set.
        runUntil { player.playing && player.position > Time.fromMillis(300) }
        // The keep-screen-on window flag is set while playing and cleared again after the pause
        // below.
        assertTrue(activity.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // Play right after pause keeps the frame animator running.
        player.pause()
        player.play()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.animator?.isStarted == true)
        runUntil { player.playing }
        playButton.performClick()
        runUntil { !player.playing }
        assertTrue(activity.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)

        // One-tap: a single tap in the middle half plays and pauses.
        drawer.swOneTap.isChecked = true
        // 0.5 of the width is the middle of the tile area, where one-tap mode toggles playback.
        tapTiles(0.5f)
        runUntil { player.playing }
        tapTiles(0.5f)
        runUntil { !player.playing }

        // The media notification's play and pause reach the player through the service.
        playButton.performClick()
        // The media notification with three actions is the player's; its middle action is titled
        // "Pause" only while the player is playing.
        runUntil { player.playing && notificationAction(1).title == "Pause" }
        // Sending the PendingIntent queues a service start, which reaches the player service in
        // the next runUntil round through deliverServiceStarts.
        notificationAction(1).actionIntent.send()
        runUntil { !player.playing }

        // Double tap on the right quarter seeks 10 s on, on the left quarter 10 s back.
        val before = player.position.inMillis
        doubleTapTiles(0.9f)
        runUntil({ "$before -> ${player.position} ${lyricsShown()}" }) { player.position.inMillis - before in 9_750..10_250 && lyricsShown().isNotEmpty() }
        // 0.1 of the width is inside the left quarter, so the position returns to within 250 ms of
        // before.
        doubleTapTiles(0.1f)
        runUntil { player.position.inMillis - before in -250..250 }

        // Dragging along the sections strip seeks to the place under the finger.
        val chorus = section("Chorus")
        dragSections(chorus.x + chorus.width / 2f)
        runUntil { player.position in Time.fromSecond(17.0)..Time.fromSecond(19.0) }
    }

    @Test
    fun setlistNextAndPreviousAndAutoNextAtTheEnd() {
        // The setlist plays songs 101, 102 and 110, in that order.
        openSetlist(listOf(101L, 102L, 110L))
        assertEquals(101L, player.jam!!.song.id)
        // At the end of the first song the next one loads on its own, as a preview when not owned.
        prefs.autoNext = true
        // One pixel short of the right edge of the last section puts the position right at the end
        // of the song.
        dragSections(sections().last().let { it.x + it.width - 1f })
        playButton().performClick()
        // Song 102 is not owned, so it loads as a preview.
        runUntil(timeoutMs = 60_000) { tilesReady() && player.jam?.song?.id == 102L && player.jam!!.song.preview }
        tiles().requireView().findViewById<View>(R.id.imv_playback_next).performClick()
        // Song 110 loads in full, so the preview flag must be off.
        runUntil(timeoutMs = 60_000) { tilesReady() && player.jam?.song?.id == 110L && !player.jam!!.song.preview }
        // Within its first 5 seconds, Prev goes back to the previous entry.
        tiles().requireView().findViewById<View>(R.id.imv_playback_prev).performClick()
        runUntil(timeoutMs = 60_000) { tilesReady() && player.jam?.song?.id == 102L }
    }

    @Test
    fun tempoUpDownAndResetWithTheBpmLabel() {
        // The base tempo of this song is 120 bpm at 100 %.
        openSong("Morning Lanterns")
        val tempo = controlBar().findViewById<View>(R.id.player_tempo_view)
        val bpm = tempo.findViewById<TextView>(R.id.txv_tempo_bpm)
        press(tempo.findViewById(R.id.iv_increment))
        // One press steps 100 % to 101 %, and 120 × 1.01 = 121.2 is shown as "121".
        runUntil { player.mTempo == 101 }
        assertEquals("+1%", tempo.findViewById<TextView>(R.id.txv_tempo_value).text.toString())
        assertEquals("121", bpm.text.toString())
        press(tempo.findViewById(R.id.iv_decrement))
        press(tempo.findViewById(R.id.iv_decrement))
        // Two presses down step 101 to 99 %, and 120 × 0.99 = 118.8 is shown as "118", so the
        // label drops the fraction rather than rounding it.
        runUntil { player.mTempo == 99 }
        assertEquals("118", bpm.text.toString())
        // A click on the value itself resets the tempo to 100 %.
        tempo.findViewById<View>(R.id.v_tempo_click).performClick()
        runUntil { player.mTempo == 100 && bpm.text.toString() == "120" }

        // Held down, the button repeats faster and stops at 150 %.
        hold(tempo.findViewById(R.id.iv_increment), 8_000)
        assertEquals(150, player.mTempo)
        assertEquals("180", bpm.text.toString())
    }

    @Test
    fun pitchUpDownAndResetTransposeTheChordsAndTheAudio() {
        // The only chord on screen is G at pitch 0.
        openSong("Morning Lanterns")
        val pitch = controlBar().findViewById<View>(R.id.player_pitch_view)
        press(pitch.findViewById(R.id.iv_increment))
        // One semitone up turns G into A♭, and the label shows "+1".
        runUntil { player.pitch == 1 && chordsShown() == listOf("A♭") }
        assertEquals("+1", pitch.findViewById<TextView>(R.id.txv_pitch_value).text.toString())
        // Each step asks for the next value the chord engine computed for the previous one.
        press(pitch.findViewById(R.id.iv_decrement))
        runUntil { player.pitch == 0 && chordsShown() == listOf("G") }
        press(pitch.findViewById(R.id.iv_decrement))
        // One semitone down from 0 turns G into G♭.
        runUntil { player.pitch == -1 && chordsShown() == listOf("G♭") }
        pitch.findViewById<View>(R.id.v_pitch_click).performClick()
        runUntil { player.pitch == 0 && chordsShown() == listOf("G") }

        // Past +6 semitones the pitch goes round to -6, for the chords and the audio alike.
        repeat(7) { press(pitch.findViewById(R.id.iv_increment)); runUntil { player.pitch == (it + 1).let { p -> if (p > 6) p - 13 else p } } }
        // G moved down by 6 semitones is D♭.
        runUntil { chordsShown() == listOf("D♭") }
    }

    @Test
    fun levelInstrumentTuningAndCapoChangeTheChordsShown() {
        openSong("Morning Lanterns")
        // At the default level at least one chord caption is longer than two characters, that is,
        // more than a root and an accidental.
        assertTrue(computedCaptions().any { it.length > 2 })
        controlBar().findViewById<View>(R.id.btn_simplify_1).performClick()
        // The Beginner level leaves only a root letter, an optional sharp or flat and an optional
        // semicolon in each caption.
        runUntil { player.playerLevel == Level.BEGINNER && computedCaptions().all { it.matches(Regex("[A-G][♯♭]?;?")) } }
        controlBar().findViewById<View>(R.id.btn_simplify_3).performClick()
        runUntil { player.playerLevel == Level.EXPERT && computedCaptions().any { it.length > 2 } }

        // Guitar (the default instrument): half a step down shows the chords half a step up.
        drawer.cdvTuning.performClick()
        // Row 1 of the tuning list is the half-step-down tuning.
        clickRow(drawer.rcvTunings, 1)
        runUntil { chordsShown() == listOf("A♭") }
        // A capo brings them back to easy shapes.
        drawer.swCapo.isChecked = true
        // The capo value check passes when the view or its text is null, because null != false is
        // true; otherwise the text must contain "1".
        runUntil { chordsShown() == listOf("G") && controlBar().findViewById<TextView>(R.id.ic_capo_value)?.text?.contains("1") != false }
        // A piano ignores tuning and capo.
        drawer.cdvDefaultInstrument.performClick()
        // The instrument row is found by its item id, 137, not by its position, so the list order
        // does not matter.
        clickRow(drawer.rcvInstruments, (drawer.rcvInstruments.adapter as com.syvitro.jamzone.player.drawer.adapter.InstrumentAdapter).items.indexOfFirst { it.id == 137 })
        assertEquals(137, prefs.instrument)
        // Choosing this instrument hides the tuning card in the drawer.
        assertEquals(View.GONE, drawer.cdvTuning.visibility)
        runUntil { chordsShown() == listOf("G") && computedCaptions().contains("G") }
    }

    @Test
    fun loopOneOrMoreSectionsWrapsPlaybackAndLeavingTheLoopGoesOn() {
        openSong("Morning Lanterns")
        val verse = section("Verse")
        val chorus = section("Chorus")
        // A tap on the middle of the Chorus view turns the loop on for that section alone.
        tapSections(chorus.x + chorus.width / 2f)
        runUntil { player.looping.map { it.caption } == listOf("Chorus") && chorus.active && !verse.active }
        // A drag moves the position into the chorus before playback starts, so the loop is reached
        // without playing through the earlier sections.
        dragSections(chorus.x + chorus.width / 2f)
        playButton().performClick()
        // Past the end of the loop the playback goes back to its start.
        runUntilJumpedBackInto(chorus.item!!.begin, chorus.item!!.end)

        tapSections(verse.x + verse.width / 2f)
        // With both sections looped, the list is in song order, Verse before Chorus, whatever
        // order they were tapped in.
        runUntil { player.looping.map { it.caption } == listOf("Verse", "Chorus") && verse.active }
        // From the end of the last loop it goes back to the first one.
        runUntilJumpedBackInto(verse.item!!.begin, verse.item!!.end)

        tapSections(verse.x + verse.width / 2f)
        tapSections(chorus.x + chorus.width / 2f)
        // Tapping both sections again removes each one from the loop, which leaves none.
        runUntil { player.looping.isEmpty() && !chorus.active }
        dragSections(chorus.x + chorus.width / 2f)
        // With no loop left, playback runs on past the end of the chorus instead of going back.
        runUntil { player.position > chorus.item!!.end }
    }

    /** Plays on until the position goes back, and checks that it lands within [from]..[to]. */
    private fun runUntilJumpedBackInto(from: Time, to: Time) {
        // The last position seen is updated on every poll, so a jump back is detected between two
        // rounds in a row.
        var last = player.position
        // The comparison with last happens before also stores the new position, so a decrease is
        // always measured against the previous round.
        runUntil { player.position.let { (it < last && it in from..to).also { _ -> last = it } } }
    }

    @Test
    fun mixerVolumesMuteSoloClickMasterMetersAndStageMix() {
        openSong("Morning Lanterns")
        // The control bar's checkable buttons act on the finger's lift, not on performClick.
        tap(controlBar().findViewById(R.id.imb_show_mix))
        // Wrapped in runCatching because fragment throws until the TrackFragment has been added.
        runUntil { runCatching { mixerRows().size == 4 }.getOrDefault(false) }
        // The rows come in the same order as tracksDatas: index 0 click, 1 guitar, 2 bass, 3
        // vocals.
        val (click, guitar, bass, vocals) = mixerRows()
        val tracks = player.tracksDatas
        // Setting progress to 40 gives a volume of 0.4, so the slider's range is mapped onto 0 to
        // 1.
        guitar.findViewById<SeekBar>(R.id.track_volume).progress = 40
        assertEquals(0.4f, tracks[1].volume)
        assertEquals(0.4f, tracks[1].realVolume)

        bass.findViewById<View>(R.id.track_mute).performClick()
        assertEquals(TrackMuteStatus.Mute, tracks[2].mute)
        assertEquals(0f, tracks[2].realVolume)
        // A solo silences every other track, even an unmuted one, and plays a muted soloed one.
        tap(vocals.findViewById(R.id.track_button))
        // Soloing vocals leaves 1 only at index 3.
        assertEquals(listOf(0f, 0f, 0f, 1f), tracks.map { it.realVolume })
        tap(bass.findViewById(R.id.track_button))
        // Bass is muted, yet once it is soloed too it plays at 1 next to vocals.
        assertEquals(listOf(0f, 0f, 1f, 1f), tracks.map { it.realVolume })
        // With a solo on, mute takes the track out of the solo; moving a slider adds it.
        vocals.findViewById<View>(R.id.track_mute).performClick()
        // Muting vocals while a solo is on takes them out of the solo, so only bass is left at 1.
        assertEquals(listOf(0f, 0f, 1f, 0f), tracks.map { it.realVolume })
        guitar.findViewById<SeekBar>(R.id.track_volume).progress = 60
        // Moving guitar's slider to 60 adds guitar to the solo at 0.6.
        assertEquals(listOf(0f, 0.6f, 1f, 0f), tracks.map { it.realVolume })
        tap(bass.findViewById(R.id.track_button))
        tap(guitar.findViewById(R.id.track_button))
        // Once bass and guitar are tapped out as well, no track is soloed and each plays at its
        // own level: click and vocals at 1, guitar at 0.6, bass at 0.
        assertEquals(listOf(1f, 0.6f, 0f, 1f), tracks.map { it.realVolume })

        // The click track's button turns the precount on and off.
        val precount = player.precount
        tap(click.findViewById(R.id.track_button))
        // The click track's button flips the precount flag, and the stored mutePrecount is always
        // its inverse.
        assertEquals(!precount, player.precount)
        assertEquals(precount, prefs.mutePrecount.not())

        // The master row sits outside the rows that mixerRows returns and is reached by its own
        // id.
        fragment<TrackFragment>().requireView().findViewById<View>(R.id.master_track).findViewById<SeekBar>(R.id.track_volume).progress = 50
        // Progress 50 gives a master level of 0.5.
        assertEquals(0.5f, player.masterVolumeLevel)

        playButton().performClick()
        // While playing, guitar's left meter reaches 30, and the bass, which is out of the mix,
        // stays at 0.
        runUntil { player.playing && guitar.findViewById<com.syvitro.jamzone.ui.VueMeter>(R.id.track_level_left).level == 30 }
        assertEquals(0, bass.findViewById<com.syvitro.jamzone.ui.VueMeter>(R.id.track_level_left).level)

        // The stage and default mix clicks set prefs.stageMix and the radio state together.
        drawer.panStageClick.performClick()
        assertTrue(prefs.stageMix && drawer.panStage.isChecked)
        drawer.panDefaultClick.performClick()
        assertFalse(prefs.stageMix || drawer.panStage.isChecked)
    }

    @Test
    fun drawerTogglesChangeTheTilesAndTheSettings() {
        openSong("Morning Lanterns")
        // The tile view is taken once, so each switch below is checked against the same tile's
        // child views.
        val tile = tiles().nextTileFragment!!.requireView()
        for ((switch, view) in listOf(drawer.swChords to R.id.tile_chord, drawer.swLyrics to R.id.tile_content,
            drawer.swGrid to R.id.tile_beat, drawer.swWaveform to R.id.tile_waveform)) {
            switch.isChecked = false
            // Each switch hides and then shows its own part of the tile: chords, lyrics, beat grid
            // or waveform.
            runUntil { tile.findViewById<View>(view).visibility == View.GONE }
            switch.isChecked = true
            runUntil { tile.findViewById<View>(view).visibility == View.VISIBLE }
        }
        drawer.swOneTap.isChecked = true
        drawer.swMutePrecount.isChecked = false
        drawer.swSkipPrecount.isChecked = true
        drawer.swAutoMute.isChecked = true
        drawer.swSingWhilePlaying.isChecked = true
        assertEquals(listOf(true, true, true, true, true), listOf(prefs.playerOneTap, prefs.mutePrecount, prefs.skipPrecount, prefs.autoMute, prefs.singWhilePlay))

        // Latency: the slider, in steps of 10 ms, sets the player's correction.
        drawer.cdvLatency.performClick()
        // The slider must have been laid out before a touch at half its width means anything.
        runUntil { drawer.skbLatency.width > 0 }
        // A down and an up at the middle of the slider set the latency there.
        drawer.skbLatency.apply { touch(this, MotionEvent.ACTION_DOWN, width * 0.5f); touch(this, MotionEvent.ACTION_UP, width * 0.5f) }
        assertTrue(prefs.latencyCorrection > 0)
        // The player's correction takes the stored value in milliseconds, and the label shows the
        // same number followed by "ms".
        assertEquals(prefs.latencyCorrection, player.latencyCorrecter.latency.inMillis)
        assertEquals("${prefs.latencyCorrection} ms", drawer.txvLatency.text.toString())

        // HD is for PRO subscribers only: others get the PRO feature dialog and stay in SD.
        drawer.rdbQualityHigh.isChecked = true
        assertEquals(app.getString(R.string.jz_alert_audio_format_pro_feature_title), shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).title)
        // The stored wish for HD stays false, so the player keeps using SD.
        assertFalse(prefs.wantKitHD)

        // Light mode restarts the player in the other night mode.
        drawer.swLightMode.isChecked = !drawer.swLightMode.isChecked
        assertTrue(activity.isFinishing)
        // The next started activity is a new PlayerActivity, started while this one finishes.
        assertEquals(PlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(drawer.swLightMode.isChecked, prefs.playerLightMode)
    }

    @Test
    fun closingSavesTheSongSettingsAndOpeningRestoresThem() {
        openSong("Morning Lanterns")
        // Tempo goes to 101 % and pitch to +1 before the player is closed.
        press(controlBar().findViewById<View>(R.id.player_tempo_view).findViewById(R.id.iv_increment))
        press(controlBar().findViewById<View>(R.id.player_pitch_view).findViewById(R.id.iv_increment))
        runUntil { player.pitch == 1 }
        // The second simplify button selects Level.INTERMEDIATE, which is checked after the
        // reopen.
        controlBar().findViewById<View>(R.id.btn_simplify_2).performClick()
        val chorus = section("Chorus")
        tapSections(chorus.x + chorus.width / 2f)
        runUntil { player.mTempo == 101 && player.pitch == 1 && player.looping.isNotEmpty() }
        // Track volume, mute and master level are set on the player directly, bypassing the mixer
        // views.
        player.tracksDatas[1].volume = 0.5f
        player.tracksDatas[2].mute = TrackMuteStatus.Mute
        player.masterVolumeLevel = 0.8f

        drawer.cdvClosePlayer.performClick()
        assertTrue(activity.isFinishing)
        // The settings are read from the database only after the full lifecycle, including
        // destroy, has run.
        closeAsTheSystemDoes()
        val saved = GlobalContext.get().get<DownloadedJamDao>().get(101, false)!!
        // loopIndexes holds 2 because the chorus is the third section.
        assertEquals(listOf(101, 1, Level.INTERMEDIATE, listOf(2)), listOf(saved.tempo, saved.pitch, saved.level, saved.loopIndexes))

        openSong("Morning Lanterns")
        runUntil { player.pitch == 1 }
        assertEquals(listOf(101, Level.INTERMEDIATE, listOf("Chorus")), listOf(player.mTempo, player.playerLevel, player.looping.map { it.caption }))
        // Only track 1 was changed, so the reopened mix is 1, 0.5, 1, 1.
        assertEquals(listOf(1f, 0.5f, 1f, 1f), player.tracksDatas.map { it.volume })
        assertEquals(TrackMuteStatus.Mute, player.tracksDatas[2].mute)
        assertEquals(0.8f, player.masterVolumeLevel)
        // The restored pitch of +1 shows G as A♭ again.
        runUntil { chordsShown() == listOf("A♭") }
    }

    @Test
    fun previewPlaysItsSectionsInSongTimeAndItsBuyPanelLeadsToTheSubscriptionScreen() {
        // This song is not owned, so it opens as a preview with the buy panel.
        openSong("Harbor of Glass")
        val jam = player.jam!!
        assertTrue(jam.song.preview)
        assertEquals("Harbor of Glass", activity.binding.includePlayerBuy.demoPurchaseSongName.text.toString())
        assertEquals(View.VISIBLE, activity.binding.includePlayerBuy.demoContent.visibility)
        // The preview holds Verse and Chorus (5.5 s to 20.5 s) back to back from track time 0.
        assertEquals(Time.fromMillis(5_500), jam.fromTrackTime(Time.ZERO))
        // Song time 7.5 s is 7.5 − 5.5 = 2 s into the preview track.
        assertEquals(Time.fromMillis(2_000), jam.toTrackTime(Time.fromMillis(7_500)))
        // Track time 14.999 s maps to song time 20.499 s, and adding 1 ms reaches 20.5 s, so the
        // track is 15 s long.
        assertEquals(Time.fromMillis(20_500), jam.fromTrackTime(Time.fromMillis(14_999))!! + Time.fromMillis(1))
        // Seeking outside the preview stays inside it, and times count from its start.
        dragSections(section("Intro").x + 1f)
        runUntil { player.position == Time.fromMillis(5_500) }
        val time = fragment<PlayFragment>().requireView().findViewById<TextView>(R.id.txv_play_time)
        playButton().performClick()
        // Playing past 6.6 s of song time means more than 1.1 s into the preview.
        runUntil { player.position > Time.fromMillis(6_600) }
        playButton().performClick()
        // The clock shows time from the preview start: 6.6 − 5.5 = 1.1 s is shown as "00:01".
        runUntil({ "time=${time.text} ${state()}" }) { time.text.toString() == "00:01" }
        // The demo content of the buy panel is hidden by the time the preview has played.
        assertEquals(View.GONE, activity.binding.includePlayerBuy.demoContent.visibility)

        // Show opens the panel, and purchase closes the player and starts the main activity.
        activity.binding.includePlayerBuy.demoShowButton.performClick()
        activity.binding.includePlayerBuy.demoPurchaseButton.performClick()
        assertTrue(activity.isFinishing)
        // The main activity is built from the intent the player started, so it opens where that
        // intent points.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Navigation runs asynchronously, so the subscription screen is polled for.
        runUntil { host.childFragmentManager.primaryNavigationFragment is SubscriptionFragment }
    }

    @Test
    fun corruptedJamFilesAreDownloadedAgainWhenTheSongOpens() {
        // The first opening stores the jam files on disk under the song's id.
        openSong("Morning Lanterns")
        drawer.cdvClosePlayer.performClick()
        closeAsTheSystemDoes()
        // Overwritten jam files are found corrupted when the song opens again: it downloads anew.
        for (name in listOf("song.json.enc", "tiles.json.enc")) File(app.filesDir, "jams/101/$name").writeBytes(ByteArray(64) { 7 })
        openSong("Morning Lanterns")
        // The second opening still shows the right chord, which is only possible after a new
        // download.
        assertEquals(listOf("G"), chordsShown())
    }

    @Test
    fun switchingInstrumentRecomputesTheChordsForIt() {
        openSong("Morning Lanterns")
        // Guitar a whole step down shows the chords a whole step up; a piano shows them as written.
        drawer.cdvTuning.performClick()
        // Row 2 of the tuning list is a whole step down, so G is shown as A.
        clickRow(drawer.rcvTunings, 2)
        runUntil { chordsShown() == listOf("A") }
        drawer.cdvDefaultInstrument.performClick()
        // After switching instrument, the chords are computed again and go back to G.
        clickRow(drawer.rcvInstruments, (drawer.rcvInstruments.adapter as InstrumentAdapter).items.indexOfFirst { it.id == 137 })
        runUntil { chordsShown() == listOf("G") }
    }

    @Test
    fun eachSongOpensAtItsOwnStoredPitch() {
        openSong("Paper Moon Waltz")
        val pitch = controlBar().findViewById<View>(R.id.player_pitch_view)
        // Two presses down, each confirmed before the next, leave this song at pitch −2.
        repeat(2) { press(pitch.findViewById(R.id.iv_decrement)); runUntil { player.pitch == -1 - it } }
        drawer.cdvClosePlayer.performClick()
        closeAsTheSystemDoes()
        // Another song, never changed, opens at pitch 0, not at the last song's pitch.
        openSong("Morning Lanterns")
        runUntil { chordsShown() == listOf("G") }
        // The pitch is stored per song, so Morning Lanterns opens at 0.
        assertEquals(0, player.pitch)
        // The main screen that opened this song asked the catalog for the last played one; its
        // answer, which the player hears too, leaves the player on its own song when it comes late.
        val catalog = GlobalContext.get().get<CatalogManager>()
        // An unconfined coroutine starts collecting at once, so it is already waiting when
        // getSongById emits and cannot miss the song with id 110.
        val answered = CoroutineScope(Dispatchers.Unconfined).async { catalog.songFlow.first { it.data?.id == 110L } }
        // Requests song 110, the late answer that the player hears too.
        catalog.getSongById(110)
        runUntil { answered.isCompleted }
        // Runs whatever the answer posted to the main looper before the started services are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Draining the queue of started services consumes them; none may name jam 110, so the
        // player did not switch to the catalog's song.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.getLongExtra("jam_id", 0) == 110L })
    }

    @Test
    fun skipPrecountOpensTheSongAtItsFirstBeatAfterTheCountIn() {
        // Set before opening, because the player reads it when the jam loads.
        prefs.skipPrecount = true
        openSong("Morning Lanterns")
        // With the count-in skipped, this song opens at 2 s, the end of its count-in.
        runUntil { player.position == Time.fromMillis(2_000) }
        drawer.cdvClosePlayer.performClick()
        closeAsTheSystemDoes()
        prefs.skipPrecount = false
        openSong("Morning Lanterns")
        // Without the skip it opens at zero, so the earlier 2 s is not kept as the song's stored
        // position.
        assertEquals(Time.ZERO, player.position)
    }

    @Test
    fun subscriberSeesTheTilesAndChordsOfTheFullSong() {
        // A unique address for each run, because users registered on the server persist between
        // tests.
        val email = "sub${System.nanoTime()}@jam.test"
        api("register", "email=$email&password=secret1")
        // The subscription is set on the server's user record directly, before logging in.
        TestServer.server.userByEmail(email).productId = 1701
        val users = GlobalContext.get().get<UserManager>()
        // login is a suspend function, so it is run blocking on the test thread.
        runBlocking { users.login(email, "secret1") }
        // The subscription level arrives after the login, so it is polled for.
        runUntil { users.subscriptionLevel != SubscriptionLevel.NONE }
        // Its full version has a lead-in before the first bar; the tiles show from the start all the same.
        openSong("Harbor of Glass")
        assertFalse(player.jam!!.song.preview)
        // Seeks to the middle of the Bridge, where the two visible tiles hold G and then C.
        dragSections(section("Bridge").let { it.x + it.width / 2f })
        // The next tile's C shows too: a chord the tile cannot draw no longer ends its drawing.
        runUntil { chordsShown() == listOf("G", "C") }
    }

    // ---------------------------------------------------------------- the app as a user drives it

    /** Taps [title] on the Discover screen; the player the app then starts is created as the system would. */
    private fun openSong(title: String, ready: Boolean = true) {
        // A fresh main activity on each call; setup takes it through create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var item: View? = null
        // Polled because the Discover lists fill in only after the catalog has loaded.
        runUntil { item = songView(main.window.decorView, title); item != null }
        item!!.performClick()
        // The click started the player intent on the main activity's shadow; launchPlayer builds
        // the player from it.
        launchPlayer(shadowOf(main).nextStartedActivity)
        // Room for the server building a jam's archive on a busy machine.
        if (ready) runUntil(timeoutMs = 60_000) { tilesReady() }
    }

    /** Logs in, then plays a setlist of [songs] from its screen. */
    private fun openSetlist(songs: List<Long>) {
        // The demo user's server record is used below to check the stored setlist.
        val user = TestServer.server.userByEmail("demo@jam.test")
        // The token is cut out of the JSON reply by text search, without parsing it.
        val token = api("auth", "login=demo@jam.test&password=demo1234").substringAfter("\"token\":\"").substringBefore('"')
        val id = api("setlist", "name=Gig", token).substringAfter("\"id\":").substringBefore(',').trim().toLong()
        // A List prints as "[101, 102, 110]", which is also a valid JSON array, so the list is put
        // into the body as it is.
        api("setlist/$id", "{\"name\":\"Gig\",\"songs\":$songs}", token, json = true)
        // Checks that the server holds the songs before the app reads the setlist.
        check(user.setlists[id]!!.songs == songs)
        RuntimeEnvironment.setQualifiers("+h1200dp")
        // The redirect-login intent opens the main activity on the login form.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createRedirectLoginIntent(app)).setup().get()
        runUntil { views(main.window.decorView).any { it.id == R.id.login_button } }
        main.findViewById<com.syvitro.jamzone.ui.CustomEditTextView>(R.id.email).setText("demo@jam.test")
        main.findViewById<com.syvitro.jamzone.ui.CustomEditTextView>(R.id.password).setText("demo1234")
        views(main.window.decorView).first { it.id == R.id.login_button }.performClick()
        // The login button disappears once the login has succeeded.
        runUntil { views(main.window.decorView).none { it.id == R.id.login_button } }
        main.findViewById<View>(R.id.library_fragment).performClick()
        var row: View? = null
        runUntil { row = views(main.window.decorView).firstOrNull { it is TextView && it.text.toString() == "Gig" && it.isShown }; row != null }
        // The matching text view may not handle clicks itself, so the click goes to the nearest
        // ancestor that has a listener.
        clickableAncestor(row!!).performClick()
        runUntil { views(main.window.decorView).any { it.id == R.id.btn_setlist_more && it.isShown } }
        views(main.window.decorView).first { it.id == R.id.btn_setlist_more }.performClick()
        // The play button sits in a dialog, so it is searched for in the dialog's window and not
        // in the activity's.
        runUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { d -> views(d).any { it.id == R.id.btn_play } } == true }
        views(ShadowDialog.getLatestDialog().window!!.decorView).first { it.id == R.id.btn_play }.performClick()
        // Waits until the started activity is the player before taking the intent.
        runUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == PlayerActivity::class.java.name }
        launchPlayer(shadowOf(main).nextStartedActivity)
        runUntil(timeoutMs = 60_000) { tilesReady() }
    }

    /**
     * Sends a POST to the test server and returns the body of the reply.
     */
    private fun api(path: String, body: String, token: String? = null, json: Boolean = false): String {
        val http = java.net.URL(TestServer.server.url() + path).openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        // The token, if one is given, goes in a Bearer Authorization header.
        token?.let { http.setRequestProperty("Authorization", "Bearer $it") }
        // JSON bodies get their content type; the others are sent without one.
        if (json) http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write(body.toByteArray()) }
        // Any status other than 200 throws IllegalStateException naming the path and the code.
        check(http.responseCode == 200) { "$path: ${http.responseCode}" }
        // decodeToString reads the bytes as UTF-8.
        return http.inputStream.readBytes().decodeToString()
    }

    /** The player service is bound and started the way the system does it for the activity. */
    private fun launchPlayer(intent: Intent) {
        // An existing service controller is reused, so a player reopened without
        // closeAsTheSystemDoes keeps the same service.
        val service = playerService ?: Robolectric.buildService(PlayerService::class.java).create().also { playerService = it }
        // Makes any bindService call for this component connect to the binder returned by the real
        // service's onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), service.get().onBind(null))
        // setup takes the activity through create, start and resume, during which it binds to the
        // service.
        controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
    }

    /** The activity closes and unbinds; the stopped service, with no client left, is destroyed. */
    private fun closeAsTheSystemDoes() {
        // The lifecycle runs to destroy, which is when the activity unbinds.
        controller!!.pause().stop().destroy()
        // After the activity has closed, the service must have stopped itself.
        assertTrue(shadowOf(playerService!!.get()).isStoppedBySelf)
        // With no client left, the service is destroyed here as the system would, and both fields
        // are cleared for the next openSong.
        playerService!!.destroy()
        playerService = null
        controller = null
    }

    /** Runs the main looper and its clock (player frames) and hands the app's service starts to the services. */
    private fun state() = runCatching {
        "song=${player.jam?.song?.id} pos=${player.position.inMillis} dur=${player.duration} playing=${player.playing} pitch=${player.pitch} level=${player.playerLevel} " +
            "loops=${player.looping.map { it.caption }} chords=${chordsShown()} captions=${computedCaptions()} sections=${sections().map { "${it.item?.caption}:${it.x}+${it.width}:${it.active}" }}"
    }.getOrElse { it.toString() }

    /**
     * Polls condition, and on failure the message, by default a summary of the player's state,
     * goes into the exception.
     */
    private fun runUntil(message: () -> String = { state() }, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        // The deadline is wall-clock time, not looper time: the test server and the downloads run
        // on real threads.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Service starts queued during the previous round are delivered before the frame runs,
            // so their effects are visible in this round.
            deliverServiceStarts()
            // One 16 ms step of the looper clock is also one choreographer frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // The condition is checked after the first step, so even a condition that is already
            // true costs one frame.
            if (condition()) return
            // Throws IllegalStateException once the deadline has passed.
            check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms ${message()}" }
            // Gives background threads real time to make progress between rounds.
            Thread.sleep(5)
        }
    }

    /** Download requests kept from the download service while [holdDownloads] is set. */
    private var holdDownloads = false
    /**
     * Filled in arrival order, which is why the cancel test can expect the download first and the
     * cancel second.
     */
    private val held = mutableListOf<Intent>()

    /**
     * Drains every queued service start; intents for any other component are taken off the queue
     * and dropped.
     */
    private fun deliverServiceStarts() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            when (intent.component?.className) {
                // Ignored when no player service has been built.
                PlayerService::class.java.name -> playerService?.withIntent(intent)?.startCommand(0, 1)
                // While downloads are held, intents are kept rather than started; otherwise the
                // download service is created on first use and given the intent.
                DownloadJamService::class.java.name -> if (holdDownloads) held += intent else
                    (downloads ?: Robolectric.buildService(DownloadJamService::class.java).create().also { downloads = it })
                        .withIntent(intent).startCommand(0, 1)
            }
        }
    }

    /**
     * Null-safe all the way down, because it is polled before the activity, the service or the jam
     * exists.
     */
    private fun tilesReady() = controller?.get()?.playerService?.player?.jam != null &&
        runCatching { tiles().nextTileFragment?.computedChords?.isNotEmpty() == true }.getOrDefault(false)

    /**
     * Searches top-level fragments, their children and their grandchildren; first throws
     * NoSuchElementException when there is no match.
     */
    private inline fun <reified T> fragment(): T =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments + it.childFragmentManager.fragments.flatMap { c -> c.childFragmentManager.fragments } }
            .filterIsInstance<T>().first()

    private fun tiles() = fragment<TilesFragment>()
    private fun controlBar() = tiles().requireView().findViewById<View>(R.id.incl_player_control_bar)
    private fun playButton() = fragment<PlayFragment>().requireView().findViewById<View>(R.id.btn_play_pause)
    private fun sections() = views(fragment<SectionsFragment>().requireView()).filterIsInstance<StructureView>()
    private fun section(caption: String) = sections().first { it.item?.caption == caption }
    /**
     * Rows are direct children of the tracks container that hold a volume slider, with the master
     * row left out.
     */
    private fun mixerRows() = views(fragment<TrackFragment>().requireView().findViewById(R.id.tracks)).filter { it.findViewById<View?>(R.id.track_volume) != null && it.id != R.id.master_track && it.parent == fragment<TrackFragment>().requireView().findViewById(R.id.tracks) }

    /** The chord captions the two tiles on screen draw. */
    private fun chordsShown(): List<String> = listOfNotNull(tiles().currentTileFragment, tiles().nextTileFragment).flatMap { tile ->
        val view = tile.view?.findViewById<ChordView>(R.id.tile_chord) ?: return@flatMap emptyList()
        // The chord view is given a fixed 640 × 120 size, so the result does not depend on the
        // tile's real layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 640, 120)
        // Drawing into an off-screen bitmap is what fills chordPositions, so the captions are
        // those actually drawn.
        view.draw(Canvas(Bitmap.createBitmap(640, 120, Bitmap.Config.ARGB_8888)))
        // Current tile first, then next, each tile's chords in its map order.
        view.chordPositions.values
    }

    /** Every chord of the song as the tiles would caption it. */
    private fun computedCaptions() = tiles().nextTileFragment!!.computedChords.values.flatMap { it.values }.map { it.renderer.caption }

    /**
     * Joins every syllable of the two visible tiles with no separator, so the result is only
     * useful for checking whether any lyrics are shown.
     */
    private fun lyricsShown() = listOfNotNull(tiles().currentTileFragment, tiles().nextTileFragment)
        .flatMap { t -> t.view?.let { views(it).filterIsInstance<TileTextView>() }.orEmpty() }
        .flatMap { it.words }.flatMap { it.syllabes }.joinToString("") { it.text }

    /**
     * Takes the most recent notification with three actions and returns the action at index.
     */
    private fun notificationAction(index: Int) =
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
            .last { it.actions?.size == 3 }.actions[index]

    private fun clickRow(list: RecyclerView, position: Int) {
        // Scrolls and returns false until the row is bound, so each round of runUntil lays the
        // list out again.
        runUntil { list.findViewHolderForAdapterPosition(position) != null || run { list.scrollToPosition(position); false } }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    // ---------------------------------------------------------------- touches

    private fun touch(view: View, action: Int, x: Float, downTime: Long = SystemClock.uptimeMillis(), y: Float = view.height / 2f) {
        // Uses the given down time with the current time as the event time, and meta state 0.
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        // The event is returned to the pool once it has been dispatched.
        event.recycle()
    }

    /** A press of a stepper button: it steps once when pressed. */
    private fun press(button: View) {
        // Idling between down and up lets the button's pending press handling run, so it steps
        // exactly once.
        touch(button, MotionEvent.ACTION_DOWN, 1f)
        shadowOf(Looper.getMainLooper()).idle()
        touch(button, MotionEvent.ACTION_UP, 1f)
    }

    private fun tap(button: View) {
        // Down and up with no idle in between, so only what the button does on the lift runs.
        touch(button, MotionEvent.ACTION_DOWN, 1f)
        touch(button, MotionEvent.ACTION_UP, 1f)
    }

    private fun hold(button: View, ms: Long) {
        touch(button, MotionEvent.ACTION_DOWN, 1f)
        // Looper time passes while the finger is down, which drives the button's repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        touch(button, MotionEvent.ACTION_UP, 1f)
    }

    private fun tilesRoot() = tiles().requireView()

    /** Height of the middle of the upper tile, clear of the control bar and the playback buttons. */
    private fun tileY() = tilesRoot().findViewById<View>(R.id.tile_top).let { it.top + it.height / 2f }

    private fun tapTiles(fraction: Float) {
        // The fraction of the width picks the zone of the tile area; the height stays on the upper
        // tile.
        val x = tilesRoot().width * fraction
        val down = SystemClock.uptimeMillis()
        touch(tilesRoot(), MotionEvent.ACTION_DOWN, x, down, tileY())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        touch(tilesRoot(), MotionEvent.ACTION_UP, x, down, tileY())
        // 400 ms after the lift is longer than the usual 300 ms double-tap timeout, so the tap
        // counts as a single tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun doubleTapTiles(fraction: Float) {
        val x = tilesRoot().width * fraction
        val y = tileY()
        // Two 50 ms taps, 60 ms apart, close enough together to count as a double tap.
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            touch(tilesRoot(), MotionEvent.ACTION_DOWN, x, down, y)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            touch(tilesRoot(), MotionEvent.ACTION_UP, x, down, y)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        }
        // Lets the gesture finish before the test reads the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun sectionsRoot() = fragment<SectionsFragment>().requireView()

    /** A short tap on the sections strip toggles the loop of the section under it. */
    private fun tapSections(x: Float) {
        // A 50 ms press, short enough to count as a tap on the strip.
        val down = SystemClock.uptimeMillis()
        touch(sectionsRoot(), MotionEvent.ACTION_DOWN, x, down)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        touch(sectionsRoot(), MotionEvent.ACTION_UP, x, down)
    }

    /** A finger held on the sections strip and moved to [x] seeks there. */
    private fun dragSections(x: Float) {
        // A 300 ms hold before the move makes the gesture count as a drag rather than a tap.
        val down = SystemClock.uptimeMillis()
        touch(sectionsRoot(), MotionEvent.ACTION_DOWN, x, down)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The move and the lift happen at the same x as the press, so the seek goes to the place
        // under the first touch.
        touch(sectionsRoot(), MotionEvent.ACTION_MOVE, x, down)
        touch(sectionsRoot(), MotionEvent.ACTION_UP, x, down)
    }

    // ---------------------------------------------------------------- views

    /** The item view of a song titled [title] in any list, scrolling the lists until it is bound. */
    private fun songView(root: View, title: String): View? {
        // Goes through every RecyclerView in the tree, binding one position at a time.
        for (list in views(root).filterIsInstance<RecyclerView>()) {
            for (pos in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(pos)
                // Measuring and laying the list out again at its current size binds the
                // scrolled-to row without waiting for a frame.
                list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
                list.layout(list.left, list.top, list.right, list.bottom)
                // A position still not bound is skipped.
                val holder = list.findViewHolderForAdapterPosition(pos) ?: continue
                // The whole row is returned, not the matching text view, so that the click reaches
                // the row's own listener.
                if (views(holder.itemView).any { it is TextView && it.text.toString() == title }) return holder.itemView
            }
        }
        return null
    }

    /**
     * Stops at the first view that has a click listener or at the root, whose parent is not a
     * View.
     */
    private fun clickableAncestor(v: View): View = if (v.hasOnClickListeners() || v.parent !is View) v else clickableAncestor(v.parent as View)

    /**
     * Depth-first, each parent before its children, including the root itself.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
