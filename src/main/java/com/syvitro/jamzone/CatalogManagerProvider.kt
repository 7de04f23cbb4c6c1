/*
 * Resolves the CatalogManager from the given component's Koin default scope whenever this function
 * object is invoked.
 */
package com.syvitro.jamzone

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.catalog.CatalogManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CatalogManagerProvider(
    private val activity: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val scopeParametersProducer: ParametersDefinition?
): () -> CatalogManager {
    /**
     * The qualifier and parameters are forwarded as stored, so a null qualifier picks the
     * unqualified definition.
     */
    override fun invoke(): CatalogManager = activity.getDefaultScope().get(qualifier, scopeParametersProducer)
}
