/*
 * Approves a session by running SessionApprovalBlock inside a supervisorScope, handing it this
 * approver and every argument. All of the approval work, including the success and failure
 * callbacks, happens in that block. The constructor only stores dependencies: relay interactor,
 * key repository, session, proposal, metadata and verify-context storage, the app's own metadata,
 * telemetry use case and logger. approve returns when the scope's children finish.
 */
package unnamed

import com.valtatix.android.internal.common.crypto.kmr.KeyManagementRepository
import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.type.RelayJsonRpcInteractorInterface
import com.valtatix.android.internal.common.storage.metadata.MetadataStorageRepositoryInterface
import com.valtatix.android.internal.common.storage.verify.VerifyContextStorageRepository
import com.valtatix.android.pulse.domain.InsertTelemetryEventUseCase
import com.valtatix.foundation.util.Logger
import com.valtatix.sign.engine.use_case.calls.ApproveSessionUseCaseInterface
import kotlinx.coroutines.supervisorScope

internal class SessionApprover(
        private val jsonRpcInteractor: RelayJsonRpcInteractorInterface,
        private val crypto: KeyManagementRepository,
        private val sessionStorageRepository: ProfileStore,
        private val proposalStorageRepository: ExpiryRepository,
        private val metadataStorageRepository: MetadataStorageRepositoryInterface,
        private val verifyContextStorageRepository: VerifyContextStorageRepository,
        private val selfAppMetaData: AppMetaData,
        private val insertEventUseCase: InsertTelemetryEventUseCase,
        private val logger: Logger
) : ApproveSessionUseCaseInterface {

    override suspend fun approve(
            proposerPublicKey: String,
            namespaces: Map<String, Namespace.Session>,
            sessionProperties: Map<String, String>?,
            customProperties: Map<String, String>?,
            proposalResponses: ProposalResponses?,
            onSuccess: () -> Unit,
            onFailure: (Throwable) -> Unit,
    ) {
        // A failing child coroutine here does not cancel its siblings or the caller's scope.
        supervisorScope {
            // The block takes custom properties before session properties and onFailure before
            // onSuccess, the reverse of approve's parameter order.
            SessionApprovalBlock(
                this@SessionApprover,
                proposerPublicKey,
                namespaces,
                customProperties,
                sessionProperties,
                proposalResponses,
                onFailure,
                onSuccess
            )
        }
    }
}
