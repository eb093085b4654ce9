/*
 * Builds and sends one websocket request once a user token is supplied, with kind choosing cancel
 * order (0), place form order (1) or wallet transfer (any other value). The four generic
 * constructor arguments are cast per kind, so the caller must pass the types that kind expects or
 * invoke throws ClassCastException. Each branch sends through the repository's wsRequestService
 * and casts the reply to its response type; the transfer branch also maps it through
 * RetryPolicy.transferResponseMapper.
 */
package unnamed

import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderRequest
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderResponse
import com.zalveria.android.feature.order.list.data.model.CancelOrderDto
import com.zalveria.android.feature.order.list.data.model.CancelOrderRequest
import com.zalveria.android.feature.order.list.data.model.CancelOrderResponse
import com.zalveria.android.feature.wallet.transfer.data.ExecuteWalletTransferRequest
import com.zalveria.android.feature.wallet.transfer.data.ExecuteWalletTransferResponse
import com.zalveria.android.feature.wallet.transfer.data.WalletTransferDto
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal
import java.util.UUID

class WsRequestFunction(
    private val repository: AlertWebSocketRepository,
    private val requestId: UUID,
    private val arg1: Any,
    private val arg2: Any,
    private val arg3: Any,
    private val arg4: Any,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(token: Any): Any {
        return when (kind) {
            0 -> {
                // Cancel order
                val userToken = token as String
                val orderId = arg1 as String
                val exchange = arg2 as String
                val pair = arg3 as String
                val side = arg4 as OrderSide
                
                val dto = CancelOrderDto(orderId, exchange, pair, side)
                // Here requestId sits on the request itself, beside the token.
                val request = CancelOrderRequest(userToken, requestId, dto)
                repository.wsRequestService.send(request)
                    .cast(CancelOrderResponse::class.java)
            }
            
            1 -> {
                // Place form order
                val userToken = token as String
                val instrument = arg1 as InstrumentId
                val exchange = instrument.exchange
                val symbol = instrument.symbol
                // The screen is sent by its humanReadable name, not the object.
                val screen = (arg2 as Analytics.Screen).humanReadable
                // Generic types are erased, so this cast only checks that arg3 is a Map; its keys
                // and values are not checked here.
                val formData = arg3 as Map<OrderForm.OrderField, Double>
                val side = arg4 as OrderSide
                
                val dto = PlaceFormOrderDto(exchange, symbol, screen, formData, side)
                // Argument order differs from the cancel request: requestId comes first and the
                // token last.
                val request = PlaceFormOrderRequest(requestId, dto, userToken)
                repository.wsRequestService.send(request)
                    .cast(PlaceFormOrderResponse::class.java)
            }
            
            else -> {
                // Execute wallet transfer
                val userToken = token as String
                val fromExchange = arg1 as String
                val toExchange = arg2 as String
                val currency = arg3 as String
                val amount = arg4 as BigDecimal
                
                // For transfers requestId is carried in the DTO, and the request gets only the
                // token and the DTO.
                val dto = WalletTransferDto(requestId, fromExchange, toExchange, currency, amount)
                val request = ExecuteWalletTransferRequest(userToken, dto)
                repository.wsRequestService.send(request)
                    .cast(ExecuteWalletTransferResponse::class.java)
                    .map(RetryPolicy.transferResponseMapper)
            }
        }
    }
}
