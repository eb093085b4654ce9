package unnamed

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView

class ShimmerViewHolder(view: ShimmerFrameLayout): RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * Shared across all holders: the row counts, widths and heights are process-wide, not per
         * item.
         */
        var shimmerActive = false

        var rowCountA: Int = 0
        var rowCountB: Int = 0

        var widthA: Int = 0
        var widthB: Int = 0

        var heightA: Int = 0
        var heightB: Int = 0
    }

    /**
     * Expects the view tree shimmer, then a card as first child, then a TickerView as the card's
     * first child; any other layout fails with a cast exception.
     */
    val shimmerLayout = itemView as ShimmerFrameLayout
    val cardView = shimmerLayout[0] as MaterialCardView
    val tickerView = cardView[0] as TickerView
    var isBound = false
}
