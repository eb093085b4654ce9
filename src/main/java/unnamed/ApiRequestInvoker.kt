/*
 * Sends one websocket request per call, built from a fixed id list and a token passed in at call
 * time, and returns the typed response. The constructor's kind picks the request: 0 deletes
 * advanced alerts, 1 deletes alerts, 2 removes credentials and any other value updates instrument
 * data. The last two responses are also wrapped by mapResponse with an error filter matching the
 * request, while the first two are only cast.
 */
package unnamed

import com.zalveria.android.feature.alert.advanced.data.model.DeleteAdvAlertsRequest
import com.zalveria.android.feature.alert.advanced.data.model.DeleteAdvAlertsResponse
import com.zalveria.android.feature.alert.data.event.DeleteAlertRequest
import com.zalveria.android.feature.alert.data.event.DeleteAlertResponse
import com.zalveria.android.network.websocket.polling.event.RemoveCredentialsRequest
import com.zalveria.android.network.websocket.polling.event.RemoveCredentialsResponse
import com.zalveria.android.network.websocket.polling.event.UpdateInstrumentDataRequest
import com.zalveria.android.network.websocket.polling.event.UpdateInstrumentDataResponse

class ApiRequestInvoker(
    val api: AlertWebSocketRepository,
    val ids: List<Any>,
    val kind: Int
) : (Any) -> Any? {
    /**
     * The argument must be a String token, or a ClassCastException is thrown before any request is
     * sent. Because of the else branch, a kind of 5 or -1 behaves like 3 and sends an
     * instrument-data update.
     */
    override fun invoke(r: Any): Any = when (kind) {
        0 -> {
            val token = r as String
            api.wsRequestService.send(DeleteAdvAlertsRequest(token, DeleteAdvAlertsRequest.Data(ids, null)))
                .cast(DeleteAdvAlertsResponse::class.java)
        }
        1 -> {
            val token = r as String
            api.wsRequestService.send(DeleteAlertRequest(token, ids))
                .cast(DeleteAlertResponse::class.java)
        }
        2 -> {
            val token = r as String
            val response = api.wsRequestService.send(RemoveCredentialsRequest(token, ids))
                .cast(RemoveCredentialsResponse::class.java)
            mapResponse(response, ResponseMapper(ErrorFilter.REMOVE_CREDENTIALS, 0), "map(...)")
        }
        else -> {
            val token = r as String
            val response = api.wsRequestService.send(UpdateInstrumentDataRequest(token, ids))
                .cast(UpdateInstrumentDataResponse::class.java)
            mapResponse(response, ResponseMapper(ErrorFilter.UPDATE_INSTRUMENT_DATA, 0), "map(...)")
        }
    }
}
