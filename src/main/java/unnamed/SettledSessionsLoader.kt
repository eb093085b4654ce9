/*
 * Reads every stored session and maps each one to a session value with its peer metadata. It drops
 * sessions that have no expiry or have expired, and keeps those whose topic matches a settled
 * session. Each survivor is then emitted through the cache in its own coroutine on the shared
 * scope. Any exception while reading, mapping or filtering is logged and ends the load before
 * anything is emitted.
 */
package unnamed

import com.valtatix.android.internal.common.model.AppMetaDataType
import com.valtatix.android.internal.common.scope
import com.valtatix.android.internal.utils.CoreValidator
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class SettledSessionsLoader(private val cache: ExpiryCache) {
    suspend fun load() {
        try {
            val sessions = supervisorScope { cache.sessionStorage.getAllSessions() }
            val validSessions = sessions
                .map { session ->
                    SessionMapper.toSessionVO(session, cache.sessionRepository.getByTopicAndType(session.topic, AppMetaDataType.PEER))
                }
                .filter { session ->
                    val expiry = session.expiry
                    // A null expiry counts as invalid, so sessions without one are always dropped.
                    expiry != null && !CoreValidator.isExpired(expiry)
                }

            val settledSessions = mutableListOf<SettledSessionVO>()
            validSessions
                .forEach { session ->
                    // Keep only sessions that are also known as settled
                    val isSettled = try {
                        // The settled list is fetched again for each session. A failure is logged
                        // and counts only this session as not settled; the other sessions are
                        // still checked.
                        cache.getSessionsUseCase.getListOfSettledSessions()
                            .firstOrNull { settledSession -> settledSession.topic.value == session.topic } != null
                    } catch (e: Exception) {
                        cache.logger.error(e)
                        false
                    }
                    if (isSettled) {
                        settledSessions.add(session)
                    }
                }

            settledSessions.forEach { session ->
                scope.launch {
                    cache.emitSettledSession(session)
                }
            }
        } catch (e: Exception) {
            cache.logger.error(e)
        }
    }
}
