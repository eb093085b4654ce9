/*
 * Wraps the timex client from TimexBaseService, passing the shared signature on every call and
 * sending pairs in their string form. placeOrder flattens a LimitOrder into the separate fields
 * the client takes and turns the optional expiry into a time-in-force in seconds.
 */
package org.knowm.xchange.timex.service.poling

import org.knowm.xchange.Exchange
import org.knowm.xchange.currency.CurrencyPair
import org.knowm.xchange.dto.Order
import org.knowm.xchange.dto.trade.LimitOrder
import org.knowm.xchange.timex.dto.trade.TimexOrderExpire
import org.knowm.xchange.timex.dto.trade.TimexOrderType
import org.knowm.xchange.timex.dto.trade.TimexUserOrder
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.TimeUnit

open class TimexTradeServiceRaw(exchangeIns: Exchange) : TimexBaseService(exchangeIns) {


    @Throws(IOException::class)
    fun getUserOrders(pair: CurrencyPair): List<TimexUserOrder> {
        return timex.getOpenOrders(signature, pair.toString())
    }

    @Throws(IOException::class)
    fun placeOrder(order: LimitOrder, orderType: TimexOrderType, expire: TimexOrderExpire? = null): String {
        var result = ""
        val pair: String =  order.currencyPair.toString()
        val price =  order.limitPrice
        // Any type other than BID is sent as sell.
        val side = if (order.type== Order.OrderType.BID) "buy" else "sell"
        val amount = order.tradableAmount
        var timeinforce: Long? = null
        // For example, GTH gives 3,600 and GTW gives 14 × 86,400 = 1,209,600. Any other value uses
        // the number of days in the current month, giving 31 × 86,400 = 2,678,400 in a 31-day
        // month.
        if (null!=expire) {
            timeinforce = when (expire) {
                TimexOrderExpire.GTM -> TimeUnit.MINUTES.toSeconds(1)
                TimexOrderExpire.GTH -> TimeUnit.HOURS.toSeconds(1)
                TimexOrderExpire.GTD -> TimeUnit.DAYS.toSeconds(1)
                TimexOrderExpire.GTW -> TimeUnit.DAYS.toSeconds(14)
                else -> TimeUnit.DAYS.toSeconds(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH).toLong())
            }
        }

        val response =  timex.placeOrder(signature, pair, side, orderType.name.toLowerCase(), amount, price, null,timeinforce)
        // The enum name is sent lower-cased, so LIMIT becomes limit. An empty id comes back when
        // the reply or its parsed order is null.
        result =  response?.result?.id ?: ""
        return result
    }

    @Throws(IOException::class)
    fun getTimexHistory(currencyPair: CurrencyPair, limit: Int): List<TimexUserOrder> {
        return timex.getTradeHistory(signature, currencyPair.toString(), limit)
    }

    @Throws(IOException::class)
    fun cancelTimexOrder(orderId: String, symbol: String, cancel: Boolean? = false): Boolean {
        this.timex.cancelOrder(signature, orderId, symbol,cancel)
        return true
    }

}
