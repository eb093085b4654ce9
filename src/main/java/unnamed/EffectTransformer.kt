/*
 * Builds the effect stream for CoinDiscoveryViewModel with a PortfolioRepository, in one of two
 * ways chosen by mode. Mode 0 wraps an EffectHandlerFunction into a StreamOperator over the input.
 * Any other mode maps each effect through it.
 */
package unnamed

class EffectTransformer(
    @JvmField val store: PortfolioRepository,
    @JvmField val handler: CoinDiscoveryViewModel,
    @JvmField val mode: Int,
) : EffectProvider {
    override fun transform(effects: EffectStream): Effect {
        when (this.mode) {
            0 -> {
                val effectHandler = EffectHandlerFunction(store, handler, 0)
                val bridge = FunctionBridge(effectHandler, 28)
                return StreamOperator(3, effects, bridge)
            }

            else -> {
                val effectHandler = EffectHandlerFunction(store, handler, 1)
                return effects.mapEffects(DelegatingCallback(effectHandler, 12))
            }
        }
    }
}
