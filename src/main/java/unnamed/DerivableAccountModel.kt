/*
 * Holds a list of TradingBotInfo entries as one immutable value.
 */
package unnamed

data class DerivableAccountModel(
    val items: List<TradingBotInfo>
)
