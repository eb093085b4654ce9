package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the old items with the adapter's current items.
 *
 * The comparators set on an item type's mapper are used when present; otherwise contents are
 * compared with `equals` and item identity requires both items to implement [Timestamped].
 */
class ItemsDiffCallback(
    private val adapter: MultiTypeAdapter,
    private val old: ArrayList<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize() = old.size

    override fun getNewListSize() = adapter.items.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = adapter.items[newItemPosition]
        // Items of different classes are never the same item, so the mapper lookup below only runs
        // for a matching class.
        if (oldItem.javaClass != newItem.javaClass) return false
        val type = adapter.typeByItemClass[oldItem.javaClass] as? BindingMapper<*, Any>
                   ?: throw IllegalStateException("No type for ${oldItem.javaClass}")
        // A mapper's own comparator takes priority over Timestamped, so types without ids can still be
        // diffed.
        type.diffAction?.let {
            return it.invoke(oldItem, newItem)
        }
        if (oldItem !is Timestamped || newItem !is Timestamped) {
            throw IllegalStateException(
                "Cannot check are items the same. ${oldItem.javaClass} should implement StableId or itemComparison method should be set to his mapper"
            )
        }
        // Identity is decided by timestamp alone; two items with equal timestamps count as the
        // same item.
        return oldItem.timestamp == newItem.timestamp
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = adapter.items[newItemPosition]
        if (oldItem.javaClass != newItem.javaClass) return false
        val type = adapter.typeByItemClass[oldItem.javaClass] as? BindingMapper<*, Any>
                   ?: throw IllegalStateException("No type for ${oldItem.javaClass}")
        // Without a payload comparator this returns from the function with plain equals.
        return (type.payloadAction ?: return oldItem == newItem).invoke(oldItem, newItem)
    }
}
