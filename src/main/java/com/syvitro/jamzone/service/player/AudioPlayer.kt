/*
 * Defines the playback contract: master and per-index track volume, tempo, per-index pitch, stage
 * mode, pause and seek, and queries for levels, playing state, position and duration.
 */
package com.syvitro.jamzone.service.player

import com.syvitro.jamzone.model.Time

interface AudioPlayer {

    fun play()
    fun updateStatus()

    fun setMasterVolume(level: Float)
    fun getMasterVolume(): Float

    fun setVolume(index: Int, level: Float)
    fun setTempo(tempo: Double)
    fun setPitch(index: Int, pitch: Int)
    fun setStageMode(stage: Boolean)
    fun setStageTrack(index: Int, stage: Boolean)
    fun pause()
    fun seek(begin: Time)
    val levels: Array<Pair<Float, Float>?>
    val playing: Boolean
    val position: Time
    val duration: Time

    fun cleanup()
    /**
     * Registers a track at the given index from a file path.
     */
    fun addAudioPlayer(index: Int, absolutePath: String)
}
