/*
 * Mutable record of a song id with a start time defaulting to creation and an optional end.
 */
package com.syvitro.jamzone.service

import java.util.Date

data class OfflineNotify(
    var songId: Long = 0L,
    var begin: Date = Date(),
    var end: Date? = null
)
