/*
 * Song suggestion choice, logged with the song ID as the item ID.
 */
package com.syvitro.jamzone.service.analytics

class SuggestSong(songId: Long) : SelectContentEvent("suggestion", songId.toString())
