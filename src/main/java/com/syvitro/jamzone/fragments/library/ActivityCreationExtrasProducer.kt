/*
 * Supplies ViewModel creation extras. It returns the given producer's result when one is passed,
 * and otherwise the host activity's defaults. requireActivity throws when the fragment is
 * detached.
 */
package com.syvitro.jamzone.fragments.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (()-> CreationExtras)?,
    private val fragment: Fragment
): ()-> CreationExtras
{
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?:
        fragment.requireActivity().defaultViewModelCreationExtras

    }

}
