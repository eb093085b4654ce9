/*
 * RPC error result whose toString prints as Error(id, code, message).
 */
package unnamed

data class ErrorInfo2(
    val id: Long,
    val code: Int,
    val message: String
) : RpcResult() {
    override fun toString(): String = "Error(id=$id, code=$code, message=$message)"
}
