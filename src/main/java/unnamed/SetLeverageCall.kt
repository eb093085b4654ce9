/*
 * Builds a leverage-change request from the callback argument plus the captured account, exchange,
 * symbol and leverage, sends it through the repository's websocket request service and casts the
 * reply to SetLeverageResponse.
 */
package unnamed

import com.zalveria.android.feature.order.list.data.model.SetLeverageRequest
import com.zalveria.android.feature.order.list.data.model.SetLeverageResponse
import java.util.UUID

class SetLeverageCall(
    private val service: AlertWebSocketRepository,
    private val accountId: UUID,
    private val exchangeName: String,
    private val symbol: String,
    private val leverage: Int
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        // The argument must be a String and becomes the request's first field; anything else
        // throws ClassCastException.
        return this.service.wsRequestService.send(
            SetLeverageRequest(
                p1 as String,
                this.accountId, this.exchangeName, this.symbol, this.leverage
            )
        )
            .cast(SetLeverageResponse::class.java)
    }
}
