/*
 * Builds the Mobius loop behind the alert edit screen. AlertEditUpdate turns each AlertEditEvent
 * into a new Resource-wrapped AlertEditModel plus effects. A subtype effect handler routes each
 * effect class to the matching transformer on the injected provider, and the events those
 * transformers emit go back into the update.
 */
package unnamed

import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.rx2.RxMobius
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.model.Resource
import com.zalveria.android.util.mobius.AppMobiusLoopFactory

class AlertEditLoopFactory(
    private val alertEditEffectHandlerFactory: AlertFlowProvider
) : AppMobiusLoopFactory<Resource<AlertEditModel>, AlertEditEvent, AlertEditEffect>() {

    override fun builder(): MobiusLoop.Builder<Resource<AlertEditModel>, AlertEditEvent, AlertEditEffect> {
        return RxMobius.loop(
            AlertEditUpdate,
            RxMobius.subtypeEffectHandler<AlertEditEffect, AlertEditEvent>().apply {
                addTransformer(GetAlert::class.java, alertEditEffectHandlerFactory::get)
                addTransformer(NewAlert::class.java, alertEditEffectHandlerFactory::create)
                addTransformer(RemoveAlert::class.java, alertEditEffectHandlerFactory::remove)
                addTransformer(SetAlert::class.java, alertEditEffectHandlerFactory::set)
                addTransformer(AlertEditTarget::class.java, alertEditEffectHandlerFactory::getTarget)
            }.build()
        )
    }
}
