/*
 * Paged RecyclerView adapter for instrument rows, where compact picks between the full row layout
 * and the search-list layout. Both layouts are served by InstrumentViewHolder, which receives the
 * adapter itself.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

class MarketListAdapter(
    private val compact: Boolean
) : PagedListAdapter<InstrumentItem, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {

    var callback: ObserverWrapper3? = null

    /** [target] is the screen whose rows these are; [listener] hears each chosen instrument before it opens. */
    fun setOnItemClickListener(target: Any, listener: (InstrumentItem) -> Unit) {
        // Each call replaces the previous callback.
        callback = ObserverWrapper3(target, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a paged placeholder not yet loaded, and such rows are left
        // unbound.
        getItem(position)?.run {
            (holder as BindingViewHolder).bind(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (!compact) {
            val wv = ItemInstrumentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            InstrumentViewHolder(this, wv)
        } else {
            val xv = SearchListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            InstrumentViewHolder(this, xv)
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback3()
    }
}
