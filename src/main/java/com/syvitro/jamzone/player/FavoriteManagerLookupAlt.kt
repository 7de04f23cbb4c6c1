/*
 * Retrieves a FavoriteManager through the component's default Koin scope whenever invoked, using
 * the stored qualifier and parameters, the same lookup as FavoriteManagerLookup.
 */
package com.syvitro.jamzone.player

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.favorites.FavoriteManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class FavoriteManagerLookupAlt(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<FavoriteManager> {
    /**
     * Null arguments mean an unqualified lookup with no parameters.
     */
    override fun invoke(): FavoriteManager = callbacks.getDefaultScope().get(FavoriteManager::class, qualifier, function)
}
