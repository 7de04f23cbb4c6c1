/*
 * Fetches the app's own ConnectivityManager, not the Android system service, from the component's
 * default Koin scope whenever invoked, using the stored qualifier and parameters.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.utils.ConnectivityManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ConnectivityManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<ConnectivityManager> {
    /**
     * The lookup repeats on every call.
     */
    override fun invoke(): ConnectivityManager = callbacks.getDefaultScope().get(ConnectivityManager::class, qualifier, function)
}
