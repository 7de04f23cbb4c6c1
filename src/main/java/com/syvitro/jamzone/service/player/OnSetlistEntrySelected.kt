package com.syvitro.jamzone.service.player

/**
 * Event asking to play a setlist from one of its entries: jamId is the song to start with, index
 * its position in items, the setlist entry ids in the order shown.
 */
data class OnSetlistEntrySelected(val jamId: Long, val index: Int, val items: List<Long>)
