/*
 * Picks the CreationExtras for creating a view model, preferring a caller-supplied producer.
 */
package com.syvitro.jamzone

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MainActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity's default extras are used both when no producer was given and when the
        // producer returns null.
        return extrasProducer?.let {
            it() ?: activity.defaultViewModelCreationExtras
        } ?: activity.defaultViewModelCreationExtras
    }
}
