/*
 * Disconnects the session for a topic by running the fk2 block inside supervisorScope and handing
 * it the topic, both callbacks and this use case. A failing child coroutine in that scope does not
 * cancel the others.
 */
package unnamed

import com.valtatix.android.internal.common.model.type.RelayJsonRpcInteractorInterface
import com.valtatix.foundation.util.Logger
import com.valtatix.sign.engine.use_case.calls.DisconnectSessionUseCaseInterface
import kotlinx.coroutines.supervisorScope

class DisconnectSessionUseCase(
    private val jsonRpcInteractor: RelayJsonRpcInteractorInterface,
    private val sessionStorageRepository: ProfileStore,
    private val logger: Logger
) : DisconnectSessionUseCaseInterface {
    override suspend fun disconnect(topic: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        supervisorScope(fk2(this, topic, onError, onSuccess, null))
    }
}
