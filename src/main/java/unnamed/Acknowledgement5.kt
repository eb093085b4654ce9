/*
 * JSON-RPC message acknowledging a request by id with a string result.
 */
package unnamed

data class Acknowledgement(
      val id: Long,
      val jsonrpc: String,
      val result: String,
  ): JsonRpcMessage()
