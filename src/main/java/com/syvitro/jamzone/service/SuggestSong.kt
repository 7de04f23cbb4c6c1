package com.syvitro.jamzone.service

/**
 * Event fired when a song suggestion has been made
 */
class SuggestSong(songId: Long) : SelectContentEvent(parameterContentType = "suggestion", parameterId = songId.toString())
