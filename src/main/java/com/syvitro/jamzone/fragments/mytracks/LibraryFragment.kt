/*
 * A fragment that just inflates fragment_library through its constructor, with a static
 * newInstance factory for Java callers.
 */
package com.syvitro.jamzone.fragments.mytracks

import androidx.fragment.app.Fragment
import com.syvitro.jamzone.R

class LibraryFragment : Fragment(R.layout.fragment_library) {

    companion object {
        @JvmStatic
        fun newInstance(): LibraryFragment {
            return LibraryFragment()
        }
    }
}
