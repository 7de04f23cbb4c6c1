package com.syvitro.jamzone.service.player

import com.syvitro.jamzone.service.jam.LoadingStatus

/**
 * Posted by PlayerService whenever its loading state changes.
 */
data class PlayerStateChangeEvent(val state: LoadingStatus)
