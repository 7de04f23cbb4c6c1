/*
 * Provides the PurchasedManager through a deferred Koin lookup wrapped in a no-argument function,
 * so the component can hold it behind a lazy property.
 */
package com.syvitro.jamzone.fragments.library

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the [PurchasedManager] from the Koin scope of the given component. */
class LibraryFragmentSpecialInlinedInjectDefault7(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) :
    Lambda<PurchasedManager>(0), Function0<PurchasedManager> {
    override fun invoke(): PurchasedManager {
        // The lookup is not cached here: each invoke queries the default scope, and null qualifier
        // or parameters select the unqualified definition with no injection arguments.
        return (componentCallbacks.getDefaultScope()).get<PurchasedManager>(
            PurchasedManager::class,
            qualifier,
            parameters
        )
    }
}
