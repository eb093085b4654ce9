/*
 * Holds a shared stream of session events, exposed both writable and read-only.
 */
package unnamed

import com.valtatix.android.pulse.domain.InsertEventUseCase
import com.valtatix.foundation.util.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SessionEventRelay(
    @JvmField val logger: Logger, @JvmField val insertEventUseCase: InsertEventUseCase,
    @JvmField val getSessionRequestByIdUseCase: GetSessionRequestByIdUseCase, @JvmField val clientId: String
) {
    /**
     * With default arguments there is no replay or buffer, so emit waits for every current
     * subscriber, and events sent while there are none are lost.
     */
    @JvmField
    val mutableEvents: MutableSharedFlow<Any> =
        MutableSharedFlow<Any>()

    @JvmField
    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()
}
