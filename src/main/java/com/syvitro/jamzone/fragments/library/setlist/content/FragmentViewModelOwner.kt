/*
 * Adapts a Fragment into a no-argument function that yields a Koin ViewModelOwner. Each call
 * builds a fresh owner from the fragment's view model store and its saved-state registry.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Create a [ViewModelOwner] from a [Fragment]
 */
class FragmentViewModelOwner(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        fragment as ViewModelStoreOwner,
        fragment as? SavedStateRegistryOwner
    )
}
