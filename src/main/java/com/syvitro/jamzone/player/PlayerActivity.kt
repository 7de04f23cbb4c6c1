package com.syvitro.jamzone.player

import java.util.Random

const val SETLIST_ENTRY_ID = "SETLIST_ENTRY_ID"
const val SETLIST_ENTRY_INDEX = "SETLIST_ENTRY_INDEX"
const val SETLIST_ENTRIES_IDS = "SETLIST_ENTRIES_IDS"

const val JAM_ID = "JAM_ID"
const val QUERY_PARAMETER_ID = "id"

/**
 * An empty array throws IllegalArgumentException, because nextInt(0) rejects zero.
 */
private fun <T> Array<T>.random(): T {
    val i = Random().nextInt(size)
    return get(i)
}
