/*
 * Holds a setlist sent over the API: its id, name and song ids in list order.
 */
package com.syvitro.jamzone.model

data class ApiSetlist (val id: Long, val name: String, val songs: List<Long>)
