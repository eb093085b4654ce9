/*
 * Holds an RPC acknowledgement: request id, jsonrpc version string and boolean result.
 */
package unnamed

data class Acknowledgement3(
    val id: Long,
    val jsonrpc: String,
    val result: Boolean
) : RpcMessage() {

    override fun toString(): String {
        return "Acknowledgement(id=${this.id}, jsonrpc=${this.jsonrpc}, result=${this.result})"
    }
}
