/*
 * An engine event that carries a session's topic and the reason it was deleted.
 */
package unnamed

import com.valtatix.android.internal.common.model.type.EngineEvent

data class SessionDeleteEvent(val topic: String, val reason: String) : EngineModel(), EngineEvent {
    override fun toString(): String {
        return "SessionDelete(topic=$topic, reason=$reason)"
    }
}
