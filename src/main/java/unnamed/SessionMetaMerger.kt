/*
 * Converts sign-protocol models (SessionVO, CacheEntry, SessionProposeParams, VerifyContext,
 * ClientInfoState) into the app's records and wire requests, plus a few conversions back. All
 * functions are stateless top-level mappings. Namespace maps are rebuilt as LinkedHashMaps sized
 * to the input, so key order carries over. Several functions cast payloads or params to String,
 * which throws ClassCastException when the value is of another type.
 */
package unnamed

import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.Expiry
import com.valtatix.android.internal.common.model.Namespace
import com.valtatix.android.internal.common.model.RelayProtocolOptions
import com.valtatix.android.internal.common.model.SessionProposer
import com.valtatix.android.internal.common.model.TransportType
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.model.params.CoreSignParams
import com.valtatix.android.verify.model.VerifyContext
import com.valtatix.sign.common.model.vo.clientsync.common.PayloadParams
import com.valtatix.sign.common.model.vo.clientsync.common.ProposalRequests
import com.valtatix.sign.common.model.vo.clientsync.common.ProposalRequestsResponses
import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams.SessionProposeParams
import java.net.URI

fun toSessionData(session: SessionVO): SettledSession {
    // Required namespaces are always converted, while optional ones stay null when absent; the
    // peer's metadata is used.
    return SettledSession(session.topic, session.expiry, session.pairingTopic, mapProposalsCopy(session.requiredNamespaces), session.optionalNamespaces?.let { mapProposals(it) }, mapSessionNamespaces(session.sessionNamespaces), session.peerAppMetaData)
}

fun toSessionDetails(request: SessionRequest3, data: AppMetaData?): SessionRecord {
    // The request params are cast to String, so a non-String value throws ClassCastException.
    return SessionRecord(request.topic.value, request.chainId, data, RequestDetails(request.id, request.method, request.params as String), request.expiry)
}

fun toWalletResponse(error: ClientInfoState): AbstractTask {
    // Used as a return value with no else branch, the when must cover every ClientInfoState
    // subtype; each branch copies the payload, cast to String, into the matching error.
    return when (error) {
        is InvalidNamespaceFormat -> {
            UnsupportedNamespaceKey(error.payload as String)
        }
        is ExceptionWrapper -> {
            UnsupportedChainsError(error.payload as String)
        }
        is InvalidEventFailure -> {
            InvalidEventException(error.payload as String)
        }
        is InvalidExtendFailure -> {
            InvalidExtendRequest(error.payload as String)
        }
        is InvalidMethodFailure -> {
            InvalidMethodError(error.payload as String)
        }
        is UnauthorizedEventFailure -> {
            UnauthorizedEventError(error.payload as String)
        }
        is UnauthorizedSessionFailure -> {
            UnauthorizedSessionException(error.payload as String)
        }
        is UnauthorizedMethodFailure -> {
            UnauthorizedMethodError(error.payload as String)
        }
        is UnsupportedEventsFailure -> {
            UnsupportedEventsError(error.payload as String)
        }
        is UserRejectedMethodsFailure -> {
            UserRejectedMethodsException(error.payload as String)
        }
        is UserRejectedChainsFailure -> {
            UserRejectedChainsError(error.payload as String)
        }
        is InvalidSessionPropertiesFailure -> {
            InvalidSessionProperties(error.payload as String)
        }
        is EmptySessionNamespacesFailure -> {
            EmptySessionNamespacesError(error.payload as String)
        }
    }
}

fun toSessionSettleParams(session: SessionVO, expiryVO: Expiry): SessionExtend {
    // Matches toSessionData, but takes the new expiry from the caller and carries this side's own
    // metadata instead of the peer's.
    return SessionExtend(session.topic, expiryVO, session.pairingTopic, mapProposalsCopy(session.requiredNamespaces), session.optionalNamespaces?.let { mapProposals(it) }, mapSessionNamespaces(session.sessionNamespaces), session.selfAppMetaData)
}

fun toSessionProposeRequest(proposal: CacheEntry): WCRequest {
    // Builds a wc_sessionPropose request sent over the relay with a single relay option from the
    // proposal; a missing expiry becomes a null seconds value.
    return WCRequest(proposal.pairingTopic, proposal.requestId, "wc_sessionPropose", SessionProposeParams(proposal.requiredNamespaces, proposal.optionalNamespaces, listOf(RelayProtocolOptions(proposal.relayProtocol, proposal.relayData)), SessionProposer(proposal.proposerPublicKey, AppMetaData(proposal.description, proposal.url, proposal.icons, proposal.name)), proposal.properties, proposal.scopedProperties, proposal.expiry?.seconds, proposal.requests), transportType = TransportType.RELAY)
}

