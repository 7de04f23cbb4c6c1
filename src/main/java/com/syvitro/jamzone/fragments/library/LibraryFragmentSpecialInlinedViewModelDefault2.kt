/*
 * Adapts a ViewModelOwner producer into a ViewModelStoreOwner supplier for code that needs only
 * the store.
 */
package com.syvitro.jamzone.fragments.library

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

/** Supplies the store owner of the produced [ViewModelOwner]. */
class LibraryFragmentSpecialInlinedViewModelDefault2(private val ownerProducer: Function0<ViewModelOwner>) :
    Lambda<ViewModelStoreOwner>(0),
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // The producer runs on each call, and the result is a new SAM wrapper whose viewModelStore
        // is the store read at that moment.
        return ownerProducer.invoke().store.let { store -> ViewModelStoreOwner { store } }
    }
}
