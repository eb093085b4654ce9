/*
 * A RecyclerView adapter over a flat list of rows built from titled sections of SearchablePair
 * items. addSection appends a header row and then one row per pair, and every access to the list
 * happens under a lock on it. Each row's viewType picks the binding and holder in
 * onCreateViewHolder, and onBindViewHolder hands the row to that holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.feature.search.data.SearchablePair

class MarketItemListener(val clickListener: SearchPairListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val rows = arrayListOf<BaseNamedItem>()

    /**
     * The whole section is built first and added in one locked call, so no reader sees part of it.
     * No notify method is called here.
     */
    fun addSection(title: String, items: Collection<SearchablePair>) {
        val list = listOf(
                NamedItem2(title),
                *items.map {
                    NamedItem2(1, it.name, it.query)
                }.toTypedArray())
        synchronized(rows) {
            rows.addAll(list)
        }
    }

    override fun getItemCount(): Int {
        synchronized(rows) {
            return rows.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        synchronized(rows) {
            return rows[position].viewType
        }
    }

    /**
     * Every holder from onCreateViewHolder is cast to BaseViewHolder here, so a new view type must
     * return one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = synchronized(this.rows) {
            rows[position]
        }

        (holder as BaseViewHolder).bind(currentItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> {
                val binding = LayoutInstrumentActionbarBinding.inflate(inflater, parent, false)
                MarketItemViewHolder(binding)
            }
            2 -> {
                val binding = ExchangeItemBinding.inflate(inflater, parent, false)
                FlowMapper(this, binding)
            }
            else -> {
                val binding = BindingWrapper.inflate(inflater, parent, false)
                FlowMapper(this, binding)
            }
        }
    }
}
