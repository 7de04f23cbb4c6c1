/*
 * Returns the host activity's ViewModelStore, so view models are scoped to the activity.
 * requireActivity throws when the fragment is detached.
 */
package com.syvitro.jamzone.fragments.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : ()-> ViewModelStore
{
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
