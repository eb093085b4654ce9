/*
 * Holds the state of one exchange order tied to an instrument, and gives it a client id when it is
 * built, using a counter shared by every instance. Equality and hashing look only at
 * clientOrderId, so two instances with the same id match regardless of price, size or status. The
 * natural order puts newer dates first and null dates last, then breaks ties by clientOrderId,
 * with null ids first. status, side and type must be assigned before they are read.
 */
package com.elrozo.lachesis.common.model

import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderStatus
import com.zalveria.android.model.enums.OrderType
import org.knowm.xchange.currency.CurrencyPair
import java.math.BigDecimal
import java.util.Comparator
import java.util.Date

class OrderModel(val instrumentId: ExchangeInstrumentId) : Comparable<OrderModel> {
    var symbolName: String? = null
    /**
     * status, side and type are lateinit, so reading one before assignment throws
     * UninitializedPropertyAccessException; isActive reads status.
     */
    lateinit var status: OrderStatus
    var date: Date? = null
    var text: String? = null
    lateinit var side: OrderSide
    lateinit var type: OrderType
    /**
     * Defaults to a space character rather than null.
     */
    var timeInForce = ' '
    var pair: CurrencyPair? = null
    /**
     * The id is the instrument's string form, a colon, then the current milliseconds modulo
     * BIG_PRIME; the milliseconds are moved past the last value used, so ids made here do not repeat.
     */
    var clientOrderId: String? = generateId(instrumentId)
    var exchangeOrderId: String? = null
    var exchangeName: String? = null
    var exchangeDirection: String? = null
    var exchangeType: String? = null
    var exchangeData: Any? = null
    var sizePrecision: Int? = null
    var pricePrecision: Int? = null

    var size: BigDecimal = BigDecimal.ZERO
    var remainingSize: BigDecimal? = null
    var price: BigDecimal? = null
    var stopPrice: BigDecimal? = null
    var leverage: BigDecimal? = null

    fun getExchange(): String {
        return instrumentId.exchange
    }

    fun getSymbol(): String {
        return instrumentId.symbol
    }

    /**
     * Two orders with null clientOrderId are equal. Because clientOrderId is a var, changing it
     * while the order sits in a hashed collection leaves it under its old hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as OrderModel

        return clientOrderId == other.clientOrderId
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, matching equals, which treats two null ids as equal.
        return clientOrderId?.hashCode() ?: 0
    }

    /**
     * True only for New, PartiallyFilled and Replaced.
     */
    val isActive: Boolean
        get() {
            for (activeStatus in ACTIVE_STATES)
                if (status == activeStatus)
                    return true

            return false
        }

    override fun toString(): String {
        return "OrderModel{" +
                "exchange=" + instrumentId.exchange +
                ", ticker=" + instrumentId.symbol +
                ", price=" + price +
                ", size=" + size +
                '}'
    }

    /**
     * For A dated 10:00 and B dated 11:00, the comparator returns B.date.compareTo(A.date) > 0, so
     * B sorts first. Ids are compared as strings, so "X:9" sorts after "X:10".
     */
    override fun compareTo(other: OrderModel): Int {
        var cmp = comparator.compare(this, other) // Compare by date
        if (cmp == 0) { // Compare by id
            if (clientOrderId == null && other.clientOrderId == null)
                return 0
            else if (clientOrderId == null)
                return -1
            else if (other.clientOrderId == null)
                return 1

            cmp = clientOrderId!!.compareTo(other.clientOrderId!!)
        }
        return cmp
    }

    /**
     * Reverses date order: the later date sorts first, and an order without a date sorts after one
     * with a date.
     */
    class ReverseOrderDateComparator : Comparator<OrderModel> {
        override fun compare(o: OrderModel, o1: OrderModel): Int {
            if (o.date == null && o1.date == null)
                return 0
            else if (o.date == null)
                return 1
            else if (o1.date == null)
                return -1

            return o1.date!!.compareTo(o.date)
        }
    }

    companion object {
        /**
         * The id suffix is the millisecond count modulo this value, so it stays between 0 and
         * 104395302.
         */
        private const val BIG_PRIME = 104395303
        private val ACTIVE_STATES = arrayOf(OrderStatus.New, OrderStatus.PartiallyFilled, OrderStatus.Replaced)

        private const val SEPARATOR = ":"
        private val comparator = ReverseOrderDateComparator()

        /**
         * Shared by all instances and only changed inside the synchronized generateId.
         */
        private var lastIdTime = 0L

        @Synchronized
        private fun generateId(id: ExchangeInstrumentId): String {
            val now = System.currentTimeMillis()
            // Two calls in the same millisecond 1000 yield 1000, then 1001. If the clock steps
            // back, the value keeps counting up from the last one.
            lastIdTime = if (now > lastIdTime) now else lastIdTime + 1
            return id.toString() + SEPARATOR + lastIdTime % BIG_PRIME
        }
    }
}
