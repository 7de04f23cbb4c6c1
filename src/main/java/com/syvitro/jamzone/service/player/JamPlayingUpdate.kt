/*
 * Event carrying position and duration, with preview start defaulting to null.
 */
package com.syvitro.jamzone.service.player

import com.syvitro.jamzone.model.Time

data class JamPlayingUpdate(
    val position: Time,
    val duration: Time,
    val previewStart: Time? = null
)
