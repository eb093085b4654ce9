/*
 * Describes one blockchain network: its namespace and reference, supported methods and events,
 * native token, and optional RPC and explorer URLs.
 */
package unnamed

data class ChainInfo(
    val chainName: String,
    val chainNamespace: String,
    val chainReference: String,
    val requiredMethods: List<String>,
    val optionalMethods: List<String>,
    val events: List<String>,
    val token: Token,
    val rpcUrl: String?,
    val blockExplorerUrl: String?
) {
    /**
     * Joins namespace and reference with a colon, so "eip155" and "1" give "eip155:1".
     */
    val chainId: String = "$chainNamespace:$chainReference"

    override fun toString(): String =
        "Chain(chainName=$chainName, chainNamespace=$chainNamespace, chainReference=$chainReference, " +
            "requiredMethods=$requiredMethods, optionalMethods=$optionalMethods, events=$events, token=$token, " +
            "chainImage=null, rpcUrl=$rpcUrl, blockExplorerUrl=$blockExplorerUrl)"
}
