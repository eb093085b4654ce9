/*
 * Pings a session topic only after storage yields both a proposal public key and settled peer
 * metadata for it; if either lookup returns null the call returns without invoking onSuccess or
 * onError.
 */
package unnamed

import com.valtatix.android.internal.common.model.type.RelayJsonRpcInteractorInterface
import com.valtatix.foundation.util.Logger
import com.valtatix.sign.engine.use_case.calls.PingUseCaseInterface
import kotlinx.coroutines.supervisorScope
import kotlin.time.Duration

internal class PingUseCase(
    private val jsonRpcInteractor: RelayJsonRpcInteractorInterface,
    private val sessionStorageRepository: ProfileStore,
    private val logger: Logger
): PingUseCaseInterface {

    override suspend fun ping(topic: String, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit, timeout: Duration) {
        // supervisorScope lets a failed child coroutine fail without cancelling this scope.
        supervisorScope {
            sessionStorageRepository.getSessionProposalPublicKeyByTopic(topic)?.let { publicKey ->
                sessionStorageRepository.getSessionSettledPeerDappMetaDataByTopic(topic)?.let { metadata ->
                    pingInSupervisor(topic, onError, timeout, onSuccess)
                }
            }
        }
    }
}
