/*
 * Event object holding only the numeric id of a song.
 */
package com.syvitro.jamzone.service.user

class BuySongEvent(val id: Long)
