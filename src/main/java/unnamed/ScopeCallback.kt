/*
 * Runs one of three Koin scope tasks chosen by kind: closing the scope, creating its thread-local
 * on first use, or building a Moshi instance from the builder registered under the MOSHI name.
 */
package unnamed

import com.valtatix.android.internal.common.di.AndroidCommonDITags
import com.squareup.moshi.Moshi
import org.koin.core.scope.Scope

class ScopeCallback(
    private val scope: Scope,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            scope._koin.logger.debug("|- (-) Scope - id:'${scope.id}'")
            // Callbacks hear about the close before the scope is marked closed and released. They
            // are then cleared, so a repeated close does not notify them again.
            scope.callbacks.forEach { it.onScopeClose(scope) }
            scope.callbacks.clear()

            scope._closed = true
            scope._source = null
            scope.threadLocal?.get()?.clear()
            scope.threadLocal = null
            scope._koin.scopeRegistry.release(scope)
            Unit
        }
        1 -> {
            // Creates the ThreadLocal only on first use and stores it on the scope, so later calls
            // return that same instance.
            var threadLocal = scope.threadLocal
            if (threadLocal == null) {
                threadLocal = ThreadLocal()
                scope.threadLocal = threadLocal
            }
            threadLocal
        }
        else -> scope.get<Moshi.Builder>(qualifier = named(AndroidCommonDITags.MOSHI)).build()
    }
}
