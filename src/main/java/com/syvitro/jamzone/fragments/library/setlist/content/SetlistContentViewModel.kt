/*
 * Holds setlist edits for the setlist content screen and forwards them to SetlistManager.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.service.setlist.SetlistManager
import kotlinx.coroutines.launch

/**
 * View Model to edit Setlist.
 */
class SetlistContentViewModel(
    private val setlistManager: SetlistManager
) : ViewModel() {

    fun updateSetlist(setlist: Setlist) {
        // Returns at once with no result. The update runs in viewModelScope, so it is cancelled if
        // the view model is cleared first.
        viewModelScope.launch { setlistManager.update(setlist) }
    }
}
