/*
 * JSON-RPC message with a numeric id, a version string and a list of nullable string results.
 */
package unnamed

data class Acknowledgement(
	val id: Long,
	val jsonrpc: String,
	val result: List<String?>,
) : JsonRpcMessage() {}
