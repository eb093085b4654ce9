/*
 * Splits an alerts response into a pair with price alerts first and adv alerts second, using an
 * empty list wherever data or either list is null.
 */
package unnamed

import com.zalveria.android.feature.alert.data.event.GetAllAlertsResponse

object AlertsResponseMapper : Function1<GetAllAlertsResponse, Pair<List<*>, List<*>>> {

    override fun invoke(response: GetAllAlertsResponse): Pair<List<*>, List<*>> {
        val priceAlerts = response.data?.priceAlerts ?: emptyList()
        val advAlerts = response.data?.advAlerts ?: emptyList()
        return priceAlerts to advAlerts
    }
}
