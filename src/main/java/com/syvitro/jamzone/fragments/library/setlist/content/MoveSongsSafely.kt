package com.syvitro.jamzone.fragments.library.setlist.content

import timber.log.Timber

/**
 * Failures are logged and posted on the event bus rather than rethrown.
 */
internal suspend fun SetlistContentFragment.moveSongsSafely(startIndex: Int, endIndex: Int) {
    try {
        setlistsManager.moveSongs(setlist, startIndex, endIndex)
    } catch (cause: Exception) {
        Timber.w(cause)
        eventBus.post(cause)
    }
}
