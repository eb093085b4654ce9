package unnamed

import com.valtatix.android.internal.utils.CoreValidator

/**
 * Collects expired pairs and sessions and emits events.
 *
 * - Iterates over expiry repository entries and checks if they are expired
 * - If expired, removes expiry entry and deletes the corresponding request from RPC storage
 * - Expired sessions are deleted from RPC storage as well
 * - Emits [ExpiredPairEvent] / [ExpiredPairsEvent] for every expired item
 * - Any failure is passed to the error reporter
 */
internal class ExpiredPairsCollector(
    private val owner: ExpiryCache
) {
    /**
     * Entries without an expiry are skipped and never removed. Any exception stops the whole pass,
     * so later expired entries wait for the next run.
     */
    suspend fun collectExpiredEntries() {
        try {
            for (pair in owner.expiryRepository.getAllEntries()) {
                val expiry = pair.expiry ?: continue
                if (!CoreValidator.isExpired(expiry)) continue

                // The expiry entry is removed before the RPC record is deleted and the event
                // emitted; if a later step throws, the entry is already gone and will not be
                // retried.
                owner.expiryRepository.remove(pair.key)
                owner.rpcStorage.deletePairing(pair.rpcId)
                owner.events.emit(ExpiredPairEvent(pair.pairingTopic.value, pair.key))
            }
        } catch (exception: Exception) {
            owner.errorReporter.error(exception)
        }
    }

    suspend fun collectExpiredSessions() {
        try {
            for (session in owner.getSessions()) {
                val expiry = session.expiry ?: continue
                if (!CoreValidator.isExpired(expiry)) continue

                // Sessions are not removed from any expiry repository here, only their RPC record
                // is deleted.
                owner.rpcStorage.deletePairing(session.rpcId)
                owner.events.emit(ExpiredPairsEvent(session.topic.value, session.rpcId))
            }
        } catch (exception: Exception) {
            owner.errorReporter.error(exception)
        }
    }
}
