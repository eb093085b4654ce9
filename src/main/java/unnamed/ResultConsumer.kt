/*
 * Consumes one result and routes it by kind: 0 forwards a user resource to an emitter, 1 passes it
 * to a user manager's callback and persists its user, and any other kind updates an app lifecycle
 * controller from a socket model. target is cast to the type that its kind expects.
 */
package unnamed

import com.zalveria.android.feature.user.core.domain.PersistentUserModelStorage
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource

class ResultConsumer(@JvmField val target: Any?, @JvmField val kind: Int) : ResultCallback {

    override fun accept(v: Any) {
        return when (kind) {
            0 -> {
                (target as FlowEmitter).onNext(v as Resource<UserModel?>?)
                Unit
            }

            1 -> {
                (target as UserManager).run {
                    val resource = v as Resource<UserModel?>
                    // The callback sees the resource before storage is updated; a resource with
                    // null data stores null.
                    this.callback.accept(resource)
                    val storage =
                        (this.lazyStore as Lazy<PersistentUserModelStorage?>).value as PersistentUserModelStorage
                    storage.user = resource.data as UserModel?
                }
                Unit
            }

            else -> {
                (target as AppLifecycleController).run {
                    val socketInfo =
                        (v as WebSocketModel)
                    val sessionId = socketInfo.sessionId
                    val webSocketState = socketInfo.webSocketState

                    this.nextRequestId.set(sessionId)

                    val stateRelay =
                        this@run.stateRelay

                    val eventRelay =
                        this@run.eventRelay
                    val newMessage = socketInfo.latestResponse
                    val eventRelayValue = eventRelay.value
                    // Only new, non-null responses are emitted, so a repeated socket model does
                    // not resend the same message.
                    if (newMessage != null && newMessage != eventRelayValue) {
                        eventRelay.onNext(newMessage)
                    }

                    val connectedState = webSocketState.value as SocketConnectionState
                    val currentState = stateRelay.value
                    // State is emitted only when it changes, so subscribers do not see the same
                    // connection state twice in a row.
                    if (connectedState != currentState) {
                        stateRelay.onNext(webSocketState.value as SocketConnectionState)
                    }
                }
                Unit
            }
        }
    }
}
