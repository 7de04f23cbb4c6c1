/*
 * Resolves a PurchasedManager from the component's default Koin scope when invoked, so it can be
 * supplied where a `() -> PurchasedManager` is needed.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PurchasedManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PurchasedManager {
    override fun invoke(): PurchasedManager {
        // The stored qualifier and parameters are reused on every call, and the lookup throws when
        // no matching definition exists.
        return callbacks.getDefaultScope().get(qualifier, parameters)
    }
}