fun toSessionProposal(proposal: CacheEntry): SessionProposal {
    // Icons that fail URI parsing are dropped, e.g. ["icon.png", "a b"] keeps only the first,
    // since a space is illegal in a URI; a null requests list becomes ProposalRequests4(null).
    return SessionProposal(proposal.pairingTopic.value, proposal.name, proposal.description, proposal.url, proposal.icons.mapNotNull { try { URI(it) } catch (e: Exception) { null } }, proposal.redirect, mapProposalsCopy(proposal.requiredNamespaces), mapProposals(proposal.optionalNamespaces), proposal.properties, proposal.proposerPublicKey, proposal.relayProtocol, proposal.relayData, proposal.scopedProperties, ProposalRequests4(proposal.requests.a?.map { it.toRequestParams() }))
}

/**
 * A field-for-field copy whose one-letter sources map out of order (c to method, a to
 * sessionTopic), so check this table whenever either type changes.
 */
fun PayloadParams.toRequestParams(): PayloadParams3 =
    PayloadParams3(
        method = c,
        params = b,
        expiryTimestamp = e,
        pairingTopic = d,
        sessionTopic = a,
        topic = g,
        requestId = h,
        chainId = i,
        tag = j,
        appLink = k,
        transportType = f,
        relay = l,
        decryptedMessage = m
    )

fun fromProposeParams(params: SessionProposeParams, topic: Topic, requestId: Long): CacheEntry {
    // Only the first relay option is kept, and an empty list throws NoSuchElementException; a
    // missing native redirect becomes String.empty, null optional namespaces become an empty map,
    // and null requests become an empty list.
    return CacheEntry(requestId, topic, params.d.metadata.name, params.d.metadata.description, params.d.metadata.url, params.d.metadata.icons, params.d.metadata.redirect?.native ?: String.empty, params.a, params.b ?: emptyMap(), params.e, params.f, params.d.publicKey, params.c.first().protocol, params.c.first().data, params.g?.let { Expiry(it) }, ProposalRequests(params.h?.a ?: emptyList()))
}

fun toVerifyData(context: VerifyContext): VerifyContext3 {
    // Copies the five verification fields unchanged into the app's VerifyContext3.
    return VerifyContext3(id = context.id, origin = context.origin, validation = context.validation, verifyUrl = context.verifyUrl, isScam = context.isScam)
}

fun toSessionApproveParams(proposal: CacheEntry, selfPublicKey: String): CoreSignParams.ApprovalParams {
    // Pairs the proposal's relay protocol and data with this side's public key.
    return CoreSignParams.ApprovalParams(RelayProtocolOptions(proposal.relayProtocol, proposal.relayData), selfPublicKey)
}

fun mapProposals(map: Map<String, Namespace.Proposal>): LinkedHashMap<String, ProposalNamespace> {
    // Copies chains, methods and events for each key; a null map is not accepted, so callers
    // unwrap optional maps first.
    return map.mapValuesTo(LinkedHashMap(map.size)) { ProposalNamespace(it.value.chains, it.value.methods, it.value.events) }
}

fun mapProposalsCopy(map: Map<String, Namespace.Proposal>): LinkedHashMap<String, ProposalNamespace> {
    // Same body as mapProposals, giving an ordered copy of the required namespaces.
    return map.mapValuesTo(LinkedHashMap(map.size)) { ProposalNamespace(it.value.chains, it.value.methods, it.value.events) }
}

fun mapSessionNamespaces(map: Map<String, Namespace.Session>): LinkedHashMap<String, Session2> {
    // Session namespaces also carry accounts, unlike proposal namespaces.
    return map.mapValuesTo(LinkedHashMap(map.size)) { Session2(it.value.chains, it.value.accounts, it.value.methods, it.value.events) }
}

fun toSessionNamespaces(map: Map<String, Session2>): LinkedHashMap<String, Namespace.Session> {
    // Reverses mapSessionNamespaces, rebuilding library Namespace.Session values.
    return map.mapValuesTo(LinkedHashMap(map.size)) { Namespace.Session(it.value.chains, it.value.accounts, it.value.methods, it.value.events) }
}

/**
 * Reverses mapProposals, rebuilding library Namespace.Proposal values.
 */
fun toProposalNamespaces(map: Map<String, ProposalNamespace>): LinkedHashMap<String, Namespace.Proposal> {
    // Arguments are passed by name, so each of chains, methods and events keeps its own field.
    return map.mapValuesTo(LinkedHashMap(map.size)) { Namespace.Proposal(chains = it.value.chains, methods = it.value.methods, events = it.value.events) }
}

fun toSessionSettlement(session: SessionVO, responses: ProposalRequestsResponses?): ApprovedSession {
    // Accounts are flattened across namespaces in map order, e.g. {eip155: [a1, a2], solana: [s1]}
    // gives [a1, a2, s1]; null responses give ProposalResponses(null).
    return ApprovedSession(session.topic.value, session.peerAppMetaData, session.sessionNamespaces.flatMap { (_, namespace) -> namespace.accounts }, mapSessionNamespaces(session.sessionNamespaces), ProposalResponses(responses?.a))
}
