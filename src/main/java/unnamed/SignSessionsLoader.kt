/*
 * Reads the sign engine's stores and maps stored records into client models: settled sessions,
 * verify contexts, pending authenticate requests and session proposals. Each method is one suspend
 * read plus a map, so results follow the store's order and an empty store gives an empty list.
 */
package unnamed

import com.valtatix.android.utils.toClient
import com.valtatix.sign.client.SignProtocol
import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams

class SignSessionsLoader(private val signClient: SignProtocol) {

    suspend fun loadSettledSessions(): List<Session> {
        val settledSessionStore = signClient.signEngine.settledSessionStore
        val listOfSettledSessions = settledSessionStore.getListOfSettledSessions()
        return listOfSettledSessions.map { it.toSessionProposal() }
    }

    suspend fun loadVerifyContexts(): List<VerifyContext> {
        return signClient.signEngine.verifyContextStore.getListOfVerifyContexts().map { it.toVerificationDetails() }
    }

    suspend fun loadPendingAuthenticateRequests(): List<Request> {
        val angular = signClient.signEngine.authenticateStore.getPendingAuthenticateRequests().map { requestVO ->
            val params = requestVO.params as SignParams.SessionAuthenticateParams
            val requester = params.requester
            val participant = Participant(requester.publicKey, requester.metadata.toClient())
            val payload = params.authPayload
            // Copies all twelve payload fields positionally, so this order must match the
            // ActivitiesFilterRequest constructor.
            val payloadParams = ActivitiesFilterRequest(
                payload.chains,
                payload.domain,
                payload.nonce,
                payload.aud,
                payload.type,
                payload.nbf,
                payload.exp,
                payload.iat,
                payload.statement,
                payload.requestId,
                payload.resources,
                payload.signatureTypes,
            )
            // Combines the record id and topic string with the requester participant, the copied
            // payload and the params' expiry timestamp.
            Request(
                requestVO.id,
                requestVO.topic.value,
                participant,
                payloadParams,
                params.expiryTimestamp,
            )
        }
        return angular
    }

    suspend fun loadSessionProposals(): List<Session> {
        val sessionProposals = signClient.signEngine.proposalStore.getSessionProposals()
        return sessionProposals.map { it.toSessionDetails() }
    }
}
