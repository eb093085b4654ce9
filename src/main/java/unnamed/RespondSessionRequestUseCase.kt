/*
 * Sends a response to a session request and manages a queue of pending requests.
 * respondSessionRequest runs RespondSessionRequestBlock inside a supervisorScope, passing this use
 * case so the block can call back into it. deleteRequestAndEmit drops a request's verify context
 * and its queued entry. It then emits the first unexpired remaining request on events. The queue
 * is SessionRequestQueue.pending, read the same way by every instance.
 */
package unnamed

import com.valtatix.android.internal.common.JsonRpcResponse
import com.valtatix.android.internal.common.json_rpc.domain.link_mode.LinkModeJsonRpcInteractorInterface
import com.valtatix.android.internal.common.model.Expiry
import com.valtatix.android.internal.common.model.type.RelayJsonRpcInteractorInterface
import com.valtatix.android.internal.common.storage.metadata.MetadataStorageRepositoryInterface
import com.valtatix.android.internal.common.storage.verify.VerifyContextStorageRepository
import com.valtatix.android.internal.utils.CoreValidator
import com.valtatix.android.pulse.domain.InsertEventUseCase
import com.valtatix.foundation.util.Logger
import com.valtatix.sign.engine.use_case.calls.RespondSessionRequestUseCaseInterface
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.supervisorScope

class RespondSessionRequestUseCase(
    @JvmField val jsonRpcInteractor: RelayJsonRpcInteractorInterface,
    @JvmField val sessionStorageRepository: SessionStorageRepository,
    @JvmField val getPendingJsonRpcHistoryEntryByIdUseCase: PendingHistoryEntryLookup,
    @JvmField val linkModeJsonRpcInteractor: LinkModeJsonRpcInteractorInterface,
    @JvmField val logger: Logger,
    @JvmField val verifyContextStorageRepository: VerifyContextStorageRepository,
    @JvmField val metadataStorageRepository: MetadataStorageRepositoryInterface,
    @JvmField val insertEventUseCase: InsertEventUseCase,
    @JvmField val clientId: String,
    @JvmField val pendingRequestStore: PendingRequestStore
) : RespondSessionRequestUseCaseInterface {
    /**
     * With no replay or buffer, emit suspends until every subscriber has received the value, and a
     * value emitted with no subscribers is dropped.
     */
    @JvmField
    val mutableEvents = MutableSharedFlow<PendingSessionRequest>()
    override val events: SharedFlow<PendingSessionRequest> = mutableEvents.asSharedFlow()

    override suspend fun respondSessionRequest(
        topic: String,
        response: JsonRpcResponse,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // supervisorScope keeps a failing child from cancelling its siblings or the calling scope.
        supervisorScope(
            RespondSessionRequestBlock(topic, this, response, onError, onSuccess, null)
        )
    }

    suspend fun deleteRequestAndEmit(requestId: Long) {
        // The verify context is removed even when no queued request has this id.
        verifyContextStorageRepository.delete(requestId)

        // Only the first entry whose payload id matches is removed.
        SessionRequestQueue.pending.firstOrNull { it.request.payload.id == requestId }?.let { request ->
            SessionRequestQueue.pending.remove(request)
        }

        // Emit the next queued request that has not expired yet
        if (SessionRequestQueue.pending.isNotEmpty()) {
            SessionRequestQueue.pending.firstOrNull {
                // A request with no expiry is never treated as expired.
                val expiry: Expiry? = it.request.expiry
                expiry == null || !CoreValidator.isExpired(expiry)
            }?.let {
                // Emitting does not take the entry out of the queue.
                mutableEvents.emit(it)
            }
        }
    }
}
