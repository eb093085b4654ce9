/*
 * Listens for a peer's responses to one session request, keeps only those whose id equals the
 * request's id, and hands them to a session collector.
 */
package unnamed

import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter

class PeerResponseHandler(private val owner: SessionOwner, private val request: SignRpc.SessionRequest) {
   /** Collects the peer's responses that answer this request. */
   suspend fun collectPeerResponses(scope: CoroutineScope) {
      val requestId = request.id
      // Collecting suspends the caller until the response flow ends or the coroutine is cancelled.
      owner.peerResponseSource.peerResponse
         .filter { it.id == requestId }
         .collect(SessionCollector(SwitchedFunction(scope, 6)))
   }
}
