/*
 * Holds one JSON-RPC acknowledgement: a request id, protocol version and boolean result.
 */
package unnamed

data class Acknowledgement(
    val id: Long,
    val jsonrpc: String,
    val result: Boolean,
) : RpcMessage() {

    override fun toString(): String = "Acknowledgement(id=$id, jsonrpc=$jsonrpc, result=$result)"
}
