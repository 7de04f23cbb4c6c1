/*
 * Pushes each emitted capo value, null included, into the fragment's capo view, then re-evaluates
 * the capo control's enabled state.
 */
package com.syvitro.jamzone.fragments.chordbook

import kotlinx.coroutines.flow.FlowCollector

private class CapoFlowCollector(private val fragment: ChordBookFragment) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        fragment.binding.capoView.setCapo(value)
        fragment.refreshCapoEnabled()
    }

}
