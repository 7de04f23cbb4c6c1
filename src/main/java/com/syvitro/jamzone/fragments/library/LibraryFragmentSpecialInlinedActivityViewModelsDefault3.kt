/*
 * Hands the hosting activity's default ViewModel factory to any caller that expects a no-argument
 * function.
 */
package com.syvitro.jamzone.fragments.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/** Supplies the default ViewModel factory of the fragment's hosting activity. */
class LibraryFragmentSpecialInlinedActivityViewModelsDefault3(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only be invoked while it is.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
