/*
 * Lists pending authenticate requests from JSON-RPC history: records with method
 * wc_sessionAuthenticate are parsed with Moshi and turned into SessionRequest values carrying the
 * record's id, topic, method and transport type.
 */
package unnamed

import com.valtatix.android.internal.common.json_rpc.data.JsonRpcSerializer
import com.valtatix.android.internal.common.model.Expiry
import com.valtatix.android.internal.common.storage.rpc.JsonRpcHistory
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc
import com.valtatix.sign.engine.use_case.calls.GetPendingAuthenticateRequestUseCaseInterface

class PendingAuthenticateRequests(
    val jsonRpcHistory: JsonRpcHistory,
    val serializer: JsonRpcSerializer
) : GetPendingAuthenticateRequestUseCaseInterface {
    override suspend fun getPendingAuthenticateRequests(): List<SessionRequest> =
        jsonRpcHistory.listOfPendingRecords.filter { record -> record.method == "wc_sessionAuthenticate" }
            .mapNotNull { record ->
                runCatching {
                    /**
                     * Bodies that throw while parsing or parse to null are skipped by mapNotNull,
                     * so one bad record never fails the whole list; chainId is always left null.
                     */
                    serializer.moshi.adapter(SignRpc.SessionAuthenticate::class.java).fromJson(record.body)
                }.getOrNull()?.let { request ->
                    SessionRequest(
                        id = record.id,
                        topic = Topic(record.topic),
                        method = record.method,
                        chainId = null,
                        params = request.d,
                        expiry = Expiry(request.d.c),
                        transportType = record.transportType,
                    )
                }
            }
}
