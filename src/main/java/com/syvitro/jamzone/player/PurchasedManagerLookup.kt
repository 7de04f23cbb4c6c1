/*
 * Resolves a PurchasedManager through the component's default Koin scope each time it is invoked,
 * using the stored qualifier and optional parameters supplier.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PurchasedManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<PurchasedManager> {
    /**
     * Null arguments mean an unqualified lookup with no parameters.
     */
    override fun invoke(): PurchasedManager = callbacks.getDefaultScope().get(PurchasedManager::class, qualifier, function)
}
