package com.syvitro.jamzone.service.player

/**
 * Posted after the display preference for lyrics changed.
 */
object ShowLyricsChanged
