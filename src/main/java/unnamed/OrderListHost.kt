package unnamed

import com.zalveria.android.feature.order.list.presentation.OrderListFragment

/** The open orders list as its rows call it (OrderListFragment): select orders, cancel one, show a row's error. */
interface OrderListHost {
    fun selectOrders(orders: List<*>, select: Boolean)

    fun confirmCancel(order: OrderItem)

    fun showError(error: Throwable?)
}
