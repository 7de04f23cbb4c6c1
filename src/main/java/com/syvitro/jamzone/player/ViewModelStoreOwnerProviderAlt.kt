/*
 * Wraps the store of a lazily supplied ViewModelOwner in a ViewModelStoreOwner; the store is
 * captured once per invoke.
 */
package com.syvitro.jamzone.player

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class ViewModelStoreOwnerProviderAlt(
    private val owner: Function0<ViewModelOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return owner().store.let { store -> ViewModelStoreOwner { store } }
    }
}
