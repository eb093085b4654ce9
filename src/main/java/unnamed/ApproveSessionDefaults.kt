/*
 * Forwards a session approval to the supplied use-case interface, giving null and no-op defaults
 * so that callers need pass only the topic and namespaces.
 */
package unnamed

import com.valtatix.sign.engine.use_case.calls.ApproveSessionUseCaseInterface

object ApproveSessionDefaults {

    suspend fun approve(
        asuci: ApproveSessionUseCaseInterface,
        topic: String,
        namespaces: Map<String, Namespace.Session>,
        optionalNamespaces: Map<String, Namespace.Session>? = null,
        sessionProperties: Map<String, String>? = null,
        requests: ProposalRequestsResponses? = null,
        onSuccess: () -> Unit = ::noOp,
        onError: (Throwable) -> Unit = ::ignoreError,
    ) = asuci.approve(topic, namespaces, optionalNamespaces, sessionProperties, requests, onSuccess, onError)

    fun noOp() {
        // NOOP
    }

    /**
     * Default error callback: the Throwable is discarded, so a failed approval goes unreported
     * unless onError is given.
     */
    fun ignoreError(@Suppress("UNUSED_PARAMETER") error: Throwable) {
        // Ignore the error
    }
}
