/*
 * An engine event carrying a pairing topic and optional app metadata; its toString labels it
 * PairingSettle rather than with the class name.
 */
package unnamed

import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.type.EngineEvent

data class PairingSettleEvent(val topic: Topic, val appMetaData: AppMetaData?) : EngineDO(), EngineEvent {
    override fun toString(): String = "PairingSettle(topic=$topic, appMetaData=$appMetaData)"
}
