/*
 * Holds an HTTP request (method defaulting to GET, optional headers and body) with mutable retry
 * counters and a key, serializable under a fixed class name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.vungle.ads.internal.network.FailedTpat")
data class FailedTpat(
    val method: HttpMethod = HttpMethod.GET,
    val headers: Map<String, String>? = null,
    val body: String? = null,
    var retryAttempt: Int = 0,
    var retryCount: Int,
    var tpatKey: String? = null,
)
