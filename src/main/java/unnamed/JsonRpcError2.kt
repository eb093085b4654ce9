/*
 * Carries the error form of a JSON-RPC message: request id, code and text.
 */
package unnamed

data class JsonRpcError2(
    override val id: Long,
    val code: Int,
    val message: String
) : JsonRpcMessage() {

    /**
     * Prints the class as JsonRpcError rather than its own name.
     */
    override fun toString(): String {
        return "JsonRpcError(id=$id, code=$code, message=$message)"
    }
}
