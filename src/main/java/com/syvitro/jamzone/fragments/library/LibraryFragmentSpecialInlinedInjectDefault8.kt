/*
 * Delays the Koin lookup of the ConnectivityManager, the type imported from the service utils
 * package, until this no-argument function is invoked.
 */
package com.syvitro.jamzone.fragments.library

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.utils.ConnectivityManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the [ConnectivityManager] from the Koin scope of the given component. */
class LibraryFragmentSpecialInlinedInjectDefault8(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) :
    Lambda<ConnectivityManager>(0), Function0<ConnectivityManager> {
    override fun invoke(): ConnectivityManager {
        // Qualifier and parameters pass straight through to the default scope on each call; null
        // for both resolves the plain definition, and any caching comes from the definition or a
        // lazy holder.
        return (componentCallbacks.getDefaultScope()).get<ConnectivityManager>(
            ConnectivityManager::class,
            qualifier,
            parameters
        )
    }
}
