/*
 * Returns the ViewModelStore of the owner produced at call time, deferring the owner lookup until
 * invoke.
 */
package com.syvitro.jamzone.fragments.chordbook

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ChordBookViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
