/*
 * Defines Coinbase, a TradeAction holding a method, params, chain ID and result strings.
 */
package unnamed

data class Coinbase(val method: String, val params: String, val chainId: String, val results: List<String>) : TradeAction()
