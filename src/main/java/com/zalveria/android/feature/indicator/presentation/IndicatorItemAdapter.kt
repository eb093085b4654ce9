/*
 * Binds a fixed list of indicator items to rows inflated from ItemAddIndicatorBinding, one row per
 * list entry. Each bind sets the row's name, shows or hides two badges from the item's flags, and
 * attaches a tap handler. The handler runs an IndicatorSaveAction built from the host sheet
 * fragment and that row's item.
 */
package com.zalveria.android.feature.indicator.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.IndicatorItem
import unnamed.IndicatorSaveAction
import unnamed.ItemAddIndicatorBinding

/** The add sheet's rows: a tap asks for access to the indicator and adds it to the layout. */
class IndicatorItemAdapter(
    private val fragment: AddIndicatorBottomSheetDialogFragment,
    private val items: List<IndicatorItem>,
) : RecyclerView.Adapter<IndicatorItemAdapter.Holder>() {

    class Holder(val binding: ItemAddIndicatorBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemAddIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.name.text = item.name
        // GONE rather than INVISIBLE, so a hidden badge leaves no gap in the row.
        holder.binding.proBadge.visibility = if (item.isProIndicator) View.VISIBLE else View.GONE
        holder.binding.watchAd.visibility = if (item.watchAdAllowed) View.VISIBLE else View.GONE
        // The listener is replaced on every bind, so a recycled row always acts on the item bound
        // to it now.
        holder.itemView.setOnClickListener { IndicatorSaveAction(fragment, item, 1).invoke() }
    }
}
