/*
 * Implements AudioPlayer by forwarding playback commands to native functions. Playback state is
 * kept in Kotlin fields: the public setters write it and the overridden getters read it.
 * Constructing the object loads the native library and starts audio output, so external calls rely
 * on construction finishing first. Per-track levels live in a fixed 16-slot array indexed by track
 * number.
 */
package com.syvitro.jamzone.service.player

import android.media.AudioManager
import com.syvitro.jamzone.model.Time
import timber.log.Timber

@Suppress("unused", "unused_parameter")
class SuperpoweredPlayer(audioManager: AudioManager) : AudioPlayer {

    override external fun cleanup()

    override external fun addAudioPlayer(index: Int, absolutePath: String)

    override external fun setPitch(index: Int, pitch: Int)

    override external fun setTempo(tempo: Double)

    override external fun setMasterVolume(level: Float)

    override external fun getMasterVolume(): Float

    override external fun setStageMode(stage: Boolean)

    override external fun setStageTrack(index: Int, stage: Boolean)

    private external fun seekMillis(positionMillis: Double)

    override external fun setVolume(index: Int, level: Float)

    override external fun play()

    override external fun pause()

    override external fun updateStatus()

    external fun startAudio(samplerate: Int, buffersize: Int)

    private var mPlaying = false
    override val playing: Boolean
        get() = mPlaying

    override var duration: Time = Time.ZERO
        private set
    override var position: Time = Time.ZERO
        private set

    /**
     * The native seek takes whole milliseconds widened to a Double.
     */
    override fun seek(begin: Time) {
        seekMillis(begin.toMillis().toDouble())
    }

    // leftVolume - rightVolume
    private val mLevels : Array<Pair<Float, Float>?> = arrayOfNulls(16)
    /**
     * Returns the backing array itself rather than a copy, so callers see later setTrackLevel
     * writes and can also change its slots.
     */
    override val levels: Array<Pair<Float, Float>?> get() = mLevels

    fun setTrackLevel(track: Int, levelLeft: Float, levelRight: Float) {
        // Track must be in 0..15; any other index throws ArrayIndexOutOfBoundsException, and slots
        // never written stay null.
        mLevels[track] = Pair(levelLeft, levelRight)
    }

    fun setDurationMillis(value: Int) {
        duration = Time.fromMillis(value)
    }

    fun setPositionMillis(value: Int) {
        try {
            // If the conversion throws, the error is only logged and position keeps its previous
            // value.
            position = Time.fromMillis(value)
        }
        catch (e : Exception) {
            Timber.w(e)
        }
    }

    fun setPlaying(value: Boolean) {
        mPlaying = value
    }

    @Suppress("MemberVisibilityCanBePrivate")
    var onSongFinishedCallback: () -> Unit = {}

    fun onSongFinished() {
        onSongFinishedCallback()
    }

    private var repitch = 0

    // Runs after the fields above are initialized
    init {
        System.loadLibrary("JamzonePlayer")
        // Falls back to 2048 frames when the device reports no output buffer size.
        val bufferSize = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)?.toInt() ?: 2048
        startAudio(44100, bufferSize)
    }
}
