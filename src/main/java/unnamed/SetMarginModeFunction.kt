/*
 * Given a token, sends a set-margin-mode request for the stored account, instrument, margin mode
 * and leverage through the margin API and casts the reply to SetMarginModeResponse.
 */
package unnamed

import com.zalveria.android.feature.order.list.data.model.SetMarginModeRequest
import com.zalveria.android.feature.order.list.data.model.SetMarginModeResponse

import java.util.UUID

class SetMarginModeFunction(val api: AccountService, val accountId: UUID, val instrument: String, val marginMode: String, val leverage: String) : (String) -> Any {

    override fun invoke(token: String): Any {
        return api.marginApi.setMarginMode(SetMarginModeRequest(token, accountId, instrument, marginMode, leverage))
            .cast(SetMarginModeResponse::class.java)
    }
}
