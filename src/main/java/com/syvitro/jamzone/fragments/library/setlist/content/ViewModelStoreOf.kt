/*
 * Lazily resolves a ViewModelStore by calling the owner producer on every invoke, not once.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOf(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
