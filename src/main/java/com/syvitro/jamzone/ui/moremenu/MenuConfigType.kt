/*
 * Lists the two menu kinds a MenuConfig can hold; TRACK is its default.
 */
package com.syvitro.jamzone.ui.moremenu

enum class MenuConfigType {
    TRACK,
    SETLIST
}
