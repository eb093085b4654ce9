/*
 * Holds one balance entry's id, display name and an optional balance text.
 */
package unnamed

data class AssetItem(val balanceId: String, val name: String, val balance: CharSequence?)
