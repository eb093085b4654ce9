/*
 * Connects or disconnects a relay connection with the error callback defaulting to a no-op, while
 * the failure callback must still be supplied.
 */
package unnamed

import com.valtatix.android.Core
import com.valtatix.android.relay.RelayConnectionInterface

fun RelayConnectionInterface.connectWithDefaults(
    onError: (Core.Model.Error) -> Unit = ::ignoreError,
    onFailure: (Core.Model.Error) -> Unit,
) = connect(onError, onFailure)

fun ignoreError(error: Core.Model.Error) = Unit

fun RelayConnectionInterface.disconnectWithDefaults(
    onError: (Core.Model.Error) -> Unit = ::ignoreDisconnectError,
    onFailure: (Core.Model.Error) -> Unit,
) = disconnect(onError, onFailure)

fun ignoreDisconnectError(error: Core.Model.Error) = Unit
