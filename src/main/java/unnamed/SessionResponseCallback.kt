/*
 * Performs the follow-up after a publish succeeds. It logs, notifies the caller synchronously, and
 * then launches a suspend follow-up on the shared scope, passing the captured ttlSeconds.
 */
package unnamed

import com.valtatix.android.internal.common.scope
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc

import kotlinx.coroutines.launch

/**
 * Success callback run after a session response or request has been published; [variant] selects which.
 */
internal class SessionResponseCallback(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val ttlSeconds: Long,
    private val variant: Int,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (variant) {
            // Variant 0 handles an authenticate approval: first is a trace list, second is the
            // caller's callback, third is the approver and fourth is the topic.
            0 -> {
                val trace = first as ArrayList<String>
                val onSuccess = second as () -> Unit
                val approver = third as SessionAuthenticateApprover
                val topic = fourth as Topic
                trace.add("authenticated_session_approve_publish_success")
                approver.logger.log("Session Authenticate Approve Responded on topic: $topic")
                // onSuccess returns before the coroutine is launched, so the caller is notified
                // ahead of onApproveResponded.
                onSuccess()
                scope.launch { approver.onApproveResponded(ttlSeconds) }
            }
            else -> {
                val sender = first as SessionRequestSender
                val session = second as SessionDetails
                val onResponse = third as (Any?) -> Unit
                val request = fourth as SignRpc.SessionRequest
                sender.logger.log("Session request sent successfully on topic: ${session.topic}")
                onResponse(request.a)
                scope.launch { sender.onRequestPublished(ttlSeconds, request) }
            }
        }
    }
}
