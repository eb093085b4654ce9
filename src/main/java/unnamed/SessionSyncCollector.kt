/*
 * Starts an engine's relay subscriptions and replays its pending requests. startSync runs a
 * supervisor-scoped block, then launches collectors for the client sync and peer response flows
 * and stores their jobs on the engine. A repeat call therefore leaves running collectors alone.
 * loadPendingRequests passes the crypto service's key values to the interactor and reports any
 * exception through an emitter launched in the shared scope.
 */
package unnamed

import com.valtatix.android.internal.common.scope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SessionSyncCollector(private val engine: ExpiryCache) {

    suspend fun startSync() {
        val interactorSync = engine.interactor
        supervisorScope(block = WalletCoroutine(9, engine, null))
        // Each relay flow is collected at most once per engine
        if (engine.clientSyncJob == null) {
            engine.clientSyncJob = FlowAdapter(interactorSync.clientSyncJsonRpc, 16).onEach(SignRequestCoroutine(engine, null, 1)).launchIn(scope)
        }
        if (engine.peerResponseJob == null) {
            engine.peerResponseJob = FlowAdapter(interactorSync.peerResponse, 17).onEach(SignRequestCoroutine(engine, null, 2)).launchIn(scope)
        }
    }

    suspend fun loadPendingRequests() {
        val interactorSync = engine.interactor
        try {
            val keyValues = engine.cryptoService.getKeyValues().map { it }
            interactorSync.pendingRequestsDao(keyValues, callback = SessionCallback(engine, 2))
        } catch (e: Exception) {
            // Launched rather than thrown, so the caller never sees the failure.
            scope.launch(
                block = SessionErrorEmitter(engine, e, null, 1)
            )
        }
    }
}
