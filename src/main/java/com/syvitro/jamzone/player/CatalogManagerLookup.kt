/*
 * Supplies a CatalogManager on demand by asking the component's default Koin scope, passing the
 * stored qualifier and parameters, on each invoke call.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.catalog.CatalogManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class CatalogManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<CatalogManager> {
    /**
     * Koin throws if no matching definition exists.
     */
    override fun invoke(): CatalogManager = callbacks.getDefaultScope().get(CatalogManager::class, qualifier, function)
}
