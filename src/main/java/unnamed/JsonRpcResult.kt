/*
 * JSON-RPC response carrying a request id and an optional result string.
 */
package unnamed

data class JsonRpcResult(
    override val id: Long,
    val result: String?,
) : JsonRpcResponse()
