/*
 * Supplies a Koin factory that builds SetlistContentViewModel instances, creating a new one on
 * each call. The owner function is called only when the factory is requested, not at construction,
 * so a fragment-based owner is read late. Its store and state registry, together with the
 * qualifier and parameters, go into a ViewModelParameter that is resolved against the given Koin
 * scope.
 */
package com.syvitro.jamzone.fragments.library.setlist.content

import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Picks the Koin factory building a [SetlistContentViewModel] for the given owner.
 */
class ViewModelFactoryOf(
    private val owner: () -> ViewModelOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        val vmOwner = owner()
        val storeOwner = vmOwner.store
        val stateRegistry = vmOwner.stateRegistry
        return DefaultViewModelFactory(
            scope,
            ViewModelParameter(
                SetlistContentViewModel::class,
                qualifier,
                parameters,
                null,
                storeOwner,
                stateRegistry
            )
        )
    }
}
