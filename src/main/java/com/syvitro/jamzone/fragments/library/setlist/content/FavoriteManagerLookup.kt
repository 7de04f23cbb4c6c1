/*
 * Resolves a FavoriteManager from the component's default Koin scope at invoke time, so it can be
 * passed where a `() -> FavoriteManager` is expected.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.favorites.FavoriteManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class FavoriteManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> FavoriteManager {
    override fun invoke(): FavoriteManager {
        // The optional qualifier and parameters go straight to Koin, which throws when nothing is
        // bound for them.
        return callbacks.getDefaultScope().get(qualifier, parameters)
    }
}
