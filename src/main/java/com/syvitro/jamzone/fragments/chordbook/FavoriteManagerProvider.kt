/*
 * Resolves a FavoriteManager from the Koin default scope of the given Android component on every
 * invoke, passing the optional qualifier and the unevaluated parameter supplier through to Koin.
 */
package com.syvitro.jamzone.fragments.chordbook

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.favorites.FavoriteManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class FavoriteManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FavoriteManager {
    override fun invoke(): FavoriteManager = callbacks.getDefaultScope().get(
        FavoriteManager::class,
        qualifier,
        parameters = parameters
    )
}
