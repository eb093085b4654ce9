/*
 * Describes one indicator subscription over a graph data description and exposes a subscription
 * key that is fixed at construction. IndicatorSubscriptionSource is the socket source typed to
 * these entries and to BarSubResponse.
 */
package unnamed

import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.network.websocket.subscription.event.BarSubResponse
import com.zalveria.android.util.extensions.decapitalize
import java.util.Locale

/**
 * As a data class, equality and hashCode come only from gdd and stringForSubscribe, because key is
 * a body property.
 */
data class IndicatorSubData(
    private val gdd: GraphDataDescription,
    val stringForSubscribe: String
) :
    AbstractGraphData(gdd) {

    // Format: ind.<exchange>.<symbol>.<barType>.<timeframe>?<stringForSubscribe>
    private val key = "ind." +
            gdd.instrumentId.exchange + "." +
            gdd.instrumentId.symbol + "." +
            gdd.barType.name.decapitalize(Locale.ROOT) + "." +
            gdd.timeframe.name.decapitalize(Locale.ROOT) +
            "?" + stringForSubscribe

    /**
     * Returns the key built at construction; it is not rebuilt on each call.
     */
    override fun getSubscriptionKey(): String {
        return key
    }

    override fun describeGraphData(): GraphDataDescription {
        return gdd
    }
}

/** The indicator subscriptions: pushes "brs" of the bars with one indicator's values under the subscription's cid. */
class IndicatorSubscriptionSource(responseClass: Class<BarSubResponse>) :
    SocketSubscriptionSource<IndicatorSubData, BarSubResponse>(responseClass)
