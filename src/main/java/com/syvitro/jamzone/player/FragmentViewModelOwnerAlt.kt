/*
 * Builds a Koin ViewModelOwner from a fragment, which provides its ViewModel store and, if
 * available, its saved-state registry.
 */
package com.syvitro.jamzone.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class FragmentViewModelOwnerAlt(
    private val viewModel: Fragment
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        val vm = viewModel
        // The store-owner cast relies on Fragment being a ViewModelStoreOwner, while the registry
        // falls back to null rather than failing.
        return ViewModelOwner.from(
            vm as ViewModelStoreOwner,
            if (vm is SavedStateRegistryOwner) vm else null
        )
    }
}
