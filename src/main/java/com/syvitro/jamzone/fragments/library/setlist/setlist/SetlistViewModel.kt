/*
 * Adds one song to a setlist through SetlistManager in viewModelScope and reports the outcome
 * through a callback.
 */
package com.syvitro.jamzone.fragments.library.setlist.setlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.service.setlist.SetlistManager
import kotlinx.coroutines.launch
import timber.log.Timber

class SetlistViewModel(
    val setlistManager: SetlistManager
) : ViewModel() {

    fun addSong(setlist: Setlist, song: SongItem, onCompletionCallback: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // Wraps the single song in a list for the bulk add.
                setlistManager.addSongs(setlist, listOf(song))
            } catch (e: Exception) {
                // A failed add is logged and reported as false. The return then skips the success
                // callback.
                Timber.w(e)
                onCompletionCallback(false)
                return@launch
            }
            try {
                onCompletionCallback(true)
            } catch (e: Exception) {
                Timber.w(e)
                onCompletionCallback(false)
            }
        }
    }
}
