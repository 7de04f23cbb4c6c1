/*
 * Records a song id with a begin time and optional end.
 */
package com.syvitro.jamzone.model

import java.util.Date

data class OfflineNotify(
    var songId:Long = 0,
    var begin:Date = Date(),
    var end:Date? = null)
