/*
 * Names the three kinds of setlist change: added, removed or changed.
 */
package com.syvitro.jamzone.service.setlist

enum class SetlistChangeEventType {
    ADD,
    REMOVE,
    CHANGE
}
