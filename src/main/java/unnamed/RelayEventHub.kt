/*
 * Holds a relay interactor, a profile store and a logger, and exposes a read-only shared flow of
 * untyped events.
 */
package unnamed

import com.valtatix.android.internal.common.model.type.RelayJsonRpcInteractorInterface
import com.valtatix.foundation.util.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class RelayEventHub(
    private val jsonRpcInteractor: RelayJsonRpcInteractorInterface,

    private val sessionStorageRepository: ProfileStore,

    private val logger: Logger,
) {
    /**
     * Created with default settings, so there is no replay and no extra buffer: values emitted
     * while nobody collects are dropped, and late collectors never see earlier events.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()
}
