/*
 * Acts as a function that takes a token, builds an alert status update request for the stored ids
 * and status, and sends it through the owner's wsRequestService. Kind 0 builds the advanced-alert
 * request, and every other kind builds the plain one. The reply stream is cast to the matching
 * response class and returned as Any, so callers must cast it back.
 */
package unnamed

import com.zalveria.android.feature.alert.advanced.data.model.UpdateAdvAlertsStatusRequest
import com.zalveria.android.feature.alert.advanced.data.model.UpdateAdvAlertsStatusResponse
import com.zalveria.android.feature.alert.data.event.UpdateAlertsStatusRequest
import com.zalveria.android.feature.alert.data.event.UpdateAlertsStatusResponse
import com.zalveria.android.model.enums.AlertStatus

internal class UpdateAlertsStatusFunction: (String) -> Any {
    constructor(
        owner: AlertWebSocketRepository,
        ids: ArrayList<Any?>,
        status: AlertStatus,
        kind: Int,
    ) {
        this.kind = kind
        this.owner = owner
        this.ids = ids
        this.status = status
    }

    /**
     * Only 0 selects the advanced request; every other value, including negatives, selects the
     * plain request.
     */
    private val kind: Int
    private val owner: AlertWebSocketRepository
    private val ids: ArrayList<Any?>
    private val status: AlertStatus
    override fun invoke(token: String): Any {
        when (kind) {
            0 -> {
                val request = UpdateAdvAlertsStatusRequest(
                    token = token,
                    data = UpdateAdvAlertsStatusRequest.Data(
                        ids = ids,
                        status = status,
                    ),
                )
                // cast makes the stream fail with ClassCastException if the service emits anything
                // other than the expected response type.
                return owner.wsRequestService
                    .send(request)
                    .cast(UpdateAdvAlertsStatusResponse::class.java)
            }
            else -> {
                return owner.wsRequestService
                    .send(
                        request = UpdateAlertsStatusRequest(
                            token = token,
                            alertIds = ids,
                            status = status,
                        )
                    )
                    .cast(UpdateAlertsStatusResponse::class.java)
            }
        }
    }
}
