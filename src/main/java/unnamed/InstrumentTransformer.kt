/*
 * Turns an upstream `Observable` into an `Effect` through a subscribe source built with this
 * transformer. Koin lookups use the global instance from `MoshiAdapters`.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class InstrumentTransformer(
    val instrumentId: InstrumentId
) : KoinComponent, EffectProvider {

    override fun apply(upstream: Observable<*>): Effect<*> {
        return CreateEmitter(
            SubscribeSource(10, this, upstream),
            3
        )
    }

    override val koin: Koin
        get() = MoshiAdapters.globalKoin()
}
