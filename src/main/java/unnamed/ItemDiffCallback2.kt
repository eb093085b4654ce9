/*
 * Tells DiffUtil how two lists of PositionShareItem entries relate: identity is decided by the
 * background field alone, and content equality by the items' equals. Elements compared in
 * areItemsTheSame must be PositionShareItem, or the casts throw ClassCastException.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback2(
    oldList: ArrayList<Any?>,
    newList: ArrayList<Any?>
) : DiffUtil.Callback() {

    val oldItems: ArrayList<Any?> = oldList

    val newItems: List<Any?> = newList

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem: PositionShareItem = oldItems[oldItemPosition] as PositionShareItem
        val newItem: PositionShareItem = newItems[newItemPosition] as PositionShareItem
        return oldItem.background == newItem.background
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
