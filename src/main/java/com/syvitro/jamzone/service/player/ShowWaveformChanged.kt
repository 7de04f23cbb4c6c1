package com.syvitro.jamzone.service.player

/**
 * Posted after the display preference for the waveform changed.
 */
object ShowWaveformChanged
