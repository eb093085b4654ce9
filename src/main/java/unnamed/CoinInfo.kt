/*
 * A serializable value holding a coin's name, symbol and decimals count.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class CoinInfo constructor(
    val name: String,
    val symbol: String,
    val decimals: Int,
)
