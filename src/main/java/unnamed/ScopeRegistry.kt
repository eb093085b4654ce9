package unnamed

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Registry for all Scopes known by the Koin instance
 */
class ScopeRegistry(val _koin: Koin) {

    /**
     * The root qualifier is shared by all registries, so equality checks against it work across
     * instances.
     */
    companion object {
        val rootQualifier =ValueWrapper2("_root_")
    }

    val scopes: MutableSet<ValueWrapper2> = Collections.newSetFromMap(ConcurrentHashMap<ValueWrapper2, Boolean>())
    val scopesById: ConcurrentHashMap<String, Scope> = ConcurrentHashMap()
    val rootScope: Scope = Scope(id = "_root_", qualifier = rootQualifier, koin = _koin)

    init {
        scopes += rootQualifier
        scopesById[rootScope.id] = rootScope
    }

    /**
     * Factories are told before the id is removed, so they can still release instances held for
     * this scope. The qualifier stays in scopes.
     */
    fun deleteScope(scope: Scope) {
        _koin.instanceRegistry.instances.values.filterIsInstance<ScopeFactory<*>>().forEach {
            it.onClose(scope)
        }
        scopesById.remove(scope.id)
    }

}
