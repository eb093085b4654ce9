/*
 * Builds the Mobius loop for the support feature. ResourceUpdateDispatcher serves as the update
 * function, and a TaggedHolder routes each effect class to its own handler. Handlers built with
 * this read the factory's modelStorage, requestService and supportProvider.
 */
package unnamed

import com.zalveria.android.util.mobius.AppMobiusLoopFactory
import com.zalveria.android.util.support.SupportProvider

class SupportLoopFactory(
    val modelStorage: NotificationTokenHolder,
    val requestService: RequestService,
    val supportProvider: SupportProvider
) : AppMobiusLoopFactory() {

    override fun builder(): LoopBuilder<SupportModel, SupportAction, SupportEffects> {
        val update = ResourceUpdateDispatcher(this, 5)
        // build() is called only after all four effect classes are registered. The same
        // SupportEffectFactory type, given index 0 or 1, backs the SaveModel and
        // RegisterSupportProvider handlers.
        val effectHandlers = TaggedHolder(10)
        effectHandlers.addTransformer(
            SaveModel::class.java,
            EffectHandler(SupportEffectFactory(this, 0), 3)
        )
        effectHandlers.addTransformer(
            RegisterSupportProvider::class.java,
            EffectHandler(SupportEffectFactory(this, 1), 3)
        )
        effectHandlers.addTransformer(NotificationEffects::class.java, EffectsTransformer2(0))
        effectHandlers.addTransformer(TokenUpdateModel::class.java, TokenUpdateEffect(this, 1))
        val effectHandler = effectHandlers.build()
        // The loop logs through LoggingDefaults.logger.
        return LoopBuilders.loop(update, effectHandler).logger(LoggingDefaults.logger)
    }
}
