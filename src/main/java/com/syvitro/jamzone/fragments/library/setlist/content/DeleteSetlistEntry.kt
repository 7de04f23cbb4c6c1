/*
 * Removes one entry from the fragment's setlist, then records an analytics event; failures in
 * either step are logged and posted to eventBus rather than thrown.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import com.syvitro.jamzone.model.SetlistEntry
import timber.log.Timber

suspend fun SetlistContentFragment.deleteSetlistEntry(selectedSetlistEntry: SetlistEntry) {
    try {
        setlistsManager.removeSongs(
            setlist,
            listOf(selectedSetlistEntry)
        )
    } catch (e: Exception) {
        Timber.w(e)
        eventBus.post(e)
        // Returning here skips the analytics event when the removal failed.
        return
    }

    try {
        analyticsManager.trackAmplitudeEvent(
            "setlist_song_deleted"
        )
    } catch (e: Exception) {
        Timber.w(e)
        eventBus.post(e)
    }
}
