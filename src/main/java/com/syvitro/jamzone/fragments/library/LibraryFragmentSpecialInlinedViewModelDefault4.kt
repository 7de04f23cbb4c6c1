/*
 * Reduces a store-owner producer to its ViewModelStore; the constructor accepts any
 * Function0<ViewModelStoreOwner>, a type LibraryFragmentSpecialInlinedViewModelDefault2
 * implements.
 */
package com.syvitro.jamzone.fragments.library

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/** Supplies the [ViewModelStore] of the produced owner. */
class LibraryFragmentSpecialInlinedViewModelDefault4(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The producer is called every time, so the store is read fresh rather than cached.
        return ownerProducer.invoke().viewModelStore
    }
}
