/*
 * Holds one public key's native and USD balances, symbol and tokens.
 */
package unnamed

import java.math.BigDecimal

data class ChainBalance(
    val publicKey: String,
    val nativeBalance: BigDecimal,
    val nativeSymbol: String,
    val usdBalance: BigDecimal,
    val tokens: List<Any>
)
