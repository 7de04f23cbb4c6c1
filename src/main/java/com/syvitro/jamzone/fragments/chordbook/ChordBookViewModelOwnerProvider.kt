/*
 * Wraps the fragment as a Koin ViewModelOwner on each call; the saved-state registry owner becomes
 * null if the cast fails.
 */
package com.syvitro.jamzone.fragments.chordbook

import androidx.fragment.app.Fragment
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

private class ChordBookViewModelOwnerProvider(
    private val fragment: Fragment
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment as? SavedStateRegistryOwner)
    }
}
