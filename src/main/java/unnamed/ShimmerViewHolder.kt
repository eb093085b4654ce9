package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.zalveria.android.R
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

        /** The cards' colours and strokes, read once from the resources by the first bound holder. */
        var isInitialized = false
        var cardColor: Int = 0
        var activeCardColor: Int = 0
        var strokeColor: Int = 0
        var activeStrokeColor: Int = 0
        var strokeWidth: Int = 0
        var activeStrokeWidth: Int = 0
    }

    /** Reads the card colours and stroke widths shared by all ticker cards; a selected card gets the accent stroke. */
    fun initialize(context: Context) {
        cardColor = ContextCompat.getColor(context, R.color.watchlist_card_background)
        activeCardColor = ContextCompat.getColor(context, R.color.watchlist_card_background_selected)
        strokeColor = ContextCompat.getColor(context, R.color.card_stroke_color)
        activeStrokeColor = ContextCompat.getColor(context, R.color.accent)
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.watchlist_card_stroke_width)
        activeStrokeWidth = strokeWidth
        isInitialized = true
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
