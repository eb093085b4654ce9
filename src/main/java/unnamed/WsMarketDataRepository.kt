/*
 * Sends market-data and balance requests over a shared request service and turns each generic
 * reply into a typed Single. The reply is cast to the expected response class, so a reply of
 * another type fails the Single with ClassCastException. For bars, each indicator string gets a
 * generated key, and the full subscription map is attached to the response so callers can match
 * keys to their indicators.
 */
package unnamed

import com.zalveria.android.feature.wallet.setup.derivable.accounts.data.model.GetChainAccountBalanceRequest
import com.zalveria.android.feature.wallet.setup.derivable.accounts.data.model.GetChainAccountBalanceResponse
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.GraphType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.network.websocket.polling.event.BarsRequest
import com.zalveria.android.network.websocket.polling.event.BarsResponse
import com.zalveria.android.network.websocket.polling.event.IndicatorsRequest
import com.zalveria.android.network.websocket.polling.event.IndicatorsResponse
import com.zalveria.android.network.websocket.polling.event.TimeRequest
import com.zalveria.android.network.websocket.polling.event.TimeResponse
import com.zalveria.android.util.UniqueIdGenerator
import io.reactivex.rxjava3.core.Single

class WsMarketDataRepository(
    val wsRequestService: RequestService,
    private val uniqueIdGenerator: UniqueIdGenerator
) : InstrumentRequestService {

    /** @see BarsRequest */
    override fun requestBars(
        instrumentId: InstrumentId,
        timeframe: Timeframe,
        barType: BarType,
        type: GraphType,
        qty: Int,
        to: Long?,
        indicators: Set<String>
    ): Single<BarsResponse> {
        // Each indicator gets a key from the generator, so {"rsi"} becomes {id1: "rsi"}. Each
        // value is then wrapped with a description of this instrument, timeframe and bar type.
        val indicatorSubscription =
            indicators.associateBy { uniqueIdGenerator.next }
                .mapValues {
                    IndicatorSubData(
                        gdd = GraphDataDescription(
                            instrumentId = instrumentId,
                            timeframe = timeframe,
                            barType = barType
                        ),
                        stringForSubscribe = it.value
                    )
                }
        // Only the indicator strings are sent. The richer map is copied into the response
        // afterwards.
        return wsRequestService.send(
            BarsRequest(
                exchange = instrumentId.exchange,
                symbol = instrumentId.symbol,
                count = qty,
                timeframe = timeframe,
                barType = barType,
                before = to,
                type = type,
                indicators = indicatorSubscription.mapValues { it.value.stringForSubscribe }
            )
        ).cast(BarsResponse::class.java)
            .map { it.copy(indicatorSubscription = indicatorSubscription) }
    }

    /** @see GetChainAccountBalanceRequest */
    internal fun requestChainAccountBalances(addresses: ArrayList<String>) = wsRequestService
        .send(
            GetChainAccountBalanceRequest(
                data = GetChainAccountBalanceRequest.Data(
                    "SOLANA",
                    addresses
                )
            )
        )
        .cast(GetChainAccountBalanceResponse::class.java)
        .map { it.data.orEmpty() }

    /**
     * A reply whose time is null makes the map throw NullPointerException, which reaches
     * subscribers as the Single's error.
     */
    override fun getServerTime(): Single<Long> = wsRequestService
        .send(TimeRequest())
        .cast(TimeResponse::class.java)
        .map { it.time!! }

    /** @see IndicatorsRequest */
    override fun getIndicators(): Single<IndicatorsResponse> = wsRequestService
        .send(IndicatorsRequest())
        .cast(IndicatorsResponse::class.java)

}
