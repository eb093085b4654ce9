/*
 * Converts sign-protocol parameter objects into Core.Model.Message types for session authenticate,
 * proposal and request messages, plus namespace maps. The caller supplies the message id and
 * topic, while the parameter fields are copied across by position. Each target constructor
 * therefore depends on the argument order written here.
 */
package unnamed

import com.valtatix.android.Core
import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.Namespace
import com.valtatix.android.utils.toClient
import com.valtatix.sign.common.model.vo.clientsync.common.PayloadParams
import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams

internal fun SignParams.SessionAuthenticateParams.toSessionAuthenticate(id: Long, topic: String, metaData: AppMetaData): Core.Model.Message.SessionAuthenticate =
    Core.Model.Message.SessionAuthenticate(id, topic, metaData.toClient(), b.toAuthPayload(), c)

private fun PayloadParams.toAuthPayload(): Core.Model.Message.SessionAuthenticate.PayloadParams =
    Core.Model.Message.SessionAuthenticate.PayloadParams(b, c, e, d, a, h, i, j, k, l, g)

internal fun SignParams.SessionProposeParams.toSessionProposal(id: Long, topic: String): Core.Model.Message.SessionProposal {
    val application = d.metadata
    // first() throws NoSuchElementException when c is empty, and only this first relay's protocol
    // and data are used.
    val firstRelay = c.first()
    return Core.Model.Message.SessionProposal(
        id,
        topic,
        application.name,
        application.description,
        application.url,
        application.icons,
        application.redirect?.native ?: "",
        a.toCoreNamespaces(),
        (b ?: emptyMap()).toCoreNamespaces(),
        e,
        d.publicKey,
        firstRelay.protocol,
        firstRelay.data
    )
}

internal fun Namespace.Proposal.toCoreNamespace(): Core.Model.Namespace.Proposal = Core.Model.Namespace.Proposal(chains, methods, events)

internal fun Map<String, Namespace.Proposal>.toCoreNamespaces(): Map<String, Core.Model.Namespace.Proposal> =
    mapValues { entry -> entry.value.toCoreNamespace() }

internal fun SignParams.SessionRequestParams.toSessionRequest(id: Long, topic: String, metaData: AppMetaData): Core.Model.Message.SessionRequest =
    Core.Model.Message.SessionRequest(topic, b, metaData.toClient(), Core.Model.Message.SessionRequest.JSONRPCRequest(id, a.a, a.b))
