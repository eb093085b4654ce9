package unnamed

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback3 : DiffUtil.ItemCallback<InstrumentItem>() {

    override fun areItemsTheSame(oldItem: InstrumentItem, newItem: InstrumentItem): Boolean =
        oldItem.id == newItem.id

    /**
     * Full equality decides whether the content changed, so a kept item with a new price or volume
     * is bound again.
     */
    override fun areContentsTheSame(oldItem: InstrumentItem, newItem: InstrumentItem): Boolean =
        oldItem == newItem

}
