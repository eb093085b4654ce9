/*
 * Failure callback for two wallet-connect sends, chosen by id. It removes the pending request for
 * the topic, logs which send failed, and completes the deferred with a failed Result. Anyone
 * waiting on it then resumes with that error rather than waiting forever.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred

class ErrorHandlerLambda(
    val walletConnect2Repository: WalletConnect2Repository,
    val topic: RequestFilter,
    val deferred: CompletableDeferred<Result<Any?>>,
    val id: Int,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        when (id) {
            0 -> {
                walletConnect2Repository.client.removeRequest(topic)
                walletConnect2Repository.logger.error("Failed to send a session proposal as a fallback: $error")
                deferred.complete(Result.failure(error))
            }
            else -> {
                walletConnect2Repository.client.removeRequest(topic)
                walletConnect2Repository.logger.error("Failed to send a auth request: $error")
                deferred.complete(Result.failure(error))
            }
        }
    }
}
