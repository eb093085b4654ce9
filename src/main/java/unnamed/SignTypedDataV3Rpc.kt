package unnamed

import kotlinx.serialization.Serializable

/**
 * Request to sign typed data.
 *
 * @property address The address of the account that signs the data.
 * @property typedDataJson The typed data as a JSON string.
 */
@Serializable
class SignTypedDataV3Rpc(
    val address: String,
    val typedDataJson: String,
) : WalletRpcBase()
