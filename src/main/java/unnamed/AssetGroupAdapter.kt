/*
 * Adapter for asset groups, where each row is a list of pie slices. A non-empty row shows the
 * slices as a stacked pie histogram above a nested balance list, and an empty row shows a
 * placeholder instead. Binding restores the nested list's saved scroll state by position and gives
 * the holder its position and two callbacks built from this adapter.
 */
package unnamed

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zalveria.android.util.view.StackedPieView

class AssetGroupAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Holds one entry per row, and an empty entry selects the placeholder layout.
     */
    val assets = ArrayList<List<PieSlice>>()
    val selectedAssets = ArrayList<String>()
    var hasScrolled = false
    /**
     * Saved layout-manager states of each row's nested list, keyed by adapter position; an absent
     * or null entry means nothing is restored.
     */
    val scrollStates = HashMap<Int, Parcelable?>()

    override fun getItemCount(): Int = assets.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder =
        AssetViewHolder(
            AccountSummaryHistogramBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only ever creates AssetViewHolder.
        val viewHolder = holder as AssetViewHolder
        val allocation = assets[position]
        val state = scrollStates[position]
        val onAssetScrollStateInProgress = DispatchLambda(this, 19)
        val onAssetScrollPositionChanged = SwitchedFunction2(this, 13)
        with(viewHolder.binding) {
            // Holders are recycled, so position and callbacks are reassigned on every bind rather
            // than kept from a previous row.
            viewHolder.position = position
            viewHolder.onAssetScrollPositionChanged = onAssetScrollPositionChanged
            viewHolder.onAssetScrollStateInProgress = onAssetScrollStateInProgress
            if (allocation.isNotEmpty()) {
                histogram.visibility = View.VISIBLE
                recyclerAssets.visibility = View.VISIBLE
                emptyPlaceholder.visibility = View.GONE
                histogram.setData(
                    allocation.map { slice ->
                        StackedPieView.Segment(
                            hexColor = slice.color,
                            weight = slice.weight,
                        )
                    },
                )
                // The saved state is applied to the layout manager before the nested adapter
                // receives the new slices.
                if (state != null) {
                    val layoutManager = recyclerAssets.layoutManager as LinearLayoutManager
                    layoutManager.onRestoreInstanceState(state)
                }
                // The inner list is cleared and refilled with this row's slices, so the whole
                // nested adapter is refreshed rather than individual items.
                viewHolder.balanceAdapter.apply {
                    with(balances) {
                        clear()
                        addAll(allocation)
                    }
                    notifyDataSetChanged()
                }
            } else {
                histogram.visibility = View.GONE
                recyclerAssets.visibility = View.GONE
                emptyPlaceholder.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every position reports the same view type, so any recycled AssetViewHolder can bind any row.
     */
    override fun getItemViewType(position: Int): Int = 40
}
