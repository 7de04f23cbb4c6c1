/*
 * Builds a Koin ViewModel factory for TilesViewModel from a lazily supplied owner, a qualifier,
 * parameters and a Koin scope.
 */
package com.syvitro.jamzone.player

import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class TilesViewModelFactoryProvider(
    private val owner: Function0<ViewModelOwner>,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on every invoke, so the store and state registry reflect the owner
        // at that moment.
        val vmOwner = owner()
        val vmParam = ViewModelParameter<TilesViewModel>(
            TilesViewModel::class,
            qualifier,
            parameters,
            null,
            vmOwner.store,
            vmOwner.stateRegistry
        )
        // The returned factory asks the given scope for TilesViewModel, applying the stored
        // qualifier and parameters.
        return DefaultViewModelFactory(scope, vmParam)
    }
}
