/*
 * Dispatches one of several factories chosen by caseIndex, each called with the stored key and the
 * two arguments. Cases 0 to 9 pass key with a Koin scope and parameters, or with ComposeState and
 * ComposeParams, to a module function. Case 10 creates a database driver, and any other index
 * draws a wallet image as a Compose body. Each case casts its arguments to the types it needs, so
 * a wrong argument type fails with ClassCastException.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valtatix.android.CoreProtocol
import com.valtatix.android.internal.common.WalletConnectScopeKt
import com.valtatix.android.internal.common.di.BaseStorageModuleKt
import com.valtatix.android.internal.common.di.CoreNetworkModuleKt
import com.valtatix.android.internal.common.di.DatabaseConfigKt
import com.valtatix.android.internal.common.di.KeyServerModuleKt
import com.valtatix.android.internal.common.di.PulseModuleKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ModuleProvider(@JvmField val key: String, @JvmField val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The result is the created object, or Unit for the Compose case.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> BaseStorageModuleKt.q(key, p1 as Scope, p2 as ParametersHolder)
        1 -> BaseStorageModuleKt.s(key, p1 as Scope, p2 as ParametersHolder)
        2 -> CoreNetworkModuleKt.b(key, p1 as Scope, p2 as ParametersHolder)
        3 -> CoreNetworkModuleKt.g(key, p1 as Scope, p2 as ParametersHolder)
        4 -> CoreProtocol.s(key, p1 as Scope, p2 as ParametersHolder)
        5 -> CoreProtocol.g(key, p1 as Scope, p2 as ParametersHolder)
        6 -> KeyServerModuleKt.b(key, p1 as Scope, p2 as ParametersHolder)
        7 -> KeyServerModuleKt.j(key, p1 as Scope, p2 as ParametersHolder)
        8 -> ComposeBuilder.create(key, p1 as ComposeState, p2 as ComposeParams)
        9 -> PulseModuleKt.c(key, p1 as Scope, p2 as ParametersHolder)
        10 -> {
            val definitionScope = p1 as Scope
            try {
                // The driver is returned at once, and its follow-up work runs in a coroutine on
                // the shared scope.
                DatabaseDriverFactory.create(definitionScope, key).also { driver ->
                    @Suppress("UNCHECKED_CAST")
                    WalletConnectScopeKt.getScope().launch(
                        block = DatabaseCoroutineBlock(driver, definitionScope, key, null, 2) as (suspend CoroutineScope.() -> Unit)
                    )
                }
            } catch (e: Exception) {
                // creating the database failed: delete it and create it again
                DatabaseConfigKt.deleteDatabase(definitionScope, key)
                // After the database is deleted, only the driver is recreated: no coroutine is
                // launched, and a second failure is thrown to the caller.
                DatabaseDriverFactory.create(definitionScope, key)
            }
        }
        else -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // The body runs unless the low bits of changed equal 2 and the composer is allowed to
            // skip, for example when changed is 2 and nothing has changed.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -949475566,
                        changed,
                        -1,
                        "com.valtatix.appkit.ui.components.internal.commons.WalletImageWithLoader.<anonymous> (Wallets.kt:93)"
                    )
                }
                WalletImages.walletImage(key, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping keeps the group structure of the composition intact without drawing the
                // image again.
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
