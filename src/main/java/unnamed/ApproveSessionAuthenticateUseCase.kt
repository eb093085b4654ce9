/*
 * Approves a session-authenticate request by passing the request id, the Cacao list and both
 * callbacks to an ApproveSessionAuthenticateBlock that runs inside supervisorScope. The class
 * itself only holds collaborators: relay and link-mode interactors, key management, a Cacao
 * verifier, storage repositories, telemetry and event use cases, and the client id. All of them
 * are public vals, and the block receives this instance, so it reaches every collaborator through
 * these properties.
 */
package unnamed

import com.valtatix.android.internal.common.crypto.kmr.KeyManagementRepository
import com.valtatix.android.internal.common.json_rpc.domain.link_mode.LinkModeJsonRpcInteractorInterface
import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.type.RelayJsonRpcInteractorInterface
import com.valtatix.android.internal.common.signing.cacao.CacaoVerifier
import com.valtatix.android.internal.common.storage.metadata.MetadataStorageRepositoryInterface
import com.valtatix.android.internal.common.storage.verify.VerifyContextStorageRepository
import com.valtatix.android.pulse.domain.InsertEventUseCase
import com.valtatix.android.pulse.domain.InsertTelemetryEventUseCase
import com.valtatix.foundation.util.Logger
import com.valtatix.sign.engine.use_case.calls.ApproveSessionAuthenticateUseCaseInterface

import kotlinx.coroutines.supervisorScope

internal class ApproveSessionAuthenticateUseCase(
    val jsonRpcInteractor: RelayJsonRpcInteractorInterface,
    val getPendingSessionAuthenticateRequest: GetPendingSessionAuthenticateRequest,
    val crypto: KeyManagementRepository,
    val cacaoVerifier: CacaoVerifier,
    val verifyContextStorageRepository: VerifyContextStorageRepository,
    val logger: Logger,
    val metadataStorageRepository: MetadataStorageRepositoryInterface,
    val selfAppMetaData: AppMetaData,
    val sessionStorageRepository: ProfileStore,
    val insertTelemetryEventUseCase: InsertTelemetryEventUseCase,
    val insertEventUseCase: InsertEventUseCase,
    val clientId: String,
    val linkModeJsonRpcInteractor: LinkModeJsonRpcInteractorInterface
) : ApproveSessionAuthenticateUseCaseInterface {
    /**
     * The function returns Unit, so any outcome reaches the caller only through onSuccess or
     * onFailure. It suspends until the block and every coroutine it starts have finished.
     */
    override suspend fun approveSessionAuthenticate(id: Long, auths: List<Cacao>, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        // With supervisorScope, a failing child coroutine does not cancel its siblings or the
        // scope. The trailing null is passed to the block as it stands.
        supervisorScope(ApproveSessionAuthenticateBlock(this, id, onFailure, auths, onSuccess, null))
    }

}
