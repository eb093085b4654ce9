/*
 * Drives a mixed RecyclerView list. onCreateViewHolder picks a binding and holder from a numeric
 * view type, and onBindViewHolder casts that holder to match the item that items() returns at the
 * position. The two sides must agree: a mismatch surfaces as a ClassCastException from the casts.
 * Empty and error rows get a holder but no binding step.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ItemAdapter(
    val context: Context,
    val onMoreClicked: MoreClickCallback,
    val onOpenInstrument: InstrumentCallback,
    val onAddToWatchlist: InstrumentCallback,
) : BaseListAdapter() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items()[position]
        when (item) {
            is InstrumentItem -> {
                // Unchecked cast: if the holder created for this position is not an
                // InstrumentViewHolder, this throws ClassCastException.
                holder as InstrumentViewHolder
                holder.bind(item)
            }

            is SizeItem -> {
                holder as LimitViewHolder
                holder.bind(item)
            }

            is DateItem -> {
                // Date items are rejected at bind time, so the list must never hold one.
                throw IllegalStateException("Not supported")
            }

            is EmptyListItem, is ErrorListItem -> {
                // Nothing to bind for these items
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            10 -> {
                val binding = MarketSearchListItemBinding.inflate(layoutInflater, parent, false)
                InstrumentViewHolder(this, binding)
            }

            11 -> {
                val binding = ItemLimitSizeBinding.inflate(layoutInflater, parent, false)
                LimitViewHolder(binding)
            }

            // Types 14 and 13 inflate from parent.context rather than the adapter's context field.
            14 -> {
                val binding = ItemLoadProgressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                FrameViewHolder(binding.root)
            }

            13 -> {
                val binding = ItemButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                val holder = ButtonViewHolder(binding.root)
                // Clicks are routed through AdapterClickListener with this adapter and the fixed
                // code 8.
                binding.button.setOnClickListener(AdapterClickListener(this, 8))
                holder
            }

            else -> throw IllegalStateException("Unexpected item view type $viewType")
        }
    }
}
