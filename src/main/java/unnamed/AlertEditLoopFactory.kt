package unnamed

import com.zalveria.android.util.mobius.AppMobiusLoopFactory

class AlertEditLoopFactory(
    private val alertEditEffectHandlerFactory: AlertFlowProvider
) : AppMobiusLoopFactory<AlertEditModelDiff, AlertEditEffect, AlertEditEvent>() {

    override fun builder(): LoopBuilder {
        return FlowableUtils.loop(
            AlertEditUpdate,
            EffectHandlerBuilder(10).apply {
                // Each effect class is routed to one provider method; an effect class with no
                // consumer here has no handler in this loop.
                addConsumer(GetAlert::class.java, alertEditEffectHandlerFactory::get)
                addConsumer(NewAlert::class.java, alertEditEffectHandlerFactory::create)
                addConsumer(RemoveAlert::class.java, alertEditEffectHandlerFactory::remove)
                addConsumer(SetAlert::class.java, alertEditEffectHandlerFactory::set)
                addConsumer(AlertEditTarget::class.java, alertEditEffectHandlerFactory::getTarget)
            }.build()
        )
    }
}
