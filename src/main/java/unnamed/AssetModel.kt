/*
 * Holds an asset's id, symbol and an optional description that may be null.
 */
package unnamed

data class AssetModel(
    val id: String,
    val symbol: String,
    val description: String?
)
