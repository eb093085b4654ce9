/*
 * Single-argument callback bound to a wallet delegate, where caseId picks the action. Case 0
 * registers a named Boolean singleton in a Koin module. Any other case forwards a connection state
 * to the delegate. Both branches return Unit.
 */
package unnamed

import com.valtatix.android.internal.common.di.AndroidCommonDITags
import com.valtatix.sign.client.SignInterface
import kotlin.collections.emptyList
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

class WalletDelegateFunction(
    private val walletDelegate: SignInterface.WalletDelegate,
    private val caseId: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Unit = when (caseId) {
        0 -> {
            p1 as Module

            // The qualifier keeps this Boolean apart from any other Boolean binding in the module.
            val qualifier = Qualifiers.named(AndroidCommonDITags.ENABLE_AUTHENTICATE)
            val definition = WalletDelegateDefinitions(walletDelegate, 25)
            p1.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(
                        ScopeQualifiers.rootScopeQualifier,
                        Boolean::class,
                        qualifier,
                        definition,
                        Kind.Singleton,
                        emptyList()
                    )
                )
            )
        } else -> {
            // Every caseId other than 0 lands here, so an argument of the wrong type throws
            // ClassCastException.
            p1 as WalletConnectionState

            walletDelegate.onConnectionStateChange(p1)
        }
    }


}
