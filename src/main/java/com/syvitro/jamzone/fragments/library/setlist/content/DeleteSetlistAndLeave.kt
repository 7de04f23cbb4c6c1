/*
 * Deletes the fragment's setlist and then leaves the screen, and any exception is logged and
 * posted on the event bus instead of being thrown.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import androidx.navigation.fragment.findNavController
import timber.log.Timber

internal suspend fun SetlistContentFragment.deleteSetlistAndLeave() {
    try {
        setlistManager.delete(setlist)
        // This runs only after delete returns, so a failed delete leaves the user on this screen.
        findNavController().popBackStack()
    } catch (cause: Exception) {
        Timber.w(cause)
        eventBus.post(cause)
    }
}
