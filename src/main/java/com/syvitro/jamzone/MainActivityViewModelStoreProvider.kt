/*
 * Returns the activity's own ViewModelStore when invoked, so view models are kept with that
 * activity.
 */
package com.syvitro.jamzone

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStoreProvider(
    private val activity: ComponentActivity
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
