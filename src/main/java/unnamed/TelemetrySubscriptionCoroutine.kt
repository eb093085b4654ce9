/*
 * Records one telemetry event for a failed authenticated-session step, with kind choosing the
 * event. Kinds 0 and 1 report a topic subscription failure, and 2 and any other value report an
 * approve publish failure. Kind 1 and kinds above 2 run the report inside supervisorScope. Each
 * event carries the topics as its trace and the session value as its topic.
 */
package unnamed

import com.valtatix.android.pulse.model.properties.Properties
import com.valtatix.android.pulse.model.properties.Props
import kotlinx.coroutines.supervisorScope

class TelemetrySubscriptionCoroutine(private val obj: ApproveSessionAuthenticateUseCase,
                                     private val topics: ArrayList<String>,
                                     private val session: Topic, private val kind: Int) {
    suspend fun run() {
        when (kind) {
            0 -> reportSubscribeFailure()
            1 -> supervisorScope { reportSubscribeFailure() }
            2 -> reportApproveFailure()
            else -> supervisorScope { reportApproveFailure() }
        }
    }

    private suspend fun reportSubscribeFailure() {
        val props = Props(type = "SUBSCRIBE_AUTH_SESSION_TOPIC_FAILURE", properties = Properties(
            trace = topics, topic = session.value))
        obj.insertTelemetryEvent(props)
    }

    private suspend fun reportApproveFailure() {
        val props = Props(type = "AUTHENTICATED_SESSION_APPROVE_PUBLISH_FAILURE",
            properties = Properties(trace = topics, topic = session.value))
        obj.insertTelemetryEvent(props)
    }
}
