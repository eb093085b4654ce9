/*
 * Builds an order-form request for one instrument once an access token is supplied. The
 * constructor holds every request field, and invoke adds only the token. It wraps the fields in an
 * OrderFormDataRequestDto and sends them through the repository's client, and the reply is passed
 * to d with OrderFormResponse's class.
 */
package unnamed

import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormDataRequestDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormRequest
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormResponse
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal
import java.util.UUID

/**
 * Fields are fixed at construction: instrumentId is split into exchange and symbol, and screen is
 * sent as its humanReadable text.
 */
class OrderFormDataLambda(private val api: AlertWebSocketRepository,
            private val requestId: UUID,
            private val instrumentId: InstrumentId,
            private val screen: Analytics.Screen,
            private val precision: Int,
            private val params: Map<String, Any>,
            private val orderType: String,
            private val payload: Any?,
            private val amount: BigDecimal) : (String) -> ih9<OrderFormResponse> {

    /**
     * Each call builds a fresh request with the same requestId, so calling this twice sends two
     * requests with that same id and only the token differs.
     */
    override fun invoke(token: String): ih9<OrderFormResponse> =
            api.client.send(
                    OrderFormRequest(
                            token = token,
                            id = requestId,
                            params = OrderFormDataRequestDto(
                                    exchange = instrumentId.exchange,
                                    symbol = instrumentId.symbol,
                                    screen = screen.humanReadable,
                                    precision = precision,
                                    params = params,
                                    orderType = orderType,
                                    payload = payload,
                                    amount = amount))).d(OrderFormResponse::class.java)

}
