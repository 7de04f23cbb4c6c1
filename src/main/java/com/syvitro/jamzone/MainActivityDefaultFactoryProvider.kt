/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, read from the
 * activity at call time.
 */
package com.syvitro.jamzone

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityDefaultFactoryProvider(
    private val activity: ComponentActivity
): () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
