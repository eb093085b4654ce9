/*
 * Given a token, builds either a layouts request (kind 0) or a settings request (any other kind)
 * from the payload and flag. It sends the request over the WebSocket service, casts the reply to
 * the matching response type and maps it with the matching transform.
 */
package unnamed

import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto
import com.zalveria.android.network.websocket.entity.dto.SettingsDataDto
import com.zalveria.android.network.websocket.polling.event.SetLayoutsDataRequest
import com.zalveria.android.network.websocket.polling.event.SetLayoutsDataResponse
import com.zalveria.android.network.websocket.polling.event.SetSettingsDataRequest
import com.zalveria.android.network.websocket.polling.event.SetSettingsDataResponse

class SetDataRequestFunction(
    val service: AlertWebSocketRepository,
    val payload: Any?,
    val flag: Boolean,
    val kind: Int,
) : (String) -> Any {
    override fun invoke(token: String): Any {
        // The payload is cast to the DTO for this kind, so a mismatch throws a ClassCastException
        // before anything is sent. The return type is Any, so callers must cast the mapped stream
        // back themselves.
        return when (kind) {
            0 -> {
                val request = SetLayoutsDataRequest(token, payload as LayoutsDataDto, flag)
                service.wsRequestService.send(request)
                    .cast(SetLayoutsDataResponse::class.java)
                    .map(ResponseMapper(DataResponseTransform.layouts, 0))
            }
            else -> {
                val request = SetSettingsDataRequest(token, payload as SettingsDataDto, flag)
                service.wsRequestService.send(request)
                    .cast(SetSettingsDataResponse::class.java)
                    .map(ResponseMapper(DataResponseTransform.settings, 0))
            }
        }
    }

}
