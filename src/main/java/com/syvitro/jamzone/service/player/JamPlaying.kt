/*
 * Immutable event reporting whether playback is now on or off.
 */
package com.syvitro.jamzone.service.player

data class JamPlaying(val playing: Boolean)
