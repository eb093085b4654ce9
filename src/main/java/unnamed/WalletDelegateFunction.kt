package unnamed

import com.valtatix.android.internal.common.di.AndroidCommonDITags
import com.valtatix.sign.client.SignInterface
import kotlin.collections.emptyList

/**
 * caseId 0 registers bindings on a module; any other id forwards a connection state to the
 * delegate.
 */
class WalletDelegateFunction(
    private val walletDelegate: SignInterface.WalletDelegate,
    private val caseId: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Unit = when (caseId) {
        0 -> {
            p1 as KoinModule

            // The Boolean binding is qualified by name, so it does not clash with other Boolean
            // bindings.
            val qualifier = Qualifiers.named(AndroidCommonDITags.ENABLE_AUTHENTICATE)
            val definition = WalletDelegateDefinitions(walletDelegate, 25)
            p1.indexPrimaryType(
                SingletonFactory(
                    InstanceDefinition(
                        ScopeQualifiers.rootScopeQualifier,
                        Boolean::class,
                        qualifier,
                        definition,
                        DefinitionKind.Singleton,
                        emptyList()
                    )
                )
            )
        } else -> {
            p1 as WalletConnectionState

            walletDelegate.onConnectionStateChange(p1)
        }
    }


}
