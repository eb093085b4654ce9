package unnamed

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback3 : DiffUtil.ItemCallback<InstrumentItem>() {

    override fun areItemsTheSame(oldItem: InstrumentItem, newItem: InstrumentItem): Boolean =
        oldItem.id == newItem.id

    /**
     * Contents count as unchanged whenever ids match, so DiffUtil never reports an in-place change
     * for a kept item.
     */
    override fun areContentsTheSame(oldItem: InstrumentItem, newItem: InstrumentItem): Boolean =
        oldItem.id == newItem.id

}
