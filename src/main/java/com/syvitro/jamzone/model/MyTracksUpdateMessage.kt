/*
 * Carries a track count for a tracks-update message.
 */
package com.syvitro.jamzone.model

data class MyTracksUpdateMessage(
    val count: Long
)
