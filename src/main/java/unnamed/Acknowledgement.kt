/*
 * JSON-RPC reply message carrying the request id and a boolean result.
 */
package unnamed

data class Acknowledgement(
    val id: Long,
    val jsonrpc: String,
    val result: Boolean
) : RpcMessage()
