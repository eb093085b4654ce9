/*
 * Holds one session event as a value, with equals, hashCode and toString covering all seven
 * constructor properties in declaration order.
 */
package unnamed

import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.Expiry
import com.valtatix.android.internal.common.model.type.EngineEvent
import com.valtatix.android.internal.common.model.type.Sequence
import java.util.LinkedHashMap

class SessionExtend(
    override val topic: Topic,
    override val expiry: Expiry,
    val pairingTopic: String,
    val requiredNamespaces: LinkedHashMap<String, EngineDO.Namespace.Proposal>,
    val optionalNamespaces: Map<String, EngineDO.Namespace.Proposal>?,
    val namespaces: LinkedHashMap<String, EngineDO.Namespace.Session>,
    val peerAppMetaData: AppMetaData?
) : EngineDO(), Sequence, EngineEvent {

    /**
     * Compares fields in declaration order and stops at the first difference; the nullable
     * optionalNamespaces and peerAppMetaData count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is SessionExtend -> false
        topic != other.topic -> false
        expiry != other.expiry -> false
        pairingTopic != other.pairingTopic -> false
        requiredNamespaces != other.requiredNamespaces -> false
        optionalNamespaces != other.optionalNamespaces -> false
        namespaces != other.namespaces -> false
        else -> peerAppMetaData == other.peerAppMetaData
    }

    /**
     * Folds with a multiplier of 31 in the same field order as equals, using 0 for null optional
     * fields, so equal instances hash alike. Maps hash by content, so changing a stored map
     * changes the hash.
     */
    override fun hashCode(): Int {
        var result = topic.hashCode()
        result = 31 * result + expiry.hashCode()
        result = 31 * result + pairingTopic.hashCode()
        result = 31 * result + requiredNamespaces.hashCode()
        result = 31 * result + (optionalNamespaces?.hashCode() ?: 0)
        result = 31 * result + namespaces.hashCode()
        result = 31 * result + (peerAppMetaData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SessionExtend(topic=" + topic + ", expiry=" + expiry + ", pairingTopic=" + pairingTopic +
            ", requiredNamespaces=" + requiredNamespaces + ", optionalNamespaces=" + optionalNamespaces +
            ", namespaces=" + namespaces + ", peerAppMetaData=" + peerAppMetaData + ")"
}
