/*
 * Serializable wire form of a wallet RPC call; the secondary constructor builds it from a
 * WalletRpcBase and encodes that whole object with RpcCodecHolder.rpcJson as the params string.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class WalletRpcRequest(
    val method: String,
    val params: String,
    val isDeferred: Boolean
) {
    /**
     * With no else branch, adding a WalletRpcBase subtype needs a method name here before this
     * compiles.
     */
    constructor(rpc: WalletRpcBase) : this(
        method = when (rpc) {
            is RequestAccountsRpc -> "eth_requestAccounts"
            is SendTransactionRpc -> "eth_sendTransaction"
            is SignTransactionRpc -> "eth_signTransaction"
            is PersonalSignRequest -> "personal_sign"
            is SignTypedDataRpc -> "eth_signTypedData_v3"
            is SignTypedData -> "eth_signTypedData_v4"
            is ChainInfo2 -> "wallet_addEthereumChain"
            is SwitchEthereumChainRpc -> "wallet_switchEthereumChain"
            is TypedOptions -> "wallet_watchAsset"
        },
        params = RpcCodecHolder.rpcJson.encodeToString(rpc),
        isDeferred = false
    )
}
