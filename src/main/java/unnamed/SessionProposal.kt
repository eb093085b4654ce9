/*
 * Carries one session proposal (proposer metadata, required and optional namespaces, relay
 * details, public key, optional properties and requests) as a data class compared by all fourteen
 * fields and usable as both EngineModel and EngineEvent.
 */
package unnamed

import com.valtatix.android.internal.common.model.type.EngineEvent

internal data class SessionProposal(
    val pairingTopic: String,
    val name: String,
    val description: String,
    val url: String,
    val icons: ArrayList<String>,
    val redirect: String,
    val requiredNamespaces: LinkedHashMap<String, ProposalNamespace>,
    val optionalNamespaces: Map<String, ProposalNamespace?>,
    val properties: Map<String, String>?,
    val proposerPublicKey: String,
    val relayProtocol: String,
    val relayData: String?,
    val scopedProperties: Map<String, String>?,
    val requests: ProposalRequests?
) : EngineModel(), EngineEvent
