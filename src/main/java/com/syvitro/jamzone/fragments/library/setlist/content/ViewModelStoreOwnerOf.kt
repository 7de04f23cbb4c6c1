package com.syvitro.jamzone.fragments.library.setlist.content

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Resolves the [ViewModelStoreOwner] of the [ViewModelOwner] given by [owner].
 */
class ViewModelStoreOwnerOf(private val owner: () -> ViewModelOwner) :
    () -> ViewModelStoreOwner {
    /**
     * Resolves owner again on each call instead of caching it at construction.
     */
    override fun invoke(): ViewModelStoreOwner = owner().store.let { store -> ViewModelStoreOwner { store } }
}
