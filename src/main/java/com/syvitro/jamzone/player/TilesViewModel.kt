/*
 * Exposes the smartchords manager's pitch, capo, key and chord results to the tiles screen, and
 * starts chord computations away from the main thread.
 */
package com.syvitro.jamzone.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.model.Level
import com.syvitro.jamzone.service.smartchords.SmartchordsManager
import com.syvitro.smartchords.JZEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TilesViewModel(
    private val smartchordsManager: SmartchordsManager
) : ViewModel() {

    /**
     * Each property is the manager's own object rather than a copy, so all collectors observe
     * exactly what the manager publishes.
     */
    val computedPitch = smartchordsManager.computedPitch
    val nextGreaterPitchFlow = smartchordsManager.nextGreaterPitchFlow
    val nextLowerPitchFlow = smartchordsManager.nextLowerPitchFlow
    val computedCapo = smartchordsManager.computedCapo
    val computedKeys = smartchordsManager.computedKeys
    val computedChords = smartchordsManager.computedChords

    fun computeChords(jam: Jam, pitch: Int, level: Level, event: JZEvent) {
        // Runs in viewModelScope on Dispatchers.Default, so the work is cancelled when the
        // ViewModel is cleared. The call returns at once, and results appear only through the
        // properties above.
        viewModelScope.launch(Dispatchers.Default) {
            smartchordsManager.computeChords(jam, pitch, level, event)
        }
    }

}
