/*
 * Wraps FragmentSetlistContentBinding.bind as a reusable (View) -> binding function object, so the
 * binding factory can be passed wherever such a function type is expected.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import android.view.View
import com.syvitro.jamzone.databinding.FragmentSetlistContentBinding

object SetlistContentFragmentBinding2 : (View) -> FragmentSetlistContentBinding {
    override fun invoke(p0: View): FragmentSetlistContentBinding {
        return FragmentSetlistContentBinding.bind(p0)
    }
}
