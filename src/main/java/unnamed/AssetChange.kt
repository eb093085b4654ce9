/*
 * Immutable exchange action for a named value change; describe returns its nullable group.
 */
package unnamed

import java.math.BigDecimal

data class AssetChange(
    val group: String?,
    val name: String,
    val value: BigDecimal,
    val asset: AssetModel?,
    val assetImage: String?,
) : ExchangeAction() {
    override fun describe(): String? {
        return group
    }
}
