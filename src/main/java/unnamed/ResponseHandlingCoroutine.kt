/*
 * Passes a JSON-RPC response's id to RpcResponseProcessor.handleResponse for the given owner. Kind
 * 0 runs the handler directly in the caller's coroutine.
 */
package unnamed

import com.valtatix.android.internal.common.JsonRpcResponse
import kotlinx.coroutines.supervisorScope

class ResponseHandlingCoroutine(
    val owner: RpcResponseProcessor,
    val response: JsonRpcResponse,
    val kind: Int
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                val self = owner
                val resp = response
                RpcResponseProcessor.handleResponse(self, resp.id)
            }

            // same handling, isolated in a supervisor scope
            else -> {
                val self = owner
                val resp = response
                // supervisorScope lets coroutines launched inside fail without cancelling one
                // another, and it returns only once they all finish.
                supervisorScope { RpcResponseProcessor.handleResponse(self, resp.id) }
            }
        }
    }
}
