/*
 * Builds the websocket loop from a WebSocketUpdate and an effect handler that routes each effect
 * class to its own handler, then attaches a logger to the loop.
 */
package unnamed

import com.zalveria.android.util.mobius.AppMobiusLoopFactory

class WebSocketMobiusLoopFactory(
    val webSocketEffectHandlerFactory: NotificationApi
) : AppMobiusLoopFactory() {
    override fun builder(): LoopBuilder {
        val update = WebSocketUpdate(10)
        val factory = webSocketEffectHandlerFactory
        // Routes each effect type to its handler
        val effectRouter = EffectRouterBuilder(10)
        // Unsubscribe, send and subscribe reuse handlers the api already holds, while connect and
        // ping get new WebSocketEffectHandler instances told apart by 0 and 1.
        effectRouter.addTransformer(UnsubscribeEffect::class.java, factory.unsubscribeHandler)
        effectRouter.addTransformer(SendEffect::class.java, factory.sendHandler)
        effectRouter.addTransformer(SubscribeEffect::class.java, factory.subscribeHandler)
        effectRouter.addTransformer(DisconnectEffect::class.java, EffectTransformer(SimpleAction(3), 3))
        effectRouter.addTransformer(ConnectEffect::class.java, WebSocketEffectHandler(factory, 0))
        effectRouter.addTransformer(LogEffect::class.java, SimpleConsumer(2))
        effectRouter.addTransformer(ReconnectEffect::class.java, EffectTransformer(FactoryAction(factory, 13), 3))
        effectRouter.addTransformer(PingEffect::class.java, WebSocketEffectHandler(factory, 1))
        // Build only after all eight effect classes are registered; an effect of any other class
        // has no route here.
        val effectHandler = effectRouter.build()
        return createLoop(update, effectHandler).logger(WebSocketLoopLogger)
    }
}
