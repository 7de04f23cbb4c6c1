/*
 * Bus message with a song id; AnalyticsService turns it into BuySong.
 */
package com.syvitro.jamzone.service

data class BuySongEvent(val id: Long)
