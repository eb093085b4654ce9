/*
 * Wraps a token and its hex balance, deriving a decimal amount and the token's symbol when
 * constructed.
 */
package unnamed

import java.math.BigDecimal
import java.math.BigInteger

data class Balance2(
    val token: Token,
    val hexValue: String,
) {
    // Hex wei value ("0x..."), scaled down by 10^18
    val amount: BigDecimal = BigDecimal(
        BigInteger(
            hexValue.substring(
                2
            ), 16
        )
    ).divide(BigDecimal.TEN.pow(18))
    val symbol: String = token.symbol

    /**
     * The printed form leaves out the derived amount and symbol.
     */
    override fun toString(): String = "Balance(token=$token, hexValue=$hexValue)"
}
