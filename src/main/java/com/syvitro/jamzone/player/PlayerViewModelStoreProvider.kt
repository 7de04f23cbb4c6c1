/*
 * Function object that returns the given activity's ViewModelStore each time it is invoked.
 */
package com.syvitro.jamzone.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PlayerViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    /**
     * Returns a [ViewModelStore] instance for this [ComponentActivity].
     */
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
