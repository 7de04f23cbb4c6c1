/*
 * Adapts a lazily supplied Koin ViewModelOwner into a ViewModelStoreOwner that always returns the
 * store read at invoke time.
 */
package com.syvitro.jamzone.player

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class ViewModelStoreOwnerProvider(
    private val owner: Function0<ViewModelOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return owner().store.let { store -> ViewModelStoreOwner { store } }
    }
}
