/*
 * Holds one session request event: its topic, optional chain id and peer metadata, the request,
 * and an optional expiry. Two records are equal when all five fields are equal.
 */
package unnamed

import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.Expiry
import com.valtatix.android.internal.common.model.type.EngineEvent

class SessionRecord(
    val topic: String,
    val chainId: String?,
    val peerAppMetaData: AppMetaData?,
    val request: SessionRequest,
    val expiry: Expiry?
) : EngineModel(), EngineEvent {
    /**
     * Returns true at once for the same instance; otherwise it compares each field with ==, which
     * also handles the nullable ones.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionRecord) return false

        if (topic != other.topic) return false
        if (chainId != other.chainId) return false
        if (peerAppMetaData != other.peerAppMetaData) return false
        if (request != other.request) return false
        if (expiry != other.expiry) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31 and uses 0 for each null
        // optional field, so records that are equal have the same hash.
        var result = topic.hashCode()
        result = 31 * result + (chainId?.hashCode() ?: 0)
        result = 31 * result + (peerAppMetaData?.hashCode() ?: 0)
        result = 31 * result + request.hashCode()
        result = 31 * result + (expiry?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SessionRequest(topic=$topic, chainId=$chainId, peerAppMetaData=$peerAppMetaData, request=$request, expiry=$expiry)"
    }
}
