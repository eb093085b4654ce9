package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves view models from [scope]. When the view model scope factory option is on,
 * each view model gets its own scope, which is closed together with the view model.
 */
class ViewModelFactory2(
    private val kClass: KClass<*>,
    private val scope: Scope,
    private val parametersProvider: (() -> ParametersHolder)?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T {
        val factory = ExtrasViewModelFactory(parametersProvider, extras)
        val koinScope = scope.koinScope
        // Only an explicit true enables per-view-model scopes. A missing entry resolves from the
        // shared scope.
        val inScope = koinScope.registry.entries[FactoryKey.VIEWMODEL_SCOPE_FACTORY] == true
        return if (inScope) {
            // The random suffix keeps scope ids unique when two instances of the same class are
            // created.
            val newScopeId = "${modelClass.simpleName}-${SharedHelpers.randomUuidString()}"
            val s = koinScope.createScope(newScopeId, TypeKey2(modelClass), null, ScopeArchetypes.viewModel)
            val resolvedModel = s.get(kClass, null, factory) as T
            // The new scope is closed when the view model is cleared, so scoped instances do not
            // outlive it.
            resolvedModel.addCloseable(ScopeCloseable(newScopeId, koinScope))
            resolvedModel
        } else scope.get(kClass, null, factory) as T
    }
}
