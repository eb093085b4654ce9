package unnamed

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(
    private val oldList: List<IntProvider>,
    private val newList: List<IntProvider>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Accounts match by xid and secondary entries by key; any other entries match whenever
     * their classes are equal, so a list holding two of such a class cannot tell them apart for
     * moves.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        if (old is AccountItem && new is AccountItem) {
            return old.xid == new.xid
        } else if (old is SecondaryEntry && new is SecondaryEntry) {
            return old.key == new.key
        }

        return old.javaClass == new.javaClass
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Relies on equals of the entries, so entries should be data classes or override equals for
        // change detection to work.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
