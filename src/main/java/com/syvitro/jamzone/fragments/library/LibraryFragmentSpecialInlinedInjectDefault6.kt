/*
 * Resolves the UserManager through Koin only when this no-argument function runs, so it fits a
 * lazy delegate on the component.
 */
package com.syvitro.jamzone.fragments.library

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.user.UserManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the [UserManager] from the Koin scope of the given component. */
class LibraryFragmentSpecialInlinedInjectDefault6(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) :
    Lambda<UserManager>(0), Function0<UserManager> {
    override fun invoke(): UserManager {
        // Forwards the stored qualifier and parameters to the default scope on each call; whether
        // a shared instance is returned depends on how the definition is declared.
        return (componentCallbacks.getDefaultScope()).get<UserManager>(
            UserManager::class,
            qualifier,
            parameters
        )
    }
}
