/*
 * Hands out the hosting activity's ViewModelStore, so view models kept there outlive the fragment
 * and are shared with the activity.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
