/*
 * Resolves a UserManager from the Koin default scope of the given Android component on every
 * invoke, forwarding the optional qualifier and parameter supplier unchanged to Koin.
 */
package com.syvitro.jamzone.fragments.chordbook

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.user.UserManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class UserManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserManager {
    override fun invoke(): UserManager = callbacks.getDefaultScope().get(
        UserManager::class,
        qualifier,
        parameters = parameters
    )
}
