/*
 * Handles three kinds of orderbook clicks, chosen by action: 0 opens the tapped price level, 1
 * stops scrolling and re-arms the initial scroll, and any other value opens the orderbook settings
 * screen.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.zalveria.android.feature.orderbook.presentation.OrderbookFragment
import com.zalveria.android.ui.settings.orderbook.OrderbookSettingsActivity

internal class OrderbookClickListener(
    private val fragment: OrderbookFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // A detached row yields NO_POSITION (-1), which getOrNull turns into null, so the
                // click is ignored; rows that are not levels are ignored too.
                val i = fragment.requireBinding().recyclerView.getChildAdapterPosition(view)
                val level = fragment.orderbookAdapter.items.getOrNull(i)
                if (level is OrderbookLevel) {
                    fragment.onOrderClick(level, fragment.viewModel.preferences.clickAction)
                }
            }
            1 -> {
                fragment.requireBinding().recyclerView.stopScroll()
                fragment.needsInitialScroll = true
                fragment.requireBinding().recyclerView.requestLayout()
            }
            else -> {
                fragment.startActivity(Intent(fragment.requireContext(), OrderbookSettingsActivity::class.java))
            }
        }
    }
}
