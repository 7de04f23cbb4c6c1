/*
 * Hands out the app's ConnectivityManager by looking it up in the Koin default scope of the
 * wrapped component each time it is called.
 */
package com.syvitro.jamzone

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.utils.ConnectivityManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ConnectivityManagerProvider (
    private val activity: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val scopeParametersProducer: ParametersDefinition?
): () -> ConnectivityManager{
    override fun invoke(): ConnectivityManager {
        // Nothing is cached here; whether the same instance returns depends on how the scope
        // defines it.
        return activity.getDefaultScope().get(qualifier, scopeParametersProducer)
    }

}
