/*
 * Defers the Koin lookup of the FavoriteManager behind a no-argument function, so the component
 * can request it lazily after Koin has started.
 */
package com.syvitro.jamzone.fragments.library

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.favorites.FavoriteManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the [FavoriteManager] from the Koin scope of the given component. */
class LibraryFragmentSpecialInlinedInjectDefault4(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) :
    Lambda<FavoriteManager>(0), Function0<FavoriteManager> {
    override fun invoke(): FavoriteManager {
        // A null qualifier targets the unqualified FavoriteManager definition and null parameters
        // supply none; the call repeats the lookup on every invoke, so caching is left to the
        // caller.
        return (componentCallbacks.getDefaultScope()).get<FavoriteManager>(
            FavoriteManager::class,
            qualifier,
            parameters
        )
    }
}
