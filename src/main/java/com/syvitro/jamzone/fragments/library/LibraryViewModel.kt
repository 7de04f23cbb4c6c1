/*
 * Runs favorite requests in viewModelScope, so they are cancelled when the view model is cleared,
 * and logs failures instead of throwing them to the caller.
 */
package com.syvitro.jamzone.fragments.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.jam.JamManager
import com.syvitro.jamzone.utils.logHandled
import kotlinx.coroutines.launch

class LibraryViewModel(
    private val favoriteManager: FavoriteManager,
    private val jamManager: JamManager
) : ViewModel() {

    /**
     * Returns at once without reporting the outcome; a failed request leaves only the log entry
     * from logHandled.
     */
    fun favorite(id: Long) {
        viewModelScope.launch {
            try {
                favoriteManager.favorite(id)
            } catch (e: Exception) {
                e.logHandled()
            }
        }
    }
}
