/*
 * Builds the list of pending session requests for one topic, deserializing each pending JSON-RPC
 * request from the history in its own async child. Session-request params are joined with the
 * topic's stored metadata, and every entry that gets built is marked confirmed in the history.
 * Results keep the history's order because awaitAll returns them in input order. Entries of other
 * request types, or without metadata, are dropped.
 */
package unnamed

import com.valtatix.android.internal.common.json_rpc.data.JsonRpcSerializer
import com.valtatix.android.internal.common.storage.metadata.MetadataStorageRepositoryInterface
import com.valtatix.android.internal.common.storage.rpc.JsonRpcHistory
import com.valtatix.sign.json_rpc.domain.GetPendingSessionRequestByTopicUseCaseInterface
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

internal class PendingSessionRequestRepository(
    private val jsonRpcHistory: JsonRpcHistory,
    private val serializer: JsonRpcSerializer,
    private val metadataStorageRepository: MetadataStorageRepositoryInterface
) : GetPendingSessionRequestByTopicUseCaseInterface {

    /**
     * Example: three pending requests, two session requests and one of another type, with metadata
     * stored return two entries and confirm only those two ids; with no metadata stored they
     * return an empty list.
     */
    override suspend fun getPendingSessionRequests(topic: eba): List<SignParamsVO.SessionRequestWithSessionVO> =
        supervisorScope {
            jsonRpcHistory.getPendingRequestsByTopic(topic)
                .mapTo(mutableListOf()) { request ->
                    async {
                        // request.tag selects which params type the serializer builds; any type
                        // other than SessionRequestParams becomes null below and is neither
                        // returned nor confirmed.
                        val params = serializer.deserialize<SignParams>(request.tag, request.params)

                        when (params) {
                            is SignParams.SessionRequestParams -> {
                                // If the topic has no metadata, this entry is null and is dropped
                                // later. Only a non-null result is marked confirmed, so a dropped
                                // request stays pending.
                                metadataStorageRepository.getMetaData(topic.value)?.let { metadata ->
                                    SignParamsVO.SessionRequestWithSessionVO(
                                        SignParamsVO.SessionRequestVO(
                                            topic.value,
                                            request.id,
                                            params.request.method,
                                            params.request.params,
                                            params.chainId,
                                            params.request.expiryTimestamp
                                        ),
                                        metadata.toSessionMetadata()
                                    )
                                }.also { requestWithSessionVO -> if (requestWithSessionVO != null) jsonRpcHistory.setRequestAsConfirmed(request.id) }
                            }

                            else -> null
                        }
                    }
                }
                .awaitAll()
                .filterNotNull()
        }
}
