/*
 * Builds the Mobius loop for adding an account. builder() pairs addAccountUpdater as the update
 * step with a composite effect handler and attaches a LoggingListener. Each of six effect classes
 * gets its own handler, all built from the shared effectHandlerFactory but with a different
 * integer code. A new effect class must be registered here or the loop has no handler for it.
 */
package unnamed

import com.zalveria.android.util.mobius.AppMobiusLoopFactory

class AddAccountLoopFactory(
    val addAccountUpdater: ResourceReducer,
    val effectHandlerFactory: RepositoryBundle
) : AppMobiusLoopFactory<ClusterStatus, Any, Any>() {
    override fun builder(): LoopBuilder {
        return FlowableUtils.loop(
            addAccountUpdater,
            TaggedHolder(10).apply {
                registerEffect(RequestEvent::class.java, RepositoryEffectHandler(effectHandlerFactory, 0))
                registerEffect(ResultEvent::class.java, RepositoryEffectHandler(effectHandlerFactory, 3))
                registerEffect(FailureEvent::class.java, RepositoryEffectHandler(effectHandlerFactory, 1))
                // LogAccountAdded is the only effect wrapped in an EffectTransformer around an
                // EffectHandler; the other five use RepositoryEffectHandler directly.
                registerEffect(LogAccountAdded::class.java, EffectTransformer(EffectHandler(effectHandlerFactory, 5), 3))
                registerEffect(StandardInstance::class.java, RepositoryEffectHandler(effectHandlerFactory, 2))
                registerEffect(GetHelpEvent::class.java, RepositoryEffectHandler(effectHandlerFactory, 4))
            }.build()
        ).logger(LoggingListener())
    }
}
