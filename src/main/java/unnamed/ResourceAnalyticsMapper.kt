/*
 * Turns a save result into an analytics result that carries a follow-up effect, and feeds the view
 * model's effects to a consumer.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal
import java.util.UUID

class ResourceAnalyticsMapper(val viewModel: AlertEditViewModel) : ResultMapper, EffectSource {
    override fun map(obj: Any?): AnalyticsResult {
        val resource = obj as Resource<Unit>
        val model: AlertEditViewModel = viewModel
        val alertId: UUID? = model.alertId
        val screen: Analytics.Screen = model.screen
        val price: BigDecimal = model.price
        // With an alert id, the result is paired with a GetAlert for that alert; without one, with
        // a NewAlert for the instrument, at the model's current price.
        return if (alertId != null) {
            val set = setOf(GetAlert(screen, price, alertId))
            TrackedResult(resource, set)
        } else {
            val set = setOf(NewAlert(model.instrument, price, screen))
            TrackedResult(resource, set)
        }
    }

    /**
     * Each effect goes to the consumer, and errors go to Action3.ERROR_CONSUMER; the returned
     * adapter holds the model and the subscription.
     */
    override fun subscribe(consumer: ValueConsumer): DisposableConsumer {
        val model: AlertEditViewModel = viewModel
        val subscription =
            model.effects.C(ConsumerAdapter(consumer::accept, 9), Action3.ERROR_CONSUMER, Action3.EMPTY_ACTION)!!
        return DisposableAdapter(3, model, subscription)
    }
}
