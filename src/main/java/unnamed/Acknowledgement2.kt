/*
 * Holds an RPC acknowledgement's id, jsonrpc tag and boolean result, and toString labels it
 * Acknowledgement.
 */
package unnamed

data class Acknowledgement2(
        val id: Long,
        val jsonrpc: String,
        val result: Boolean
) : RpcMessage() {
    override fun toString(): String = "Acknowledgement(id=$id, jsonrpc=$jsonrpc, result=$result)"
}
