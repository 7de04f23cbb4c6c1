/*
 * Drives playback of a Jam's multitrack audio through an AudioPlayer backend, keeping tempo,
 * pitch, per-track mix, loops and playback position in step, and posts each change on the
 * EventBus. Assigning jam loads every track into the backend, lays out preview positions and
 * reapplies the settings. play() then starts a TimeAnimator whose ticks call refresh(), which
 * reads backend status, converts track time to jam time, applies looping and latency correction,
 * and posts position and levels. The structures and tiles in use are cached in availableStructures
 * and availableTiles, which are cleared whenever the loop set or looping state changes. clean()
 * tears the backend down, and the next jam assignment rebuilds it through reInit(), with the init
 * flag gating both.
 */
package com.syvitro.jamzone.service.player

import android.animation.TimeAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.media.AudioManager

import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.model.Key
import com.syvitro.jamzone.model.Level
import com.syvitro.jamzone.model.PlayerPreferences
import com.syvitro.jamzone.model.StructureItem
import com.syvitro.jamzone.model.Tile
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.model.Track

import java.util.TreeSet

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * onSongFinishedListener is handed to the backend only when a backend is built, at construction
 * and in reInit, so reassigning the property later reaches only a backend created after that.
 */
class Player(
    val context: Context,
    val playerSettings: PlayerPreferences,
    val eventBus: EventBus,
    var onSongFinishedListener : () -> Unit = { }
) {
    // Setting a jam runs the whole load sequence; reInit comes first so that a player cleaned
    // earlier has a fresh backend before tracks are added to it.
    var jam: Jam? = null
        set(value) {
            field = value
            reInit()
            // Each track is registered with the backend under its list index, the same index later
            // used for volume, pitch and stage calls, so TrackData.index matches the backend slot.
            tracksDatas = value?.tracks?.mapIndexed { index, track ->
                audioPlayer.addAudioPlayer(index, track.file.absolutePath)
                TrackData(index, track)
            } ?: emptyList()
            value?.masterVolume?.let {
                masterVolumeLevel = it.volume
            }
            // In preview mode the preview items are laid end to end in structure order: items of
            // length 8 and 4 get previewBegin/previewEnd of 0–8 and 8–12.
            if (value?.song?.preview == true) {
                value.structure.filter { it.inPreview }.fold(Time.ZERO) { pos, item ->
                    item.previewBegin = pos
                    val newpos = pos + item.toInterval().length
                    item.previewEnd = newpos
                    newpos
                }
                position = Time.ZERO
            }
            // Tempo returns to the default for every new jam; its setter calls the backend and
            // posts TempoChange only if the value actually differs.
            mTempo = DEFAULT_TEMPO
            latencyCorrecter.latency = Time.fromMillis(playerSettings.latencyCorrection)
            updateVolumes()
            // Assigning through the setter pushes each track's stage flag for the new jam even
            // when the stored value does not change.
            _stageMix = playerSettings.stageMix
            applyLevel()
            refresh()
            // beats holds the times of every sub-beat of type 1 or higher across all tiles, and
            // seek snaps to the nearest of them. It is lateinit, so it has to be assigned by a jam
            // before seek reads it.
            beats = jam?.tiles?.flatMap { tile -> tile.subBeats }?.mapNotNull { if (it.type >= 1) it.time else null } ?: emptyList()
        }
    private val mainScope = CoroutineScope(Dispatchers.Main)
    // Decides whether getAvailableStructures draws from looping or from the jam structure; change
    // it only through setLoopingEnabled so that the caches are dropped.
    private var loopingEnabled = false
    var playerLevel: Level = Level.EXPERT
    private var availableStructures : Collection<StructureItem>? = null
    private var availableTiles : List<Tile>? = null
    lateinit var beats : List<Time>

    var mTempo = DEFAULT_TEMPO
        private set(value) {
            val previous = field
            // Tempo is a percentage clamped to 50..150: 160 becomes 150, and the backend receives
            // it as a ratio, so 150 is sent as 1.5.
            field = value.coerceIn(50, 150)
            if (previous != field) {
                audioPlayer.setTempo(field / 100.0)
                eventBus.post(TempoChange(field))
            }
        }
    // Effective BPM at the position: the current tile's bpm, or when that is 0.0 the first
    // available tile containing or after the position with a nonzero bpm, then the song bpm, then
    // 0.0. The result is scaled by mTempo, so 120 bpm at 90 gives 108.
    val tempo
        get() : Int {
            val currentTile = getCurrentTile(position)?.let {
                if (it.bpm == 0.0) {
                    this.getNextTileWithTempo(position)
                } else {
                    it
                }
            }
            val tileBeat = currentTile?.bpm ?: jam?.song?.bpm ?: 0.0

            return (tileBeat * mTempo / 100.0).toInt()
        }
    // Uses the tile getNextTile returns, which wraps to the first tile after the last and is null
    // when only one tile is available, falling back to the song bpm.
    val nextTempo get() : Int {
        val tileBeat = getNextTile(position)?.bpm ?: jam?.song?.bpm ?: 0.0
        return (tileBeat * mTempo / 100.0).toInt()
    }

    /**
     * Stage mix mode.
     * When this mode is enabled all tracks deemed "stageMixable" in the model will be played.
     * Disabled by default.
     */
    private var _stageMix = false
        set(value) {
            // Tracks are flagged before the backend's stage mode changes; a track is flagged only
            // when its model marks it inStageMix and the mode is being turned on.
            jam?.tracks?.forEachIndexed { index, track ->
                audioPlayer.setStageTrack (index, track.inStageMix && value)
            }
            field = value
            audioPlayer.setStageMode(value)
        }

    fun setStageMix(stage: Boolean) {
        _stageMix = stage
    }

    // True while the backend is usable; clean() works only when it is true and reInit() only when
    // it is false, so repeated calls of either do nothing.
    private var init = false
    // Persists to playerSettings.mutePrecount and posts PrecountChange only on a real change;
    // refresh reads it on every tick.
    var precount = false
        set(value) {
            if (field != value) {
                field = value
                playerSettings.mutePrecount = value
                eventBus.post(PrecountChange(field))
            }
        }

    /**
     * Looping intervals.
     */
    var looping : Set<StructureItem> = sortedSetOf(Comparator { a, b ->
        a.begin.compareTo(b.begin)
    })
        set(others) {
            // The incoming set is copied into a TreeSet ordered by begin, so items with an equal
            // begin collapse to one and checkLooping scans the loops in time order.
            val looping = TreeSet<StructureItem>(Comparator { a, b ->
                a.begin.compareTo(b.begin)
            }).apply {
                addAll(others)
            }
            // enabling is true only when loops are added to an empty set. While playing, any other
            // change passes false, and looping returns only if checkLooping finds the position
            // inside a loop; when stopped, a non-empty set turns looping on and an empty one turns
            // it off.
            val enabling = field.isEmpty() && others.isNotEmpty()
            field = looping
            setLoopingEnabled(playing.not() && others.isNotEmpty() || enabling)
            // If looping is now on and the position is outside every loop, this jumps to the start
            // of the next loop, or of the first one.
            position = checkLooping(position)
            latencyCorrecter.clean()
            availableStructures = null
            availableTiles = null
            eventBus.post(LoopChange(others))
        }

    /**
     * Set the looping enabled state that will be used to decide which structures will be used.
     * - If the loops are used: only looping structure will be considered.
     * - Otherwise the structure will be used.
     * - In either case the type of structure to be used (preview or complete) will be determined by
     * the model.
     *
     */
    private fun setLoopingEnabled(enabled: Boolean) {
        // Acts only on a real change and drops both caches so the next reads recompute them from
        // the right source.
        if (loopingEnabled != enabled) {
            Timber.d("looping enabled $enabled")
            loopingEnabled = enabled
            availableStructures = null
            availableTiles = null
        }
    }

    /**
     * Get all structures that can be used for the player or the looping.
     */
    private fun getAvailableStructures(): Collection<StructureItem>? {
        if (availableStructures == null) {
            // Keeps only items whose inPreview matches the song's preview flag, treating a missing
            // song as preview, so a full song uses only non-preview items.
            availableStructures = (if (loopingEnabled) looping else jam?.structure ?: emptySet()).filter {
                it.inPreview == (jam?.song?.preview ?: true)
            }
        }
        return availableStructures
    }

    // Returns the time to play from. A time inside any loop turns looping on; with looping on and
    // the time outside all loops, it moves to the first available item that isAfter the time, else
    // the first item. For loops at 10–20 and 30–40 and a time of 45, that seeks back to 10.
    private fun checkLooping(time: Time): Time {
        if (looping.isEmpty()) {
            return time
        }
        val loop = looping.firstOrNull {
            it.toInterval().contains(time)
        }
        if (loop != null) {
            setLoopingEnabled(true)
        }
        if (loopingEnabled && loop == null) {
            val toLoop = (getAvailableStructures()?.firstOrNull { it.toInterval().isAfter(time) }
                ?: getAvailableStructures()?.firstOrNull())
            return toLoop?.let {
                // The backend works in track time, so the loop start is converted with toTrackTime
                // while the returned value stays in jam time.
                audioPlayer.seek((jam?.toTrackTime(it.begin) ?: it.begin))
                it.begin
            } ?: time
        } else {
            return time
        }
    }

    // One entry per jam track, in backend slot order; it is rebuilt on each jam assignment.
    var tracksDatas : List<TrackData> = emptyList()

    /**
     * Solo and mute class for a track
     */
    inner class TrackData(val index: Int, val track: Track) {
        var solo = false
            set(value) {
                if (field != value) {
                    field = value
                    updateVolumes(index)
                    notifyVolumeChange()
                }
            }
        var volume = 1F
            set(value) {
                if (field != value) {
                    field = value
                    updateVolumes(index)
                    notifyVolumeChange()
                }
            }
        var mute = TrackMuteStatus.AutoUnmute
        set(value) {
            if (field != value) {
                field = value
                updateVolumes(index)
                notifyVolumeChange()
            }
        }

        // This assignment goes through the setter, so updateVolumes and a VolumeChange run while
        // the jam setter is still building the list and tracksDatas still holds the earlier
        // entries.
        init {
            // Tracks without volume start muted
            if (track.volume == 0F) {
                mute = TrackMuteStatus.Mute
            }
        }

        // Any solo anywhere overrides mute: with one soloed track, every other track is muted even
        // if set to Unmute, and the soloed one plays even if set to Mute. With no solos, Mute and
        // AutoMute mute the track.
        fun isMuted() : Boolean {
            return if (hasSolo()) {
                solo.not()
            } else if (mute == TrackMuteStatus.Mute || mute == TrackMuteStatus.AutoMute) {
                true
            } else {
                false
            }
        }

        // This is the value sent to the backend, so a muted track at volume 0.8 sends 0.
        val realVolume : Float
            get() {
                return if (isMuted()) {
                    0F
                } else {
                    volume
                }
            }
    }

    var playing : Boolean = false
        set(value) {
            if (field != value) {
                field = value
                eventBus.post(JamPlaying(field))
            }
        }
    // Pitch wraps instead of clamping: 7 becomes -6 and -7 becomes 6. Every assignment reapplies
    // the pitches and posts PitchChange, even when the value is unchanged.
    var pitch = DEFAULT_PITCH
        private set(value) {
            var newPitch = value
            if (newPitch > PITCH_MAX) {
                newPitch = PITCH_MIN
            } else if (newPitch < PITCH_MIN) {
                newPitch = PITCH_MAX
            }
            field = newPitch
            Timber.i("set pitch to $newPitch")
            applyLevel()
            eventBus.post(PitchChange(field))
        }
    private var repitch = 0
    var duration: Time = Time(0)
        set(value) {
            if (field != value) {
                field = value
                eventBus.post(JamPlayingUpdate(position, value, jam?.previewInterval?.start))
            }
        }
    // Like duration, this posts JamPlayingUpdate with position, duration and preview start only on
    // a change, so a steady refresh posts nothing.
    var position: Time = Time(0)
        set(value) {
            if (field != value) {
                field = value
                eventBus.post(JamPlayingUpdate(value, duration, jam?.previewInterval?.start))
            }
        }
    val latencyCorrecter = LatencyCorrecter(eventBus)

    // Set by play and cleared by the coroutine in pause only if it is still the same instance, so
    // an animator started by a later play is kept.
    var animator: TimeAnimator? = null

    private var audioPlayer: AudioPlayer = SuperpoweredPlayer((context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)).apply {
        onSongFinishedCallback = onSongFinishedListener
    }

    // precount is assigned before init turns true; the setter persists and posts only if the saved
    // value is true, since the field starts false.
    init {
        precount = playerSettings.mutePrecount
        init = true
    }

    private val _key: Key
        get() = jam?.song?.key ?: Key.C

    // The key at the current position, shifted by the current pitch; null when there is no song.
    val pitchShiftedKey: Key?
        get() {
            val key = jam?.song?.getKey(position) ?: return null
            return key.shifted(pitch)
        }

    val currentKey: Key?
        get() = jam?.song?.getKey(position)

    fun changePitch(newPitch: Int) {
        pitch = newPitch
    }

    // Steps by one and relies on the setter's wrap, so incrementing at 6 gives -6.
    fun changePitch(increment: Boolean) {
        if (increment) {
            pitch = pitch + 1
        } else {
            pitch = pitch - 1
        }
    }

    fun resetPitch() {
        pitch = DEFAULT_PITCH
    }

    // Only pitchable tracks are shifted, all by pitch plus repitch; the rest keep their pitch.
    private fun setPitches() {
        Timber.i("set pitchs with pitch $pitch and repitch $repitch")
        jam?.tracks?.forEachIndexed { index, track ->
            if (track.pitchable) {
                audioPlayer.setPitch(index, pitch + repitch)
            }
        }
    }

    private fun applyLevel() {
        setPitches()
    }

    // Steps by TEMPO_GAP; at 150 an increment clamps back to 150, so no event is posted.
    fun changeTempo(increment : Boolean = true) {
        val newTempo = mTempo + if (increment) TEMPO_GAP else -TEMPO_GAP
        Timber.i("set tempo to $newTempo")
        mTempo = newTempo
    }

    fun changeTempo(newTempo : Int) {
        mTempo = newTempo
    }

    fun resetTempo() {
        mTempo = DEFAULT_TEMPO
    }

    // Seeking turns looping off; the next refresh turns it back on through checkLooping if the new
    // position lies inside a loop. In preview mode the target is first clamped to the preview
    // interval, then snapped to a beat.
    fun seek(time: Time) {
        Timber.i("seek to $time")
        setLoopingEnabled(false)
        latencyCorrecter.clean()

        val limited = if (jam?.song?.preview == true) {
            jam?.previewInterval?.let {
                time.coerceIn(
                    minimumValue = it.start,
                    maximumValue = it.end
                )
            } ?: time
        } else {
            time
        }
        // Beats at 1000 and 1500 ms and a target of 1300 ms snap to 1500; on a tie the earlier
        // beat in the list wins, and with no beats the target is kept.
        val closest = findClosestTime(beats, limited)
        val actualTime = jam?.toTrackTime(closest) ?: closest
        audioPlayer.seek(actualTime)
        this.position = closest
    }

    private fun findClosestTime(timeList: List<Time>, referenceTime: Time): Time {
        return timeList.minByOrNull { abs(it.inMillis - referenceTime.inMillis) } ?: referenceTime
    }

    private fun updateVolumes(track: Int? = null) {
        // Every track is pushed, so a solo on one track also applies the mute it causes on the
        // others.
        tracksDatas.forEachIndexed { index, trackData -> audioPlayer.setVolume(index, trackData.realVolume)  }
    }

    // Read from the backend; a write updates both the jam's model and the backend, then posts
    // VolumeChange.
    var masterVolumeLevel
        get () = audioPlayer.getMasterVolume()
        set(value) {
            jam?.masterVolume?.volume = value
            audioPlayer.setMasterVolume(value)
            notifyVolumeChange()
        }

    val masterVolumeMute: TrackMuteStatus?
        get() = jam?.masterVolume?.mute

    val masterVolumeSolo: Boolean?
        get() = jam?.masterVolume?.solo

    private fun notifyVolumeChange() {
        eventBus.post(VolumeChange(tracksDatas, jam?.masterVolume))
    }

    fun hasSolo() : Boolean {
        return tracksDatas.any { it.solo }
    }

    /**
     * Post levels event.
     */
    private fun triggerLevelsEvent() {
        eventBus.post(TrackLevelsUpdated(levels))
        levels = arrayOfNulls(MAX_TRACKS)
    }

    private var levels: Array<Pair<Float, Float>?> = arrayOfNulls(MAX_TRACKS)

    fun setAvailableTiles(tiles: List<Tile>?) {
        availableTiles = tiles
    }

    // Keeps the jam tiles that intersect any available structure, so with looping on only tiles
    // overlapping a loop are returned. setAvailableTiles overrides the cache until the next reset.
    fun getAvailableTiles() : List<Tile>? {
        if  (availableTiles == null) {
            availableTiles = jam?.tiles?.filter {
                getAvailableStructures()?.any { item -> item.toInterval().intersect(it.interval) } == true
            }
        }
        return availableTiles
    }

    // Counts within the available tiles only; returns -1 when no tile contains the time and 0 when
    // there are no tiles to search.
    fun getTileIndex(time: Time) : Int {
        getAvailableTiles()?.forEachIndexed { index, current ->
            if (current.interval.contains(time)) {
                return index
            }
        } ?: return 0
        return -1
    }

    // Same rule over the jam's full tile list, so its indices can differ from getTileIndex once
    // looping narrows the tiles.
    fun getTileGlobalIndex(time: Time) : Int {
        jam?.tiles?.forEachIndexed { index, current ->
            if (current.interval.contains(time)) {
                return index
            }
        } ?: return 0
        return -1
    }

    // List.get, so the index must lie within the available tiles.
    fun getTileAt(index: Int) : Tile? {
        return getAvailableTiles()?.get(index)
    }

    fun getCurrentTile(time: Time) : Tile? {
        return getAvailableTiles()?.firstOrNull {
            it.interval.contains(time)
        }
    }

    fun getNextTileWithTempo(time: Time) = getAvailableTiles()?.firstOrNull { (it.interval.contains(time) && it.bpm != 0.0) || (it.interval.isAfter(time) && (it.bpm != 0.0)) }

    // Wraps round: with three tiles and the time in index 2, index 3 is missing and tile 0 is
    // returned. A time in no tile gives -1, so tile 0 as well.
    fun getNextTile(time: Time) : Tile? {
        if (getAvailableTiles()?.size == 1) {
            return null
        }
        val current : Int = getTileIndex(time)
        return (getAvailableTiles()?.getOrNull(current + 1) ?: getAvailableTiles()?.firstOrNull())
    }

    /**
     * Update status of the player and post the playing, position and levels events.
     */
    private fun refresh() {
        try {
            audioPlayer.updateStatus()
            playing = audioPlayer.playing
            duration = audioPlayer.duration
            val trackPosition = jam?.fromTrackTime(audioPlayer.position) ?: audioPlayer.position
            // Inside a precount interval with precount on, only track 0 is set to full volume and
            // the others keep their last volumes; outside, the normal volumes are applied again.
            if (precount && jam?.precountIntervals?.any { it.contains(trackPosition) } == true)  {
                audioPlayer.setVolume(0, 1F)
            } else {
                updateVolumes()
            }
            // Looping is applied before latency correction, so a loop jump is decided on the raw
            // jam-time position.
            position = latencyCorrecter.latencyCorrection(checkLooping(trackPosition))
            levels = audioPlayer.levels
            triggerLevelsEvent()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Play the Jam.
     */
    fun play() {
        Timber.i("start play $jam")
        // Each call builds a new TimeAnimator whose every tick runs refresh, repeating until pause
        // cancels it.
        animator = TimeAnimator().apply {
            setTimeListener { _, _, _ ->
                refresh()
            }
        }
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.start()
        audioPlayer.play()
    }

    /**
     * Pause the Jam.
     */
    fun pause() {
        Timber.i("pause")
        val current = animator
        // Cancellation runs on the main dispatcher; the identity check keeps this from clearing an
        // animator created by a later play.
        mainScope.launch {
            current?.cancel()
            if (animator === current) animator = null
        }
        audioPlayer.pause()
        playing = false
        levels = arrayOfNulls(MAX_TRACKS)
    }

    /**
     * Clean the player;
     */
    fun clean() {
        // Resets pitch, releases the backend and clears init, so the next jam assignment builds a
        // new backend.
        if (init) {
            pause()
            resetPitch()
            audioPlayer.cleanup()
            availableTiles = null
            availableStructures = null
            init = false
        }
    }

    /**
     * Reinit the player;
     */
    private fun reInit() {
        if (!init) {
            availableTiles = null
            availableStructures = null
            // Goes through the looping setter, which also resets looping state, clears the caches
            // and posts LoopChange.
            looping = sortedSetOf(Comparator { a, b ->
                a.begin.compareTo(b.begin)
            })
            audioPlayer = SuperpoweredPlayer((context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)).apply {
                onSongFinishedCallback = onSongFinishedListener
            }
            precount = playerSettings.mutePrecount
            init = true
        }
    }

    /**
     * Set mute state of the player.
     */
    fun setMasterMute(mute: Boolean) {
        // Mutes the master volume and every track and clears every solo.
        jam?.masterVolume?.mute = TrackMuteStatus.Mute
        tracksDatas.forEach {
            it.solo = false
            it.mute = TrackMuteStatus.Mute
        }
    }

    fun setMasterSolo(solo: Boolean, pressed: Boolean = true) {
        // The master solo flag is always stored; the tracks change only on a press. Releasing solo
        // also mutes the master, each track takes the solo flag with Mute on release and Unmute on
        // solo, and track 0 ends up muted, so the list must not be empty.
        jam?.masterVolume?.solo = solo
        if (pressed) {
            if (solo.not()) {
                jam?.masterVolume?.mute = TrackMuteStatus.Mute
            }
            // If any track after index 0 was muted before the press, everything is muted and the
            // loop stops early.
            val wasMuted = tracksDatas.map { it.isMuted() }
            tracksDatas.forEach { trackData ->
                if (trackData.index > 0 && wasMuted[trackData.index]) {
                    setMasterMute(false)
                    return
                }
                trackData.solo = solo
                trackData.mute = if (solo.not()) {
                    TrackMuteStatus.Mute
                } else {
                    TrackMuteStatus.Unmute
                }
            }
            tracksDatas[0].mute = TrackMuteStatus.Mute
        }
    }

    fun restoreMasterMute(mute: Boolean) {
        // Acts only when the saved state is true, so restoring false leaves the current mix as it
        // is.
        if (mute) {
            setMasterMute(mute)
        }
    }

    fun restoreMasterSolo(solo: Boolean) {
        if (solo) {
            setMasterSolo(solo)
        }
    }

    companion object {
        /**
         * MAX_TRACKS sizes the levels array; PITCH_MIN and PITCH_MAX are the wrap bounds of the
         * pitch setter.
         */
        const val MAX_TRACKS = 16
        const val TEMPO_GAP = 1
        const val DEFAULT_TEMPO = 100

        const val DEFAULT_PITCH = 0
        const val PITCH_MAX = 6
        const val PITCH_MIN = -6
        val PITCH_RANGE = PITCH_MIN..PITCH_MAX
    }
}
