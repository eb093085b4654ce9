/*
 * Looks up a pending JSON-RPC record by id and converts it into an AuthenticateRequest when its
 * body deserializes as a session-authenticate call.
 */
package unnamed

import com.valtatix.android.internal.common.json_rpc.data.JsonRpcSerializer
import com.valtatix.android.internal.common.storage.rpc.JsonRpcHistory
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc

internal class PendingAuthenticateRequestLoader(
    private val jsonRpcHistory: JsonRpcHistory,
    private val serializer: JsonRpcSerializer,
) {

    internal fun loadPendingAuthenticate(id: Long): AuthenticateRequest? {
        val record = jsonRpcHistory.getPendingRecordById(id) ?: return null
        val request = serializer.tryDeserialize<SignRpc.SessionAuthenticate>(record.body)

        // Null results in two cases: when no pending record exists, or when deserialization yields
        // null.
        return request?.let { record.toSessionRequest(it.params) }
    }
}
