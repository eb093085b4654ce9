/*
 * Checks that a requested session update is allowed before reporting success. The session for the
 * topic must exist, be controlled by this client and be acknowledged. The proposed namespaces must
 * pass format checks and cover every required namespace, method and event. Checks run in a fixed
 * order: the first failure is logged and thrown, then caught by sessionUpdate and handed to
 * onFailure.
 */
package unnamed

import com.valtatix.android.internal.common.exception.CannotFindSequenceForTopic
import com.valtatix.android.internal.common.model.type.RelayJsonRpcInteractorInterface
import com.valtatix.foundation.util.Logger
import com.valtatix.sign.common.exceptions.InvalidNamespaceException
import com.valtatix.sign.common.exceptions.NotSettledSessionException
import com.valtatix.sign.common.exceptions.UnauthorizedPeerException
import com.valtatix.sign.engine.use_case.calls.SessionUpdateUseCaseInterface
import kotlinx.coroutines.supervisorScope

internal class SessionUpdateUseCase(
    private val jsonRpcInteractor: RelayJsonRpcInteractorInterface,
    private val sessionStorageRepository: ProfileStore,
    private val logger: Logger
) : SessionUpdateUseCaseInterface {

    override suspend fun sessionUpdate(
        sessionTopic: String,
        namespaces: Map<String, Namespace.Session>,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ): Unit = supervisorScope {
        // The catch turns any Exception from validation, or from onSuccess itself, into an
        // onFailure call, so nothing is rethrown to the caller.
        try {
            validateNamespaces(sessionTopic, namespaces)
            onSuccess()
        } catch (e: Exception) {
            onFailure(e)
        }
    }

    private fun validateNamespaces(sessionTopic: String, namespaces: Map<String, Namespace.Session>) {
        // Existence is checked first, so getSession below is only called for a known topic.
        if (!sessionStorageRepository.hasSession(Topic(sessionTopic))) {
            logger.error("Sending session update error: cannot find sequence for topic: $sessionTopic")
            throw CannotFindSequenceForTopic("Cannot find sequence for given topic: $sessionTopic")
        }

        val sequence = sessionStorageRepository.getSession(Topic(sessionTopic))

        // Only the controller side may update, and a session where this client isn't the
        // controller is rejected before any namespace check.
        if (!sequence.isSelfController) {
            logger.error("Sending session update error: unauthorized peer")
            throw UnauthorizedPeerException("The update() was called by the unauthorized peer. Must be called by controller client.")
        }

        if (!sequence.isAcknowledged) {
            logger.error("Sending session update error: session is not acknowledged")
            throw NotSettledSessionException("Session is not acknowledged, topic: $sessionTopic")
        }

        // The incoming map is converted by SessionMetaMerger, and all later checks use the
        // converted namespaces, while the requirements come from the stored session.
        val sessionNamespaces = SessionMetaMerger.toSessionNamespaces(namespaces)
        val requiredNamespaces = sequence.requiredNamespaces

        val sessionNamespacesKeys = sessionNamespaces.keys
        val requiredNamespacesKeys = requiredNamespaces.keys

        // An empty map fails here, ahead of the format checks that follow.
        if (sessionNamespaces.isEmpty()) {
            val exception = InvalidNamespaceException("Session namespaces MUST not be empty")
            logger.error("Sending session update error: invalid namespaces $EmptyNamespaces")

            throw exception
        }

        // The format checks go from namespace ids, to chains (non-empty, CAIP-2, inside their
        // matching namespace), to accounts (CAIP-10, matching namespace). Each logs a typed error
        // value and throws InvalidNamespaceException with its own message.
        if (!NamespaceValidator.hasValidNamespaceIds(sessionNamespaces)) {
            val exception = InvalidNamespaceException("Invalid namespace id format")
            logger.error("Sending session update error: invalid namespaces $InvalidNamespaceIdFormat")

            throw exception
        }

        if (!NamespaceValidator.hasNonEmptyChains(sessionNamespaces)) {
            val exception = InvalidNamespaceException("Chains must not be empty")
            logger.error("Sending session update error: invalid namespaces ${InvalidChains("Chains must not be empty", 6)}")

            throw exception
        }

        if (!NamespaceValidator.areChainsCaip2Compliant(sessionNamespaces)) {
            val exception = InvalidNamespaceException("Chains must be CAIP-2 compliant")
            logger.error("Sending session update error: invalid namespaces ${InvalidChains("Chains must be CAIP-2 compliant", 6)}")

            throw exception
        }

        if (!NamespaceValidator.areChainsInMatchingNamespace(sessionNamespaces)) {
            val exception = InvalidNamespaceException("Chains must be defined in matching namespace")
            logger.error("Sending session update error: invalid namespaces ${InvalidChains("Chains must be defined in matching namespace", 6)}")

            throw exception
        }

        if (!NamespaceValidator.areAccountsCaip10Compliant(sessionNamespaces)) {
            val exception = InvalidNamespaceException("Accounts must be CAIP-10 compliant")
            logger.error("Sending session update error: invalid namespaces ${InvalidAccounts("Accounts must be CAIP-10 compliant", 6)}")

            throw exception
        }

        if (!NamespaceValidator.areAccountsInMatchingNamespace(sessionNamespaces)) {
            val exception = InvalidNamespaceException("Accounts must be defined in matching namespace")
            logger.error("Sending session update error: invalid namespaces ${InvalidAccounts("Accounts must be defined in matching namespace", 6)}")

            throw exception
        }

        // Extra namespaces are allowed, but every required key must appear: required {eip155} with
        // update {eip155, cosmos} passes, while update {cosmos} alone fails.
        if (!sessionNamespacesKeys.containsAll(requiredNamespacesKeys)) {
            logger.error("Sending session update error: invalid namespaces $UnapprovedNamespaces")

            throw InvalidNamespaceException("All required namespaces must be approved")
        }

        // Methods are gathered from all update namespaces and from all required namespaces, then
        // compared by areAllMethodsApproved.
        if (!NamespaceValidator.areAllMethodsApproved(
                requestMethods = NamespaceValidator.allMethods(sessionNamespaces),
                requiredMethods = NamespaceValidator.allMethods(requiredNamespaces)
            )
        ) {
            logger.error("Sending session update error: invalid namespaces $UnapprovedMethods")

            throw InvalidNamespaceException("All required namespaces must be approved: not all methods are approved")
        }

        // Events follow the same pattern as the methods check; passing it returns normally, which
        // lets sessionUpdate call onSuccess.
        if (!NamespaceValidator.areAllEventsApproved(
                requestEvents = NamespaceValidator.allEvents(sessionNamespaces),
                requiredEvents = NamespaceValidator.allEvents(requiredNamespaces)
            )
        ) {
            logger.error("Sending session update error: invalid namespaces $UnapprovedEvents")

            throw InvalidNamespaceException("All events must be approved: not all events are approved")
        }
    }
}
