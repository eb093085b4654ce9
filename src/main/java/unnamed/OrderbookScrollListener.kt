/*
 * Records the order book's scroll state and holds back buffered order updates until scrolling
 * stops.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.feature.orderbook.presentation.OrderbookFragment

class OrderbookScrollListener(private val fragment: OrderbookFragment) :
RecyclerView.OnScrollListener() {

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    fragment.counter = newState
    // Once the adapter holds any items, the initial scroll is no longer needed.
    if (fragment.orderbookAdapter.items.size > 0) fragment.needsInitialScroll = false

    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // Buffered orders are applied and then cleared only while the list is idle, and an empty
      // buffer is left untouched.
      fragment.data?.takeIf { it.isNotEmpty() }?.let { newOrders ->
        fragment.updateOrders(newOrders)
        fragment.data = null
      }
    }
  }
}
