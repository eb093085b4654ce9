/*
 * Sends a create or update request for one advanced alert over the alert WebSocket and returns the
 * typed reply stream. The session token arrives as the invocation argument, so this object can be
 * handed to an operator that supplies the token.
 */
package unnamed

import com.zalveria.android.feature.alert.advanced.data.model.CreateAdvAlertRequest
import com.zalveria.android.feature.alert.advanced.data.model.CreateAdvAlertResponse
import com.zalveria.android.feature.alert.advanced.data.model.UpdateAdvAlertRequest
import com.zalveria.android.feature.alert.advanced.data.model.UpdateAdvAlertResponse
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto

class ApiPostAdvAlert(
    private val client: AlertWebSocketRepository,
    private val alert: AdvAlertDto,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kind 0 creates the alert and returns the cast reply as it is. Any other kind updates the
     * alert and maps the reply further. A token that is not a String fails the cast with
     * ClassCastException.
     */
    override fun invoke(token: Any?): Any? = when (kind) {
        0 -> client.wsRequestService.send(
            CreateAdvAlertRequest(token as String, alert),
        ).cast(CreateAdvAlertResponse::class.java)

        else -> {
            val response = client.wsRequestService.send(
                UpdateAdvAlertRequest(token as String, alert),
            ).cast(UpdateAdvAlertResponse::class.java)
            // Only the update reply goes through RetryPolicy.UPDATE_RESPONSE_MAPPER before it is
            // returned; the create branch has no such step.
            RxMapHelpers.mapChecked(response, RxFunctionAdapter(RetryPolicy.UPDATE_RESPONSE_MAPPER, 0), "map(...)")
        }
    }
}
