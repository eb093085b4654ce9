/*
 * Asks the connected wallet to move to another chain. If the account lacks the chain and the
 * wallet lists wallet_addEthereumChain, it sends an add request with the chain details; otherwise
 * it sends a switch request with only the chain id. Either way, a success response records the new
 * chain in accountData, while any other response goes to handleError and then onReject.
 */
package unnamed

suspend fun ChangeNetworkRouteState.fetchChainSwitch(
    to: ChainInfo,
    onReject: () -> Unit,
) {
    // Lowercase hex without leading zeros, so chain id 137 becomes "89" and is sent as "0x89".
    val chainIdHex = to.chainId.toInt().toString(radix = 16)

    if (to !in (accountData.chains) && "wallet_addEthereumChain" in to.methods) {
        service.send(
            request = ApiRequest(
                method = "wallet_addEthereumChain",
                parameters =
                    """
            [
              {
                "chainId": "0x${chainIdHex}",
                "blockExplorerUrls": [
                  "${to.blockExplorerUrl}"
                ],
                "chainName": "${to.name}",
                "nativeCurrency": {
                  "name": "${to.nativeCurrency.name}",
                  "symbol": "${to.nativeCurrency.symbol}",
                  "decimals": 18
                },
                "rpcUrls": [
                  "${to.rpcUrl}"
                ]
              }
            ]
        """.trimJson(),
            ),
            onResponse = { event ->
                if (event is ApiSuccess) {
                    accountData.setChain(to)
                } else {
                    handleError(event)
                    onReject.invoke()
                }
            },
            onFailure = {
                handleError(it)
            },
        )
        // Returning here keeps the switch request from also being sent after an add request.
        return
    }

    service.send(
        request = ApiRequest(
            method = "wallet_switchEthereumChain",
            parameters =
                """
            [
              {
                "chainId": "0x${chainIdHex}"
              }
            ]
        """.trimJson(),
        ),
        onResponse = { event ->
            if (event is ApiSuccess) {
                accountData.setChain(to)
            } else {
                handleError(event)
                onReject.invoke()
            }
        },
        onFailure = {
            handleError(it)
        },
    )
}
