/*
 * Each bar subscription's key is built once from its GraphDataDescription, and only the first
 * letter of the bar type and timeframe names is lowered. So exchange EX, symbol ABC, type Candle
 * and timeframe OneMinute give brs.EX.ABC.candle.oneMinute.
 */
package unnamed

import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.network.websocket.subscription.event.BarSubResponse
import com.zalveria.android.util.extensions.decapitalize
import java.util.Locale

/** A bars subscription: pushes "brs" of one instrument's bars of a bar type and timeframe. */
data class BarSubData(private val gdd: GraphDataDescription) : AbstractGraphData(gdd) {

    // Format: brs.<exchange>.<symbol>.<barType>.<timeframe>
    private val key = "brs." +
            gdd.instrumentId.exchange + "." +
            gdd.instrumentId.symbol + "." +
            gdd.barType.name.decapitalize(Locale.ROOT) + "." +
            gdd.timeframe.name.decapitalize(Locale.ROOT)

    override fun getSubscriptionKey(): String = key

    override fun describeGraphData(): GraphDataDescription = gdd
}

/**
 * Ties the socket subscription source to bar subscriptions and their BarSubResponse events.
 */
class BarsSubscriptionSource(responseClass: Class<BarSubResponse>) :
    SocketSubscriptionSource<BarSubData, BarSubResponse>(responseClass)
