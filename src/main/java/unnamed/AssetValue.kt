package unnamed

import java.math.BigDecimal

/**
 * A list row holding one asset's value under an optional group.
 */
data class AssetValue(
    override val group: String?,
    val name: String,
    val value: BigDecimal,
    val asset: AssetModel?,
    val assetImage: String?
) : AssetListItem()
