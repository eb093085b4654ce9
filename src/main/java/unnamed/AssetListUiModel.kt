/*
 * Holds the asset rows to show and whether a filter is applied.
 */
package unnamed

data class AssetListUiModel(val assets: List<Any>, val filtered: Boolean)
