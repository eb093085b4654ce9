/*
 * Tells DiffUtil how two lists of derivable-account rows differ. The old row's type picks the
 * identity rule: accounts (type 0) match by id, footers (1) and headers (2) match any row of the
 * same class. Matched rows count as unchanged only when the two items are equal.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

internal class DerivableAccountDiffCallback constructor(
    private val oldList: ArrayList<DerivableAccountItemUiModel>,
    private val newList: List<DerivableAccountItemUiModel>,
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // The old item is cast to DerivableAccount without a check, but the new one with as?, so a
        // new row of another class compares its id against null. Any other type throws
        // IllegalStateException.
        return when (oldItem.type) {
            0 -> (oldItem as DerivableAccount).id == (newItem as? DerivableAccount)?.id
            1 -> oldItem is DerivableAccountFooterItem && newItem is DerivableAccountFooterItem
            2 -> oldItem is DerivableAccountHeaderItem && newItem is DerivableAccountHeaderItem
            else -> error("unexpected item type ${oldItem.type}")
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
