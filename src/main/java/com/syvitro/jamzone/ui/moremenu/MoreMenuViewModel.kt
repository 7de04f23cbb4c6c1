/*
 * Marks an item as a favorite off the main thread: each favorite call launches
 * FavoriteManager.favorite on an IO scope and logs any exception rather than throwing it.
 */
package com.syvitro.jamzone.ui.moremenu

import androidx.lifecycle.ViewModel
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.utils.logHandled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoreMenuViewModel(private val favoriteManager: FavoriteManager) : ViewModel() {

    /**
     * This scope is not viewModelScope, so launched work is not tied to this ViewModel being
     * cleared.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    fun favorite(id: Long) {
        scope.launch {
            try {
                favoriteManager.favorite(id)
            } catch (e: Exception) {
                e.logHandled()
            }
        }
    }

}
