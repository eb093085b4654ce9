/*
 * Holds one session's topic, expiry, relay settings, the public keys and metadata of both sides,
 * and its namespace and property maps as an immutable Sequence value. The derived flags are
 * computed once at construction from the keys and the peer metadata. toString passes every key
 * through mask() before printing it.
 */
package unnamed

import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.Expiry
import com.valtatix.android.internal.common.model.TransportType
import com.valtatix.android.internal.common.model.type.Sequence

data class SessionVO(
    override val topic: Topic,
    override val expiry: Expiry,
    val relayProtocol: String,
    val relayData: String?,
    val controllerKey: String?, // public key of the controller
    val selfPublicKey: String, // a public key representing self
    val selfAppMetaData: AppMetaData?, // information about self
    val peerPublicKey: String?, // a public key of a peer
    val peerAppMetaData: AppMetaData?, // information about peer
    val sessionNamespaces: Map<String, Namespace.Session>,
    val requiredNamespaces: Map<String, Namespace.Proposal>,
    val optionalNamespaces: Map<String, Namespace.Proposal>?,
    val properties: Map<String, String>?,
    val scopedProperties: Map<String, String>?,
    val isAcknowledged: Boolean,
    val pairingTopic: String, // a pairingTopic associated with this session
    val transportType: TransportType?,
) : Sequence {
    /**
     * Computed once at construction. When peerPublicKey and controllerKey are both null this is
     * true, because null == null.
     */
    val controllerMatchesPeer: Boolean = peerPublicKey == controllerKey
    /**
     * selfPublicKey cannot be null, so this is false whenever controllerKey is null.
     */
    val selfIsController: Boolean = selfPublicKey == controllerKey
    /**
     * Null when the peer metadata or its redirect is absent, which callers must keep apart from an
     * explicit false.
     */
    val linkMode: Boolean? = peerAppMetaData?.redirect?.linkMode
    val universalLink: String? = peerAppMetaData?.redirect?.universal

    /**
     * Lists all seventeen constructor fields but none of the derived ones. The three keys go
     * through mask(), and a null key prints as null.
     */
    override fun toString(): String =
        "SessionVO(topic=$topic, expiry=$expiry, relayProtocol=$relayProtocol, relayData=$relayData, controllerKey=${controllerKey?.mask()}, selfPublicKey=${selfPublicKey.mask()}, selfAppMetaData=$selfAppMetaData, peerPublicKey=${peerPublicKey?.mask()}, peerAppMetaData=$peerAppMetaData, sessionNamespaces=$sessionNamespaces, requiredNamespaces=$requiredNamespaces, optionalNamespaces=$optionalNamespaces, properties=$properties, scopedProperties=$scopedProperties, isAcknowledged=$isAcknowledged, pairingTopic=$pairingTopic, transportType=$transportType)"
}
