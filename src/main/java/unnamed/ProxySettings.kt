/*
 * Serializable proxy endpoint; only the address is required, the other fields may be null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class ProxySettings(
    val address: String,
    val username: String?,
    val port: Int?,
    val password: String?,
)
