/*
 * Bus message carrying the number of tracks stored in the library.
 */
package com.syvitro.jamzone.service

data class MyTracksUpdateMessage(val count: Long)
