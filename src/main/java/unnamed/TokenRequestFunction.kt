/*
 * Builds a request-sending function over an AccountService. The accountId, code and label are
 * fixed at construction. Each invoke takes a String and sends one of three request types through
 * api.client, chosen by kind.
 */
package unnamed

import com.zalveria.android.feature.account.core.data.model.SettleFundsRequest
import com.zalveria.android.feature.account.core.data.model.SettleFundsResponse
import com.zalveria.android.feature.wallet.transaction.data.model.GetTransactionRequest
import com.zalveria.android.feature.wallet.transaction.data.model.GetTransactionResponse
import com.zalveria.android.network.websocket.entity.dto.ClosePositionDto
import com.zalveria.android.network.websocket.polling.event.ClosePositionRequest
import com.zalveria.android.network.websocket.polling.event.ClosePositionResponse
import java.util.UUID

class TokenRequestFunction(api: AccountService, accountId: UUID, code: String, label: String, kind: Int) : Function1<String, Any?> {
    val kind: Int = kind
    val api = api
    val accountId = accountId
    val code = code
    val label = label
    /**
     * Kind 0 sends a ClosePositionRequest with code and label wrapped in a ClosePositionDto. Any
     * kind other than 0 or 1, negatives included, falls through to the settle-funds branch.
     */
    override operator fun invoke(p1: String): Any = when (kind) {
        0 -> api.client.send(ClosePositionRequest(p1, accountId, ClosePositionDto(code, label))).cast(ClosePositionResponse::class.java)
        // Kind 1 passes a fixed 50 between code and label. Each branch passes its matching
        // response class to cast, and only the settle-funds branch then maps the reply through
        // ResponseMappers.settleFunds.
        1 -> api.client.send(GetTransactionRequest(p1, accountId, code, 50, label)).cast(GetTransactionResponse::class.java)
        else -> api.client.send(SettleFundsRequest(p1, SettleFundsRequest.Data(accountId, code, label))).cast(SettleFundsResponse::class.java).map(FlatMapper(ResponseMappers.settleFunds, 0))
    }
}
