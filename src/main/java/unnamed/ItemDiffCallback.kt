/*
 * Compares two watchlist edit lists for DiffUtil.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

internal class ItemDiffCallback(
    val oldList: ArrayList<WatchlistEditItemUiModel>,
    val newList: ArrayList<WatchlistEditItemUiModel>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Items are treated as the same when their ids match.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    /**
     * Contents match only when the whole items are equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

}
