/*
 * Builds a Koin ViewModelOwner from the activity, which is used as its store owner and, when
 * castable, as its saved-state owner.
 */
package com.syvitro.jamzone.player

import androidx.activity.ComponentActivity
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class ViewModelOwnerProvider(private val activity: ComponentActivity) : Function0<ViewModelOwner> {
    override fun invoke() = ViewModelOwner.from(
        activity,
        activity as? SavedStateRegistryOwner
    )
}
