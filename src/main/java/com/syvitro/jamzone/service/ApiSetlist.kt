/*
 * Setlist with its id, name and ordered list of song ids.
 */
package com.syvitro.jamzone.service

internal class ApiSetlist(val id: Long, val name: String, val songs: List<Long>)
