package com.syvitro.jamzone.service.player

/**
 * Posted after the display preference for the beat grid changed.
 */
object ShowGridChanged
