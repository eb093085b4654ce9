/*
 * Suspending wrapper that passes its arguments unchanged to authenticateSession inside a
 * supervisorScope. It returns only after that scope's child coroutines finish, and a failing child
 * does not cancel its siblings.
 */
package unnamed

import com.valtatix.android.Core
import com.valtatix.android.internal.common.model.Expiry
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc
import kotlinx.coroutines.supervisorScope

internal suspend fun sessionAuthenticateCoroutine(
    wallet: Wallet,
    pairing: Core.Model.Pairing,
    authenticate: SignRpc.SessionAuthenticate,
    topic: Topic,
    expiry: Expiry,
    metaData: Map<*, *>,
    peerAppMetaData: (Any?) -> Unit,
    responseTopic: (Any?) -> Unit,
) {
    supervisorScope {
        authenticateSession(wallet, pairing, authenticate, topic, expiry, metaData, peerAppMetaData, responseTopic)
    }
}
