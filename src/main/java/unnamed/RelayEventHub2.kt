/*
 * Keeps the relay JSON-RPC interactor, the session store and a logger together with a shared
 * stream of Relay events. Producers emit into eventFlow, and subscribers collect from the
 * read-only events view.
 */
package unnamed

import com.valtatix.android.internal.common.model.type.RelayJsonRpcInteractorInterface
import com.valtatix.foundation.util.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class RelayEventHub(
    val jsonRpcInteractor: RelayJsonRpcInteractorInterface,
    val sessionStorageRepository: SessionStorageRepository,
    val logger: Logger,
) {
    /**
     * With no replay or buffer, an event emitted while nothing is collecting is lost.
     */
    val eventFlow = MutableSharedFlow<Relay>()
    val events: SharedFlow<Relay> = eventFlow.asSharedFlow()
}
