/*
 * Asks the balance service for an address's balance on a chain over JSON-RPC and wraps the result
 * with its token in a Balance. The result is null when anything but cancellation goes wrong.
 */
package unnamed

import com.valtatix.appkit.data.json_rpc.balance.BalanceRequest
import com.valtatix.appkit.data.json_rpc.balance.BalanceRpcResponse
import com.valtatix.appkit.data.network.BalanceService
import com.valtatix.foundation.util.Logger
import kotlin.coroutines.cancellation.CancellationException

class BalanceFetcher(
    private val balanceService: BalanceService,
    private val logger: Logger
) {

    suspend fun fetchBalance(token: Token, chainId: String, address: String): Balance? {
        // Any failure other than cancellation, including a null body, an error reply or a network exception, is logged and
        // turned into a null return.
        val response = runCatching {
            val jsonRpcResponse: BalanceRpcResponse = balanceService.getBalance(
                chainId,
                BalanceRequest(address = address)
            ).body()!!

            val result = jsonRpcResponse.result
            val error = jsonRpcResponse.error
            if (result == null) {
                // The server's error message is used when present; with neither result nor error a
                // generic message is thrown.
                if (error != null) throw Throwable(error.message)
                throw Throwable("Invalid balance response")
            }
            Balance(token, result)
        }.onFailure {
            // Cancellation is rethrown so the caller's coroutine still cancels instead of getting
            // a logged null.
            if (it is CancellationException) throw it
            logger.error(it)
        }
        return response.getOrNull()
    }
}
