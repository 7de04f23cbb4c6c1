/*
 * Maps four mute states to integer codes 0 through 3 via remoteValue.
 */
package com.syvitro.jamzone.service.player

enum class TrackMuteStatus(val remoteValue: Int) {
    AutoMute(0),
    AutoUnmute(1),
    Mute(2),
    Unmute(3)
}
