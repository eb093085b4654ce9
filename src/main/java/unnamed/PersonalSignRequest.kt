/*
 * Serializable wallet RPC request pairing an address with a message.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class PersonalSignRequest(val address: String, val message: String) : WalletRpcBase()
