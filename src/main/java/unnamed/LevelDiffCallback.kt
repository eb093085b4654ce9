/*
 * Compares two snapshots of order book rows for RecyclerView's DiffUtil, so only changed rows are
 * rebound. Rows count as the same item when index and count match, and as unchanged when equal;
 * for a changed pair of levels a payload holds old and new size and total percentages.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class LevelDiffCallback(
    val oldLevels: ArrayList<OrderbookRow>,
    val newLevels: List<OrderbookRow>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldLevels.size

    override fun getNewListSize(): Int = newLevels.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldLevel = oldLevels[oldItemPosition]
        val newLevel = newLevels[newItemPosition]

        // count() is part of identity, so a row whose count changes is treated as removed and
        // reinserted rather than updated.
        return oldLevel.index == newLevel.index && oldLevel.count() == newLevel.count()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldLevel = oldLevels[oldItemPosition]
        val newLevel = newLevels[newItemPosition]

        return oldLevel == newLevel
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldLevel = oldLevels[oldItemPosition]
        val newLevel = newLevels[newItemPosition]

    // Rows that are not both OrderbookLevel get no payload, so DiffUtil falls back to a full
    // rebind for them.
    return if (oldLevel is OrderbookLevel && newLevel is OrderbookLevel) {
      LevelPayload(
          oldLevel.sizePercent to newLevel.sizePercent,
          oldLevel.totalPercent to newLevel.totalPercent
      )
    } else {
      null
    }

    }
}
