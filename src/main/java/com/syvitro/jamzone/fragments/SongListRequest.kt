/*
 * Selects which catalog list SongListFragment loads, titles and reports.
 */
package com.syvitro.jamzone.fragments

enum class SongListRequest {
    FREE,
    POPULAR,
    NEW
}
