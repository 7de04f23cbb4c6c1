/*
 * Adapts the store of a lazily obtained Koin owner into a ViewModelStoreOwner that hands back that
 * same store.
 */
package com.syvitro.jamzone.fragments.chordbook

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

private class ChordBookViewModelStoreOwnerProvider(
    private val owner: () -> ViewModelOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = owner().store.let { store -> ViewModelStoreOwner { store } }
}
