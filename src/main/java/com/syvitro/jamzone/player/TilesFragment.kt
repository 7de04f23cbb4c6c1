/*
 * Shows a song's chords as two stacked tiles that take turns as the current one while playback
 * runs, with a control bar and a tap overlay for playback. Player events (position updates, play
 * state, loops) drive refreshTiles and swapTiles. These fill the current and next TileFragment
 * children and switch which container holds the current tile. Pitch, level, capo, tuning and
 * instrument changes all go through computeChords to the view model, whose chord, key, pitch and
 * capo flows are collected back into the tiles and the control bar. Taps on the root toggle the
 * overlay, play or pause, or seek by 10 seconds.
 */
package com.syvitro.jamzone.player

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.util.Range
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentTilesBinding
import com.syvitro.jamzone.diagram.Guitar
import com.syvitro.jamzone.diagram.Instrument
import com.syvitro.jamzone.diagram.getTuningForId
import com.syvitro.jamzone.fragments.chordbook.ChordBookFragment
import com.syvitro.jamzone.fragments.myaccount.settings.myinstrument.InstrumentChangedEvent
import com.syvitro.jamzone.model.BEAT_TYPE_MEDIUM
import com.syvitro.jamzone.model.Beat
import com.syvitro.jamzone.model.KitType
import com.syvitro.jamzone.model.Level
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.model.getCapoEnabled
import com.syvitro.jamzone.model.getCapoEnabledForLevel
import com.syvitro.jamzone.preset.InstrumentPreset
import com.syvitro.jamzone.preset.hasCapo
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.analytics.AnalyticsManager
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.player.CapoChangeEvent
import com.syvitro.jamzone.service.player.GuitarTuningChanged
import com.syvitro.jamzone.service.player.JamPlaying
import com.syvitro.jamzone.service.player.JamPlayingUpdate
import com.syvitro.jamzone.service.player.LevelChangeEvent
import com.syvitro.jamzone.service.player.LoopChange
import com.syvitro.jamzone.service.player.PitchChange
import com.syvitro.jamzone.service.player.Player
import com.syvitro.jamzone.service.player.PlayingSong
import com.syvitro.jamzone.service.player.TempoChange
import com.syvitro.jamzone.ui.CLICK_DELTA
import com.syvitro.jamzone.ui.CheckableImageButton
import com.syvitro.jamzone.ui.getDp
import com.syvitro.jamzone.ui.toInvisible
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.performHapticFeedback
import com.syvitro.jamzone.utils.viewBinding
import com.syvitro.smartchords.JZEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Player screen holding two tile containers, tile_top and tile_bottom; `current` says which one
 * shows the tile being played, and the other shows the upcoming tile.
 */
@SuppressLint("ClickableViewAccessibility")
@Suppress("NAME_SHADOWING")
class TilesFragment : AbstractPlayerFragment(R.layout.fragment_tiles) {

    companion object {
        private val CONST = DecimalFormat("+#0;-#0")

        private const val MIN_TIME_TO_WAIT = 100
        private const val TIME_TO_WAIT = 1000L
        /**
         * How long the playback overlay stays up after it is shown or playback starts, in
         * milliseconds.
         */
        private const val OVERLAY_HIDE_DELAY = 2000L
        /**
         * How long the -10 or +10 badge stays visible after a double-tap seek, in milliseconds.
         */
        private const val SEEK_10_VISIBLE_TIME = 500L

        private const val TIME_STEP = 1.8

    }

    private val analyticsManager: AnalyticsManager by inject()
    private val preferencesManager: PreferencesManager by inject()
    private val downloadedJamDao: DownloadedJamDao by inject()
    private val viewModel: TilesViewModel by viewModel()
    private val activityViewModel: PlayerViewModel by viewModel()

    internal val binding by viewBinding(FragmentTilesBinding::bind)

    /**
     * Sub-beats of the tile set by the last refreshTiles; onPlayingUpdate searches them for the
     * precount number to show.
     */
    private var beats = emptyList<Beat>()

    /**
     * Pending auto-hide of the overlay; kept so a new timer or a pause can cancel the old one.
     */
    private var hideControlsJob: Job? = null

    /**
     * Gates the precount badge in onPlayingUpdate; it starts true and nothing here changes it.
     */
    private var isTilesPrecountEnabled = true

