package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.GraphType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.network.websocket.polling.event.BarsResponse
import com.zalveria.android.network.websocket.polling.event.IndicatorsResponse
import io.reactivex.rxjava3.core.Single

/**
 * The market data the app asks its server for: a chart's bars (getBarsReq), the indicator
 * descriptions (getIndDescReq) and the server's time (tReq).
 */
interface InstrumentRequestService {
    fun requestBars(
        instrumentId: InstrumentId,
        timeframe: Timeframe,
        barType: BarType,
        type: GraphType,
        qty: Int,
        to: Long?,
        indicators: Set<String>
    ): Single<BarsResponse>

    fun getIndicators(): Single<IndicatorsResponse>

    fun getServerTime(): Single<Long>
}
