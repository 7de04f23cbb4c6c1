/*
 * Names the four kinds of discover content: free, top, playlist and new.
 */
package com.syvitro.jamzone.service.catalog

enum class DiscoverMapType {
    FREE,
    TOP,
    PLAYLIST,
    NEW;
}
