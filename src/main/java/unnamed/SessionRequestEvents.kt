/*
 * Holds the relay interactor, profile store, key repository and logger, and exposes a hot shared
 * flow of nullable Boolean events.
 */
package unnamed

import com.valtatix.android.internal.common.crypto.kmr.KeyManagementRepository
import com.valtatix.android.internal.common.model.type.RelayJsonRpcInteractorInterface
import com.valtatix.foundation.util.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SessionRequestEvents(
    val jsonRpcInteractor: RelayJsonRpcInteractorInterface,
    val sessionStorageRepository: ProfileStore,
    val crypto: KeyManagementRepository,
    val logger: Logger
) {
    /**
     * With default settings emit suspends until every current subscriber takes the value, and
     * values emitted with no subscriber are dropped.
     */
    val _events: MutableSharedFlow<Boolean?> = MutableSharedFlow()
    val events: SharedFlow<Boolean?> = _events.asSharedFlow()
}
