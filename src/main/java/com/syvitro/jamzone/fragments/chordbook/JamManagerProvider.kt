/*
 * Resolves a JamManager from the Koin default scope of the given Android component on every
 * invoke, forwarding the optional qualifier and parameter supplier unchanged to Koin.
 */
package com.syvitro.jamzone.fragments.chordbook

import android.content.ComponentCallbacks
import com.syvitro.jamzone.service.jam.JamManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class JamManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> JamManager {
    override fun invoke(): JamManager = callbacks.getDefaultScope().get(
        JamManager::class,
        qualifier,
        parameters = parameters
    )
}
