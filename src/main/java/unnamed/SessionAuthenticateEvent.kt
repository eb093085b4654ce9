/*
 * Holds one session authentication request's id, pairing topic, payload, participant, expiry and
 * verify context as an EngineEvent.
 */
package unnamed

import com.valtatix.android.internal.common.model.type.EngineEvent

data class SessionAuthenticateEvent(
    val id: Long,
    val pairingTopic: String,
    val payloadParams: PayloadParams3,
    val participant: Participant2,
    val expiryTimestamp: Long,
    val verifyContext: VerifyContext3
) : DebugFlags(), EngineEvent
