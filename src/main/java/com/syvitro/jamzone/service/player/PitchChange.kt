package com.syvitro.jamzone.service.player

/**
 * Posted with the pitch in semitones, -6..6.
 */
data class PitchChange(val pitch: Int)
