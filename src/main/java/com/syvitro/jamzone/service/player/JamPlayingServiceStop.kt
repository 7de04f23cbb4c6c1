/*
 * Event carrying the PlayingSong tied to stopping the playing service.
 */
package com.syvitro.jamzone.service.player

data class JamPlayingServiceStop(val playingSong: PlayingSong)
