package com.syvitro.jamzone.fragments.library.setlist.content

import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * Failures other than cancellation are logged and posted on the event bus rather than rethrown.
 */
internal suspend fun SetlistContentFragment.moveSongsSafely(startIndex: Int, endIndex: Int) {
    try {
        setlistsManager.moveSongs(setlist, startIndex, endIndex)
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: Exception) {
        Timber.w(cause)
        eventBus.post(cause)
    }
}
