package unnamed

import com.valtatix.android.internal.common.model.WCResponse
import kotlinx.coroutines.flow.FlowCollector

class ResponseIdFilter<T>(
    @JvmField val downstream: FlowCollector<T>,
    @JvmField val responseId: Long,
    @JvmField val kind: Int,
) : FlowCollector<T> {
    // Every kind forwards only the responses whose id matches responseId.
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException when a value that is not a WCResponse
        // arrives, so this collector only suits flows of WCResponse.
        val response = value as WCResponse
        if (response.response.id == responseId) {
            downstream.emit(value)
        }
    }
}
