package com.zalveria.android.util.extensions

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import unnamed.ViewModel
import unnamed.ViewModelStoreOwner
import unnamed.getViewModel

/**
 * Resolves [T] instance from scope - use this function when
 * you want to create ViewModel with [owner]'s ViewModelStore
 *
 */
inline fun <reified T : ViewModel> Scope.viewModel(
    qualifier: Qualifier?,
    noinline owner: () -> ViewModelStoreOwner,
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
    noinline parameters: (() -> ParametersHolder)?,
): Lazy<T> {
    // Resolution is deferred until first access, and with the SYNCHRONIZED default concurrent
    // first reads yield one instance.
    return lazy(mode) { getViewModel<T>(qualifier, owner, parameters) }
}
