/*
 * Provides the fragment's arguments Bundle when invoked and fails fast if the fragment has none.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        // The arguments are read on each call, so a Bundle set after construction is still found.
        val arguments = fragment.arguments
        return when {
            arguments != null -> arguments
            else -> throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }
}
