/*
 * Pairs a topic's requested method and optional chain id with its result.
 */
package unnamed

data class SessionRequestResponse(val topic: String, val chainId: String?, val method: String, val result: RequestResult)
    : PolyDefaults()
