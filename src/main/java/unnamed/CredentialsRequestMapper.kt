/*
 * Builds the websocket request for a given access token, choosing the kind of request by id and
 * casting the reply to its typed response class.
 */
package unnamed

import com.zalveria.android.feature.wallet.topup.data.model.BuildPaymentUrlRequest
import com.zalveria.android.feature.wallet.topup.data.model.BuildPaymentUrlResponse
import com.zalveria.android.network.websocket.polling.event.RenameCredentialsRequest
import com.zalveria.android.network.websocket.polling.event.RenameCredentialsResponse
import java.util.UUID

class CredentialsRequestMapper(
    private val viewModel: AlertWebSocketRepository,
    private val credentialsUUID: UUID,
    private val topupAmount: String,
    private val id: Int
) : (String) -> WebsocketRequest<*, *> {

    override fun invoke(accessToken: String): WebsocketRequest<*, *> {
        // Id 0 asks for a payment URL for the credentials, with topupAmount as the amount. Any
        // other id renames the credentials and reuses topupAmount as the new name. Both requests
        // go through the repository's wsRequestService.
        return when (id) {
            0 -> viewModel.wsRequestService.send(
                request = BuildPaymentUrlRequest(
                    accessToken = accessToken,
                    data = BuildPaymentUrlRequest.Data(
                        credentialsUUID = credentialsUUID,
                        amount = topupAmount
                    )
                )
            ).cast(BuildPaymentUrlResponse::class.java)
            else -> viewModel.wsRequestService.send(
                request = RenameCredentialsRequest(
                    accessToken = accessToken,
                    credentialsUUID = credentialsUUID,
                    name = topupAmount
                )
            ).cast(RenameCredentialsResponse::class.java)
        }
    }
}
