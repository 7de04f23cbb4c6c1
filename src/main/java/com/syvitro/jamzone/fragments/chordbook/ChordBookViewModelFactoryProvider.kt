/*
 * Builds a Koin DefaultViewModelFactory for ChordBookViewModel on each call, using the view-model
 * store and saved-state registry of a freshly obtained ViewModelOwner. The qualifier and the
 * optional parameter supplier are forwarded so Koin resolves the view model in the fixed scope
 * given at construction.
 */
package com.syvitro.jamzone.fragments.chordbook

import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class ChordBookViewModelFactoryProvider(
    private val owner: () -> ViewModelOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    /**
     * owner() runs on every invoke, so each factory uses the owner's current store and registry
     * rather than ones captured earlier.
     */
    override fun invoke(): ViewModelProvider.Factory = owner().let {
        // The factory resolves from the given scope; parameters are passed through
        // without being evaluated.
        DefaultViewModelFactory(
            scope,
            ViewModelParameter(
                ChordBookViewModel::class,
                qualifier,
                parameters,
                null,
                it.store,
                it.stateRegistry
            ),
        )
    }
}
