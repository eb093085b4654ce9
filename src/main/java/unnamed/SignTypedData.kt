/*
 * Serializable WalletRpcBase request holding an address and a typed-data JSON string.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class SignTypedData(
    val address: String,
    val typedDataJson: String
) : WalletRpcBase()
