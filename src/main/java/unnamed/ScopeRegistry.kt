/*
 * Tracks Koin scopes by qualifier and by id, starting with a root scope registered under the
 * _root_ qualifier and id. Deleting a scope drops it from every scoped instance factory and then
 * removes it from the id map. Its qualifier stays in the qualifier set.
 */
package unnamed

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Registry for all Scopes known by the Koin instance
 */
class ScopeRegistry(val _koin: Koin) {

    companion object {
        val rootQualifier: StringQualifier = StringQualifier("_root_")

        val rootScopeQualifier: StringQualifier get() = rootQualifier
    }

    /**
     * Backed by a ConcurrentHashMap, so it can be read and changed from several threads.
     */
    val scopes: MutableSet<Qualifier> = Collections.newSetFromMap(ConcurrentHashMap<Qualifier, Boolean>())
    val scopesById: ConcurrentHashMap<String, Scope> = ConcurrentHashMap()
    val rootScope: Scope = Scope(rootQualifier, "_root_", true, _koin)

    init {
        scopes += rootQualifier
        scopesById[rootScope.id] = rootScope
    }

    @OptIn(KoinInternalApi::class)
    fun deleteScope(scope: Scope) {
        _koin.instanceRegistry.instances.values.filterIsInstance<ScopedInstanceFactory<*>>().forEach {
            it.drop(scope)
        }
        scopesById.remove(scope.id)
    }

}
