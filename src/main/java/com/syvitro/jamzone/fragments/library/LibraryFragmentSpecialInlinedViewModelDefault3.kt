package com.syvitro.jamzone.fragments.library

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Picks the Koin factory that creates the [LibraryViewModel]. */
class LibraryFragmentSpecialInlinedViewModelDefault3(
    private val ownerProducer: Function0<ViewModelOwner>,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
    private val scope: Scope,
) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is produced fresh on each invoke, not captured once.
        val viewModelOwner: ViewModelOwner = ownerProducer.invoke()
        val store = viewModelOwner.store
        val owner = viewModelOwner.stateRegistry
        val clazz = LibraryViewModel::class
        val key = qualifier
        // Store and registry come from the same owner, so the factory matches the store the view
        // model lives in. The initial state is deliberately null.
        return DefaultViewModelFactory(
            scope,
            ViewModelParameter(
                clazz,
                key,
                parameters,
                null,
                store,
                owner
            )
        )
    }
}
