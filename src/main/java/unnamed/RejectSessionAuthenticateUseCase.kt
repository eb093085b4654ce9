/*
 * Rejects a pending session-authenticate request by id inside a supervisor scope. It first looks
 * up the pending request. If one is found, it passes that request, the rejection reason, both
 * callbacks and every injected dependency to rejectPendingRequest.
 */
package unnamed

import com.valtatix.android.internal.common.crypto.kmr.KeyManagementRepository
import com.valtatix.android.internal.common.json_rpc.domain.link_mode.LinkModeJsonRpcInteractorInterface
import com.valtatix.android.internal.common.model.type.RelayJsonRpcInteractorInterface
import com.valtatix.android.internal.common.storage.verify.VerifyContextStorageRepository
import com.valtatix.android.pulse.domain.InsertEventUseCase
import com.valtatix.foundation.util.Logger
import com.valtatix.sign.engine.use_case.calls.RejectSessionAuthenticateUseCaseInterface
import kotlinx.coroutines.supervisorScope

class RejectSessionAuthenticateUseCase(
    val jsonRpcInteractor: RelayJsonRpcInteractorInterface,
    val getPendingSessionAuthenticateRequest: SubscriptionHandler,
    val crypto: KeyManagementRepository,
    val verifyContextStorageRepository: VerifyContextStorageRepository,
    val linkModeJsonRpcInteractor: LinkModeJsonRpcInteractorInterface,
    val insertEventUseCase: InsertEventUseCase,
    val clientId: String,
    val logger: Logger
) : RejectSessionAuthenticateUseCaseInterface {

    override suspend fun rejectSessionAuthenticate(
        id: Long,
        reason: String,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) = supervisorScope {
        // A null lookup result returns from supervisorScope at once, so rejectPendingRequest is
        // not called; the lookup itself receives onFailure. The supervisor scope stops a failing
        // child coroutine from cancelling its siblings.
        rejectPendingRequest(
            request = getPendingSessionAuthenticateRequest(id, onFailure) ?: return@supervisorScope,
            jsonRpcInteractor = jsonRpcInteractor,
            crypto = crypto,
            verifyContextStorageRepository = verifyContextStorageRepository,
            linkModeJsonRpcInteractor = linkModeJsonRpcInteractor,
            insertEventUseCase = insertEventUseCase,
            clientId = clientId,
            logger = logger,
            errorReason = reason,
            onFailure = onFailure,
            onSuccess = onSuccess
        )
    }
}
