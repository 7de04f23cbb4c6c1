/*
 * Turns an inflated view into a FragmentLibraryBinding through the generated bind call. That call
 * throws when a required child view is missing.
 */
package com.syvitro.jamzone.fragments.library

import android.view.View
import com.syvitro.jamzone.databinding.FragmentLibraryBinding

internal object LibraryFragmentBinder : (View)-> FragmentLibraryBinding
{
    override fun invoke(view: View): FragmentLibraryBinding {
        return FragmentLibraryBinding.bind(view)
    }
}