    /**
     * Container slot that holds currentTileFragment; swapTiles and onLoopChange move it with
     * current.next().
     */
    var current = Current.TOP
    internal var currentTileFragment: TileFragment? = null
    internal var nextTileFragment: TileFragment? = null

    private val tablet: Boolean
        get() = resources.getBoolean(R.bool.tablet)

    /**
     * Null until the first onPlayChange; it is passed to each TileFragment only when that fragment
     * is built, so tiles made earlier get null.
     */
    private var songIsSolo: Boolean? = null

    /**
     * Requires the host activity to be PlayerActivity; the cast throws otherwise.
     */
    private val playingSong: PlayingSong?
        get() = (activity as PlayerActivity).playingSong

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Insets are set up first so the bars are padded before any content is laid out.
        handleInsets()

        binding.inclPlayerControlBar.imbShowMix.setOnClickListener {
            performHapticFeedback(binding.root)
            // On tablets the mix button works as a toggle, and its checked state picks show or
            // hide; on phones it always asks to show the mixer.
            if (tablet) {
                if ((it as CheckableImageButton).isChecked) eventBus.post(RequestShowMixer())
                else eventBus.post(RequestHideMixer())
            } else {
                eventBus.post(RequestShowMixer())
            }
        }

        binding.inclPlayerControlBar.imbShowChordBook.setOnClickListener {
            showChordBook()
        }
        binding.inclPlayerPlayback.imvPlaybackExit.setOnClickListener {
            (requireActivity() as PlayerActivity).stopPlayer()
        }
        // With autoplay, playback starts by itself, so the overlay auto-hide timer is started at
        // once.
        if (preferencesManager.autoplay) {
            hideOverlayWithDelay()
        }
        collectFlows()
        initPlayerPlayback()
        initSimplification()
        initControlsTempo()
        initControlsPitch()
        initControlsCapo()
        initKitType()
        (activity as? PlayerActivity)?.onTilesInitDone()
    }

    /**
     * Pads the bars and tiles so nothing sits under the system bars or a display cutout.
     */
    private fun handleInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
            // Each side takes the larger of the system-bar and cutout inset; for example, a left
            // cutout of 80 px with no bars gives left 80 and right 0.
            val left = maxOf(insets.left, cutout.left)
            val right = maxOf(insets.right, cutout.right)
            // The playback overlay gets the larger side on both edges so its buttons stay centred;
            // in the example above it gets 80 on both sides, while the control bar gets 80 + 8 dp
            // on the left and 8 dp on the right.
            val horizontal = maxOf(left, right)
            binding.inclPlayerControlBar.root.apply {
                updatePadding(
                    left = left + 8.getDp(),
                    right = right + 8.getDp(),
                )
            }
            binding.inclPlayerPlayback.root.apply {
                updatePadding(
                    left = horizontal,
                    right = horizontal
                )
            }
            binding.tileTop.apply {
                updatePadding(
                    left = left,
                    right = right
                )
            }
            binding.tileBottom.apply {
                updatePadding(
                    left = left,
                    right = right
                )
            }
            // Insets are returned unconsumed so child views can still apply them.
            windowInsets
        }
    }

    private fun collectFlows() {
        // Chords are collected only while resumed, and pitch, keys and capo while started. Chords
        // and keys go to both tile fragments so the upcoming tile is ready; the pitch also goes to
        // the player, so the audio follows the transposed chords. The pitch held from before this
        // screen, maybe another song's, is skipped.
        lifecycleScope.launchWhenResumed {
            viewModel.computedChords.collect { chords ->
                currentTileFragment?.computedChords = chords
                nextTileFragment?.computedChords = chords
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.computedPitch.drop(1).collect(PitchCollector(this@TilesFragment))
        }
        lifecycleScope.launchWhenStarted {
            viewModel.computedKeys.collect { keys ->
                currentTileFragment?.computedKeys = keys
                nextTileFragment?.computedKeys = keys
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.computedCapo.collect { capo ->
                binding.inclPlayerControlBar.capoView.setCapo(capo)
            }
        }
    }

    private fun initPlayerPlayback() {
        // Taps are split into thirds by x: the outer quarters seek, the middle half plays or
        // pauses. For example, a 1080 px root gives divWidth 270 and divWidth3 810.
        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                val rc = Rect()
                binding.inclPlayerControlBar.root.getGlobalVisibleRect(rc)
                val divWidth = binding.root.width / 4
                val divWidth3 = divWidth * 3
                return if (rc.contains(e.rawX.toInt(), e.rawY.toInt())) {
                    // Taps on the control bar are left to the bar itself
                    false
                } else if (preferencesManager.playerOneTap && Range(divWidth, divWidth3).contains(e.rawX.toInt())) {
                    playOrPause()
                    true
                } else {
                    if (overlayIsVisible()) {
                        hideOverlay()
                    } else {
                        showOverlay()
                    }
                    true
                }
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                val rc = Rect()
                binding.inclPlayerControlBar.root.getGlobalVisibleRect(rc)
                val divWidth = binding.root.width / 4
                val divWidth3 = divWidth * 3
                return if (rc.contains(e.rawX.toInt(), e.rawY.toInt())) {
                    // Taps on the control bar are left to the bar itself
                    false
                } else {
                    // Ranges share their edges and the first match wins, so x = 270 seeks back and
                    // x = 810 plays or pauses; an x matching no range does nothing but still
                    // counts as handled.
                    when (e.rawX.toInt()) {
                        in 0..divWidth -> seekSecondsBackward()
                        in divWidth..divWidth3 -> {
                            // With one-tap on, the single tap already plays or pauses, so a double
                            // tap in the middle does nothing.
                            if (!preferencesManager.playerOneTap) playOrPause()
                        }
                        in divWidth3..binding.root.width -> seekSecondsForward()
                    }
                    true
                }
            }
        })
        // Every touch on the root goes to the detector and is consumed here.
        binding.root.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
        binding.inclPlayerPlayback.apply {
            imvPlaybackPrev.setOnClickListener {
                // Within the first 5 seconds in a setlist with an earlier song, the button goes to
                // that song; otherwise, for example at 12 s, it seeks back to the start. Nothing
                // happens while the player has no position.
                player?.position?.let { position ->
                    if (position > Time.fromSecond(5.0)) {
                        player?.seek(Time.ZERO)
                    } else {
                        if (playingSong?.setlistEntryIndex != null && playingSong?.prev != null) {
                            playerService?.prev()
                        } else player?.seek(Time.ZERO)
                    }
                }
            }
            imvPlaybackPlayPause.setOnClickListener {
                playOrPause()
            }
            imvPlaybackNext.setOnClickListener {
                playerService?.next()
            }
        }
    }

    /**
     * Pausing brings the controls back and cancels any pending auto-hide so they stay visible;
     * playing leaves the hiding to onPlayChange.
     */
    private fun playOrPause() {
        player?.let { player ->
            if (player.playing) {
                player.pause()
                setPlaybackControlsVisibility(false)
                cancelHideOverlayWithDelay()
            } else {
                player.play()
            }
        }
    }

    private fun seekSecondsBackward() {
        player?.let { player ->
            player.seek(player.position - Time.fromSecond(10.0))
            binding.inclPlayerPlayback.imvPlaybackMinus10.toVisible()
            CoroutineScope(Dispatchers.Main).launch {
                delay(SEEK_10_VISIBLE_TIME)
                // The view check keeps the delayed hide from touching the binding after the view
                // is gone.
                if (view != null) binding.inclPlayerPlayback.imvPlaybackMinus10.toInvisible()
            }
        }
    }

    private fun seekSecondsForward() {
        player?.let { player ->
            player.seek(player.position + Time.fromSecond(10.0))
            binding.inclPlayerPlayback.imvPlaybackPlus10.toVisible()
            CoroutineScope(Dispatchers.Main).launch {
                delay(SEEK_10_VISIBLE_TIME)
                binding.inclPlayerPlayback.imvPlaybackPlus10.toInvisible()
            }
        }
    }

    /**
     * Gathers the distinct word colours over all tiles and reports solo when there is at most one;
     * no jam or no tiles also gives true.
     */
    private fun checkIfSongIsSolo(): Boolean {
        val chordsColors: MutableSet<String> = mutableSetOf()
        player?.jam?.tiles?.forEach {
            it.words.groupBy { it.color }.entries.forEach {
                chordsColors.add(it.key)
            }
        }
        return chordsColors.size <= 1
    }

    private fun initSimplification() {
        // Only FULL kits can be simplified; other kits are pinned to EXPERT with the control
        // disabled.
        if (playingSong?.songItem?.kitType == KitType.FULL) {
            binding.inclPlayerControlBar.playerSimplify.isEnabled = true
            binding.inclPlayerControlBar.playerSimplify.setLevel(player?.playerLevel)
            binding.inclPlayerControlBar.playerSimplify.onSimplifyChecked = { level ->
                onSimplifyChecked(level)
            }
        } else {
            binding.inclPlayerControlBar.playerSimplify.setLevel(Level.EXPERT)
            binding.inclPlayerControlBar.playerSimplify.isEnabled = false
        }
    }

    /**
     * The level is set on the player before refreshCapo, which reads player.playerLevel. Chords
     * are computed with the explicit level, so they do not wait on that read.
     */
    private fun onSimplifyChecked(level: Level) {
        performHapticFeedback(binding.inclPlayerControlBar.playerSimplify)
        player?.playerLevel = level
        analyticsManager.trackAmplitudeEvent("smartchords", mapOf("difficulty" to level.analyticsValue))
        computeChords(JZEvent.LEVEL_OR_CAPO_CHANGED, level = level)
        eventBus.post(LevelChangeEvent(level))
        refreshCapo()
    }

    /**
     * setPlaybackControlsVisibility takes a hidden flag, so false here shows the controls; the
     * auto-hide timer then starts again.
     */
    private fun showOverlay() {
        setPlaybackControlsVisibility(false)
        hideOverlayWithDelay()
    }

    private fun hideOverlay() {
        setPlaybackControlsVisibility(true)
    }

    private fun cancelHideOverlayWithDelay() {
        hideControlsJob?.cancel()
    }

    /**
     * Cancels any earlier timer so only one is pending. launchWhenResumed holds the hide back
     * while the fragment is not resumed.
     */
    private fun hideOverlayWithDelay() {
        hideControlsJob?.cancel()
        hideControlsJob = lifecycleScope.launchWhenResumed {
            delay(OVERLAY_HIDE_DELAY)
            hideOverlay()
        }
    }

    /**
     * Both checks must pass: the play/pause button is visible and fully opaque.
     */
    private fun overlayIsVisible(): Boolean {
        return binding.inclPlayerPlayback.run { imvPlaybackPlayPause.visibility == View.VISIBLE && imvPlaybackPlayPause.alpha == 1f }
    }

    private fun initControlsTempo() {
        // Shows the player's current tempo, if a player exists.
        player?.let { player ->
            updateTempo()
        }
        binding.inclPlayerControlBar.playerTempoView.apply {
            // Each lambda reads `player` only when called, so the tempo view always uses whatever
            // player the fragment has at that moment.
            onTempoChange = { increase ->
                player?.changeTempo(increase)
            }
            getSongBpm = {
                player?.jam?.song?.bpm?.toInt() ?: 0
            }
            getTempo = {
                player?.tempo ?: Player.DEFAULT_TEMPO
            }
            getNextTempo = {
                player?.nextTempo ?: Player.DEFAULT_TEMPO
            }
            onResetTempo = {
                player?.resetTempo()
            }
            setTempo(player?.mTempo ?: Player.DEFAULT_TEMPO)
        }
    }

    /**
     * On each resume the simplify and pitch controls are reset from the player's current level and
     * pitch.
     */
    override fun onResume() {
        super.onResume()
        binding.inclPlayerControlBar.playerSimplify.setLevel(player?.playerLevel)
        player?.pitch?.let { pitch ->
            binding.inclPlayerControlBar.playerPitchView.setPitch(pitch)
        }
    }

    private fun initKitType() {
        // NO_CHORDS and RESTRICTED kits both hide the chord book and show the restricted banner,
        // each with its own text; the close button only hides the banner.
        if (playingSong?.songItem?.kitType == KitType.NO_CHORDS) {
            binding.inclPlayerControlBar.imbShowChordBook.toInvisible()
            binding.inclRestricted.apply {
                txvRestrictedDescription.text = resources.getString(R.string.player_no_chords_jam_desc)
                root.toVisible()
                imvCloseRestricted.setOnClickListener {
                    root.toInvisible()
                }
            }
        } else if (playingSong?.songItem?.kitType == KitType.RESTRICTED) {
            binding.inclPlayerControlBar.imbShowChordBook.toInvisible()
            binding.inclRestricted.apply {
                txvRestrictedDescription.text = resources.getString(R.string.player_refused_jam_desc)
                root.toVisible()
                imvCloseRestricted.setOnClickListener {
                    root.toInvisible()
                }
            }
        }
    }

    private fun initControlsPitch() {
        // The next pitch up or down comes from the view model flows. When that value is null,
        // computeChords falls back to player.pitch, so chords are computed again at the unchanged
        // pitch.
        binding.inclPlayerControlBar.playerPitchView.onPitchChange = { increase ->
            val pitch = if (increase) {
                viewModel.nextGreaterPitchFlow.value?.toInt()
            } else {
                viewModel.nextLowerPitchFlow.value?.toInt()
            }
            computeChords(JZEvent.PITCH_CHANGED, pitch)
        }
        // Reset always asks for pitch 0.
        binding.inclPlayerControlBar.playerPitchView.onResetPitch = {
            computeChords(JZEvent.PITCH_CHANGED, 0)
        }
    }

    /**
     * Capo enabled state is set from the stored track before the click listener exists; a click
     * sends the new state with the jam to the activity view model.
     */
    private fun initControlsCapo() {
        refreshCapo()
        binding.inclPlayerControlBar.capoView.apply {
            instrument = Instrument.getInstrument(preferencesManager.instrument)
            setOnClickListener { capoEnabled ->
                activityViewModel.onChangeCapo(capoEnabled, player?.jam)
            }
        }
    }

    private fun updateTempo() {
        player?.run {
            binding.inclPlayerControlBar.playerTempoView.setTempo(mTempo)
        }
    }

    /**
     * Solo state is computed again on each play change, so tile fragments created after this get
     * the current value. Tiles are refreshed at the current position, or at zero when there is no
     * player.
     */
    override fun onPlayChange(event: JamPlaying) {
        super.onPlayChange(event)
        if (event.playing) {
            hideOverlayWithDelay()
        }
        songIsSolo = checkIfSongIsSolo()
        binding.inclPlayerPlayback.imvPlaybackPlayPause.setImageResource(
            when {
                event.playing -> R.drawable.ic_player_pause
                else -> R.drawable.ic_player_play
            }
        )
        val position = player?.position ?: Time.ZERO
        refreshTiles(position)
    }

    /**
     * Controls start visible. The first chords use the pitch stored for this downloaded song; a
     * missing player, jam or song throws on `!!` and is caught, and then chords use the player's
     * own pitch. A missing stored track or pitch gives null, which computeChords also replaces
     * with the player's pitch.
     */
    override fun init() {
        super.init()
        setPlaybackControlsVisibility(false)
        try {
            val songId = player!!.jam!!.song!!.id
            val isPreview = player!!.jam!!.song!!.preview
            computeChords(JZEvent.OTHER, downloadedJamDao.get(songId, isPreview)?.pitch)
        } catch (e: Exception) {
            computeChords(JZEvent.OTHER)
        }
    }

    /**
     * Explicit pitch and level win over the player's; if either stays null after the fallback, or
     * there is no player or jam, nothing is computed.
     */
    private fun computeChords(event: JZEvent, pitch: Int? = null, level: Level? = null) {
        player?.let { player ->
            player.jam?.let { jam ->
                viewModel.computeChords(
                    jam,
                    (pitch ?: player.pitch) ?: return,
                    (level ?: player.playerLevel) ?: return,
                    event
                )
            }
        }
    }

    /**
     * `hidden` = true hides all four buttons. Otherwise Next is shown only inside a setlist, and
     * it is dimmed to 0.3 alpha when there is no next song; the dim button still takes clicks.
     */
    private fun setPlaybackControlsVisibility(hidden: Boolean) {
        val isPlaylist = playingSong?.setlistEntryIndex != null
        binding.inclPlayerPlayback.apply {
            if (hidden) {
                imvPlaybackPlayPause.toInvisible()
                imvPlaybackPrev.toInvisible()
                imvPlaybackNext.toInvisible()
                imvPlaybackExit.toInvisible()
            } else {
                imvPlaybackPlayPause.toVisible()
                imvPlaybackPrev.toVisible()
                imvPlaybackExit.toVisible()
                if (isPlaylist) {
                    imvPlaybackNext.toVisible()
                    imvPlaybackNext.alpha = if (playingSong?.next != null) {
                        1f
                    } else {
                        0.3f
                    }
                } else {
                    imvPlaybackNext.toInvisible()
                }
            }
        }
    }

    override fun onPlayingUpdate(event: JamPlayingUpdate) {
        super.onPlayingUpdate(event)
        binding.inclPlayerControlBar.playerTempoView.setTime(event.position)

        if (event.position != Time.ZERO) {
            // The tempo is not refreshed on updates at position zero
            updateTempo()
        }
        // When the position leaves the current tile's interval, the tiles swap and are refreshed.
        // At position zero with TOP current, only a refresh happens. With no current tile yet,
        // they are just refreshed.
        currentTileFragment?.tile?.let { tile ->
            if (!tile.interval.contains(event.position)) {
                if (event.position != Time.ZERO || current != Current.TOP) {
                    swapTiles()
                }
                refreshTiles(event.position)
            }
        } ?: refreshTiles(event.position)
        if (isTilesPrecountEnabled) {
            // Looks for a beat of at least medium type that falls at this position within
            // CLICK_DELTA; a beat with a precount shows the number, one without hides the badge,
            // and no match leaves the badge as it was.
            beats.firstOrNull { it.type >= BEAT_TYPE_MEDIUM && it.time.equalsTo(event.position, Time.ZERO, CLICK_DELTA) }?.let {
                it.precount?.let { precount ->
                    binding.tilesPrecount.run {
                        text = precount.toString()
                        visibility = View.VISIBLE
                    }
                } ?: run {
                    binding.tilesPrecount.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Fills both tile fragments for the tile at `time` and creates them lazily in the containers
     * for `current` and `current.next()`; a negative index changes nothing.
     */
    private fun refreshTiles(time: Time) {
        Timber.v("refresh tiles")
        try {
            player?.let { player ->
                val index = player.getTileIndex(time)
                val globalIndex = player.getTileGlobalIndex(time)
                if (index >= 0) {
                    val currentTile = player.getTileAt(index)
                    binding.inclPlayerControlBar.playerTempoView.setBeats(currentTile?.subBeats ?: emptyList())
                    var nextTile = run {
                        val availableTile = player.getAvailableTiles()?.size
                        // The next index wraps around the available tiles; for example, index 3 of
                        // 4 gives (3 + 1) % 4 = 0. When the count is unknown the modulus is 1,
                        // giving tile 0, and tile 0 is also the fallback when the lookup returns
                        // null.
                        val nextTiles = player.getTileAt((index + 1) % (availableTile ?: 1))
                        nextTiles ?: player.getTileAt(0)
                    }

                    // With a single tile the next one would equal the current, so the next slot is
                    // left empty.
                    if (nextTile == currentTile) nextTile = null
                    beats = currentTile?.subBeats ?: emptyList()

                    if (currentTileFragment == null) {
                        Timber.v("create a new current tile")
                        currentTileFragment = createTileFragment(current)
                    }
                    Timber.v("set current tile $currentTile")
                    currentTileFragment?.tile = currentTile
                    currentTileFragment?.tileIndex = globalIndex
                    if (nextTileFragment == null) {
                        Timber.v("create a new next tile")
                        nextTileFragment = createTileFragment(current.next())
                    }
                    Timber.v("set next tile $nextTile")
                    // The next tile gets the last sub-beat that has a chord, so it knows which
                    // chord is carried in from the current tile.
                    nextTileFragment?.previousTileLastBeat = currentTile?.subBeats?.lastOrNull { it.chord != null }
                    nextTileFragment?.tile = nextTile
                    // The next fragment may not have its view yet, so it gets a supplier for the
                    // latest cached chords to use once it is created.
                    nextTileFragment?.whenTileFragmentIsCreatedSetComputedChords = { viewModel.computedChords.replayCache.firstOrNull() }
                    nextTileFragment?.tileIndex = globalIndex + 1
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            currentTileFragment?.tile = null
            nextTileFragment?.tile = null
        }
    }

    private fun showChordBook() {
        performHapticFeedback(binding.root)
        // The chord book opens only when the player has a jam with a song.
        player?.let { player ->
            player.jam?.song?.let { song ->
                val chordBook = ChordBookFragment.newInstance(
                        player,
                        song.title,
                        song.localizedArtist
                )
                chordBook.show(parentFragmentManager, "kuhez")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPitchChange(event: PitchChange) {
        // Only non-FULL kits are handled here. The key is shifted at EXPERT level by the new
        // pitch, by the tuning shift (used only when the instrument is a Guitar, 0 otherwise), and
        // by the capo, which counts only when the track enables it and the instrument preset has
        // one.
        if (playingSong?.songItem?.kitType != KitType.FULL) {
            binding.inclPlayerControlBar.run {
                playerPitchView.setPitch(event.pitch)
                val track = player?.let { player ->
                    player.jam?.let { jam ->
                        downloadedJamDao.get(jam.song.id, jam.song.preview)
                    }
                }
                var tuningId = Guitar.getTuningForId(track?.guitarTuningId).chordShifting.takeIf { Instrument.getInstrument(preferencesManager.instrument) is Guitar } ?: 0
                val capoEnabled = track.getCapoEnabled(preferencesManager.capo, player?.playerLevel) && InstrumentPreset.hasCapo(preferencesManager.instrument)
                val key = player?.currentKey?.getShiftedKey(Level.EXPERT, event.pitch, tuningId, capoEnabled)
                key?.let {
                    // Shows the key's display string when present, otherwise its name, and sets
                    // the capo view from the same key.
                    playerPitchView.setKey(it.str ?: it.name)
                    capoView.setCapo(it.simplificationCapo)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoopChange(event: LoopChange) {
        // After a loop, TOP must hold the current tile. When BOTTOM held it, the two fragment
        // references switch without new fragments being created, and then both are refreshed at
        // the player position.
        if (current == Current.BOTTOM) {
            // Swap tiles
            val tileFragment = currentTileFragment
            currentTileFragment = nextTileFragment
            nextTileFragment = tileFragment

            current = current.next()
        }
        val position = player?.position ?: Time.ZERO
        refreshTiles(position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLevelChange(event: LevelChangeEvent) {
        binding.inclPlayerControlBar.playerSimplify.setLevel(event.level)
        computeChords(JZEvent.LEVEL_OR_CAPO_CHANGED, level = event.level)
        refreshCapo()
    }

    /**
     * Capo enabled state comes from the capo preference, the track's capo and the player's level;
     * without a stored track the view keeps its state.
     */
    private fun refreshCapo() {
        player?.let { player ->
            player.jam?.let { jam ->
                val track = downloadedJamDao.get(jam.song.id, jam.song.preview)
                track?.let {
                    binding.inclPlayerControlBar.capoView.setCapoEnabled(getCapoEnabledForLevel(preferencesManager.capo, track.capo, player.playerLevel))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCapoChange(event: CapoChangeEvent) {
        // Chords are computed again at the player's level, and the player's pitch is posted again
        // so onPitchChange can update key and capo for non-FULL kits.
        binding.inclPlayerControlBar.capoView.setCapoEnabled(event.capo)
        player?.let {
            it.playerLevel?.let { level ->
                computeChords(JZEvent.LEVEL_OR_CAPO_CHANGED, level = level)
            }
        }
        player?.let {
            eventBus.post(PitchChange(it.pitch))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTempoChange(@Suppress("UNUSED_PARAMETER") event: TempoChange) {
        updateTempo()
    }

    /**
     * Tuning and instrument changes both compute chords again with the player's own pitch and
     * level; an instrument change also updates the capo view first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTuningChange(@Suppress("UNUSED_PARAMETER") event: GuitarTuningChanged) {
        computeChords(JZEvent.OTHER)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInstrumentChange(@Suppress("UNUSED_PARAMETER") event: InstrumentChangedEvent) {
        binding.inclPlayerControlBar.capoView.instrument = Instrument.getInstrument(preferencesManager.instrument)
        computeChords(JZEvent.OTHER)
    }

    /**
     * The next fragment becomes current. A new fragment then replaces the old current one in its
     * container, sliding in only while the player plays, and waits to be filled as the next tile.
     * Last, `current` moves to the other slot.
     */
    private fun swapTiles() {
        Timber.v("swap tiles")
        currentTileFragment?.dismissMenu()

        currentTileFragment = nextTileFragment
        nextTileFragment = createTileFragment(current, player?.playing ?: false)
        current = current.next()
    }

    /**
     * A new TileFragment replaces whatever is in the slot's container. commit() schedules the
     * transaction rather than running it at once, so the returned fragment may not have its view
     * yet.
     */
    private fun createTileFragment(position: Current, animate: Boolean = false): TileFragment {
        Timber.v("create tile at $position")
        val tileFragment = TileFragment(songIsSolo)
        val tx = childFragmentManager.beginTransaction()
        if (animate) {
            tx.setCustomAnimations(R.animator.tile_in, R.animator.tile_out)
        }
        tx.replace(
                when (position) {
                    Current.TOP -> R.id.tile_top
                    Current.BOTTOM -> R.id.tile_bottom
                },
                tileFragment
        )
        tx.commit()
        return tileFragment
    }

}
