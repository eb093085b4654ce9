/*
 * Immutable record of one session request: id, topic, method, optional chain id, params, expiry
 * and transport type. Its toString labels it Request, not with the class name.
 */
package unnamed

import com.valtatix.android.internal.common.model.Expiry
import com.valtatix.android.internal.common.model.TransportType

internal data class SessionRequest3(
    val id: Long,
    val topic: Topic,
    val method: String,
    val chainId: String?,
    val params: Any?,
    val expiry: Expiry?,
    val transportType: TransportType?,
) {
    override fun toString(): String =
        "Request(id=$id, topic=$topic, method=$method, chainId=$chainId, params=$params, expiry=$expiry, transportType=$transportType)"
}
