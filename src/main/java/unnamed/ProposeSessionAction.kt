/*
 * Proposes a sign session for a ProposalRequest. It converts the request's namespaces, pairing and
 * cacao headers and passes them to the engine's propose-session use case, leaving session
 * properties, optional namespaces and scoped properties null. It reports the outcome through the
 * supplied callbacks. On success, the returned required and optional namespaces are mapped into a
 * ProposalResponse that also carries the original proposal.
 */
package unnamed

import com.valtatix.android.pairing.model.mapper.toPairing
import com.valtatix.sign.client.e

internal class ProposeSessionAction(
    private val signClient: e,
    private val proposal: ProposalRequest,
    private val onSuccess: (ProposalResponse) -> Unit,
    private val onFailure: (ErrorResult) -> Unit,
) {
    private val signEngine
        get() = signClient.signEngine

    suspend fun proposeSession() {
        try {
            val sessionProperties: Map<String, String>? = null
            val namespaces = proposal.namespaces?.toSessionNamespaces()
            val pairing = proposal.pairing.toPairing()
            val optionalNamespaces = null
            val scopedProperties = null
            val cacaoHeaders = proposal.cacaoHeaders?.map {
                it.toCacaoHeader()
            }

            signEngine.proposeSessionUseCase.proposeSession(
                sessionProperties = sessionProperties,
                namespaces = namespaces,
                optionalNamespaces = optionalNamespaces,
                scopedProperties = scopedProperties,
                pairing = pairing,
                cacaoHeaders = cacaoHeaders,
                onSuccess = {
                    onSuccess.invoke(
                        ProposalResponse(
                            it.namespaces.toNamespaces(),
                            it.optionalNamespaces.toNamespaces(),
                            proposal
                        )
                    )
                },
                onFailure = { error ->
                    onFailure(ErrorResult(error))
                }
            )
        } catch (e: Exception) {
            // Failures thrown synchronously during conversion or the call reach onFailure rather
            // than the caller.
            onFailure(ErrorResult(e))
        }
    }
}
