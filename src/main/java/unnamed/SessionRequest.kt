/*
 * Carries one session request: its topic, its optional chain ID and peer metadata, and its
 * payload.
 */
package unnamed

import com.valtatix.android.Core

data class SessionRequest(
    val topic: String,
    val chainId: String?,
    val peerMetaData: Core.Model.AppMetaData?,
    val request: RequestPayload
) : SessionEvent()
