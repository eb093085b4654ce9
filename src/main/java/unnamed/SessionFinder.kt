/*
 * Suspending lookup by topic. Variant 0 returns the first settled session, converted to a
 * proposal, or null if no session has that topic. Other variants return the topic's pending
 * requests as pairing details.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SessionFinder(
    val signClient: com.valtatix.sign.client.e,
    val topic: String,
    val variant: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? = when (variant) {
        0 -> findSessionProposal()
        else -> findPairProposal()
    }

    internal suspend fun findSessionProposal() = signClient.signEngine.run {
        sessionsProvider.getListOfSettledSessions().map {
            it.toSessionProposal()
        }.firstOrNull { it.topic == this@SessionFinder.topic }
    }

    internal suspend fun findPairProposal() = signClient.signEngine.run {
        pendingRequestsRepository.getPendingSessionRequests(Topic(this@SessionFinder.topic)).map {
            it.toPairingDetails()
        }
    }
}
