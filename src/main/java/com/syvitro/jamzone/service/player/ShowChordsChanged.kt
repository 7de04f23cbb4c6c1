package com.syvitro.jamzone.service.player

/**
 * Posted after the display preference for chords changed.
 */
object ShowChordsChanged
