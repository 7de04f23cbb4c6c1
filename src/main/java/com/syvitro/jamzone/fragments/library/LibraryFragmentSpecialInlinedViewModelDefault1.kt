/*
 * Turns a fragment into the Koin ViewModelOwner that fixes where a view model is stored and which
 * registry keeps its saved state.
 */
package com.syvitro.jamzone.fragments.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

/** Builds the Koin [ViewModelOwner] for the given fragment. */
class LibraryFragmentSpecialInlinedViewModelDefault1(private val viewModelFragment: Fragment) :
    Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        val fragment: Fragment = viewModelFragment
        // AndroidX Fragment implements both ViewModelStoreOwner and SavedStateRegistryOwner, so
        // the cast holds and the fragment is passed as its own state registry.
        return ViewModelOwner.from(fragment as ViewModelStoreOwner, if (fragment is SavedStateRegistryOwner) fragment else null)
    }
}
