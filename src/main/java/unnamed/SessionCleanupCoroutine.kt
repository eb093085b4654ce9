/*
 * Coroutine body that tidies up stored sessions and then starts a follow-up engine task.
 */
package unnamed

import com.valtatix.android.internal.common.scope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionCleanupCoroutine(
    val engine: SignViewModel,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {

    // Variant 0 drops expired sessions and resubscribes to the valid ones; any other variant only starts the follow-up task.
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (variant) {
            0 -> {
                val sessionStorageRepository = engine.sessionStorageRepository
                try {
                    // partition puts the sessions whose expiry is not valid into the first list,
                    // so the order of the destructured pair matters.
                    val (expiredSessions, validSessions) = sessionStorageRepository.getSessions().partition { session ->
                        !LoopEffect.isValid(session.expiry)
                    }

                    expiredSessions.map { it.topic }.forEach { topic ->
                        runCatching {
                            engine.keyManagementRepository.removeKeys(topic.value)
                        }.onFailure {
                            engine.logger.error(it)
                        }
                        sessionStorageRepository.deleteSession(topic)
                    }
                    engine.relayInteractor.subscribeToTopics(
                        validSessions.map { it.topic.value },
                        onFailure = SubscriptionErrorHandler(engine, 1)
                    )
                } catch (e: Exception) {
                    scope.launch(block = SessionErrorEmitter(engine, e, 2))
                }
                // This runs whether or not the cleanup above failed.
                scope.launch(block = EngineTask(engine, 1))
            }
            else -> scope.launch(block = EngineTask(engine, 0))
        }
    }
}
