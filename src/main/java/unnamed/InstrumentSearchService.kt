package unnamed

import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.network.websocket.polling.event.InstrumentSearchRequest
import com.zalveria.android.network.websocket.polling.event.InstrumentSearchResponse
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.toUpperSnakeCase

class InstrumentSearchService(
    private val requestService: InstrumentRequestService,
    private val decimalFormatter: DecimalFormatter
) {
    fun searchInstruments(
        query: String,
        first: Int,
        sort: InstrumentSearchSort,
        size: Int
    ): MappedSingle {
        // The cast assumes the request service is the websocket market data repository; any other
        // implementation throws ClassCastException.
        val response = (requestService as WsMarketDataRepository).wsRequestService
            .send(InstrumentSearchRequest(
                null,
                query,
                first,
                size,
                true,
                sort.name.toUpperSnakeCase()
            ))
            .cast(InstrumentSearchResponse::class.java)
        // The raw response is mapped by a service lambda before being returned to the caller.
        return MappedSingle(response, FunctionAdapter(ServiceLambda(this, 26), 2), 1)
    }
}
