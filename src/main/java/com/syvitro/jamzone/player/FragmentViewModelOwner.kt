/*
 * Turns a fragment into a Koin ViewModelOwner. The fragment serves as the store owner and, when it
 * supports saved state, also as the state registry owner.
 */
package com.syvitro.jamzone.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class FragmentViewModelOwner(
    private val viewModel: Fragment
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        val vm = viewModel
        // An AndroidX Fragment implements ViewModelStoreOwner, so the cast holds; the is-check
        // passes null when no saved-state registry is available.
        return ViewModelOwner.from(
            vm as ViewModelStoreOwner,
            if (vm is SavedStateRegistryOwner) vm else null
        )
    }
}
