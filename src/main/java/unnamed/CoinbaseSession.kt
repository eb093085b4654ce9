/*
 * A wallet session that carries chain, network id and address as data-class values.
 */
package unnamed

data class CoinbaseSession(
    val chain: String,
    val networkId: String,
    val address: String,
) : WalletSession()
