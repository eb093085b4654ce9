/*
 * Extension functions that copy fields from one set of model types into another, passing them in
 * constructor order. Nested namespace maps go through the helpers at the end. Those helpers write
 * into a LinkedHashMap presized to the source size, so every key and its iteration order carry
 * over. Optional parts stay null when absent, except the payload list in toSessionDetails, which
 * falls back to empty.
 */
package unnamed

import com.valtatix.android.internal.common.model.Validation
import com.valtatix.android.internal.common.signing.cacao.Cacao
import com.valtatix.android.internal.common.signing.cacao.CacaoType
import com.valtatix.android.utils.toClient
import com.valtatix.sign.client.Sign.Model.Cacao.Signature

// Reads the CAIP-222 header and then always fails
internal fun nd9.toCacaoHeader(): hx2 {
    CacaoType.CAIP222.header
    throw NullPointerException()
}

internal fun rx2.toPayloadParams(): lc9 =
    lc9(this.n, this.o, this.p, this.q, this.r, this.t, this.u, this.s, this.v, this.w, this.x, this.z)

/**
 * Builds a new list in input order, so an empty input gives an empty list. Each Cacao's header
 * type, full payload and signature fields are copied into the client shapes.
 */
internal fun List<Cacao>.toCacaoList(): ArrayList<wb9> {
    val cacaoList: ArrayList<wb9> = ArrayList()
    this.forEach { cacao: Cacao ->
        cacaoList.add(wb9(ub9(cacao.header.t), vb9(cacao.payload.iss, cacao.payload.domain, cacao.payload.aud, cacao.payload.version, cacao.payload.nonce, cacao.payload.iat, cacao.payload.nbf, cacao.payload.exp, cacao.payload.statement, cacao.payload.requestId, cacao.payload.resources), Signature(cacao.signature.t, cacao.signature.s, cacao.signature.m)))
    }
    return cacaoList
}

/**
 * toSessionApproval below maps the same fields the same way. The o field is read as seconds, and r
 * and t stay null when absent.
 */
internal fun vx2.toSettledSession(): sc9 =
    sc9(
        this.p, this.n.a,
        this.o.seconds,
        this.q.toClientNamespaces(),
        this.r?.toClientNamespaces(),
        this.s.toClientSessionNamespaces(),
        this.t?.toClient()
    )

internal fun dy2.toSessionApproval(): sc9 =
    sc9(
        this.p, this.n.a,
        this.o.seconds,
        this.q.toClientNamespaces(),
        this.r?.toClientNamespaces(),
        this.s.toClientSessionNamespaces(),
        this.t?.toClient()
    )

/**
 * A null A, or a null n inside it, both give oc9 an empty list rather than null.
 */
internal fun fy2.toSessionDetails(): zc9 =
    zc9(
        this.n,
        this.o,
        this.p,
        this.q,
        this.r,
        this.s,
        this.t.toClientNamespaces(),
        this.u.toClientNamespaces(),
        this.v,
        this.w,
        this.x,
        this.y,
        this.z,
        oc9(this.A?.n?.map { it.toPayloadParams() } ?: emptyList())
    )

internal fun jy2.toPairingDetails(): bd9 =
    bd9(
        this.n, this.o, this.p?.toClient(),
        ad9(this.q.n, this.q.o, this.q.p)
    )

internal fun qy2.toVerificationDetails(): kd9 {
    // This when is an expression with no else, so it must cover every Validation value to compile,
    // and any added value has to be mapped here.
    val status: jd9 = when (this.p) {
        Validation.VALID -> jd9.VALID
        Validation.INVALID -> jd9.INVALID
        Validation.UNKNOWN -> jd9.UNKNOWN
    }
    return kd9(this.n, this.o, status, this.q, this.r)
}

internal fun Map<String, nx2>.toClientNamespaces(): LinkedHashMap<String, jc9> =
    mapValuesTo(LinkedHashMap(size)) { (_, namespaceProposal) ->
        jc9(namespaceProposal.n, namespaceProposal.o, namespaceProposal.p)
    }

internal fun LinkedHashMap<String, ox2>.toClientSessionNamespaces(): LinkedHashMap<String, kc9> =
    mapValuesTo(LinkedHashMap(size)) { (_, namespaceSession) ->
        kc9(
            namespaceSession.n,
            namespaceSession.o,
            namespaceSession.p,
            namespaceSession.q
        )
    }

/**
 * Builds nx2 values from each jc9's g, h and i fields, keeping every key in its original order.
 */
internal fun Map<String, jc9>.toSessionNamespaces(): LinkedHashMap<String, nx2> =
    mapValuesTo(LinkedHashMap(size)) { (_, namespaceProposal) -> nx2(namespaceProposal.g, namespaceProposal.h, namespaceProposal.i) }
