/*
 * Represents one trade row: its numeric values, plus display strings that format fills in. The
 * display strings are mutable and are left out of equals and hashCode, so formatting a model never
 * changes its equality or hash. Callers build the model and call format with the precisions before
 * they read any of the s fields.
 */
package com.zalveria.android.model

import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import unnamed.formatPrice
import unnamed.formatSize
import java.math.BigDecimal

data class ExchangeTradeModel(
    val tradeId: String?,
    val type: ExchangeTradeType,
    val price: BigDecimal,
    val size: BigDecimal,
    val total: BigDecimal,
    val timestamp: Long?,
    val isEven: Boolean

) {
    /**
     * Stays null until format runs, and remains null after it when timestamp is null.
     */
    var sDate: String? = null
    var sPrice: CharSequence? = null
    var sSize: CharSequence? = null
    var sTotal: CharSequence? = null

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            else -> {
                other as ExchangeTradeModel
                // BigDecimal equals also checks scale, so a price of 1.0 does not equal 1.00.
                // isEven takes part as well.
                tradeId == other.tradeId
                        && type == other.type
                        && price == other.price
                        && size == other.size
                        && total == other.total
                        && timestamp == other.timestamp
                        && isEven == other.isEven
            }
        }
    }

    /**
     * Combines the same fields as equals with the 31 multiplier, and maps a null tradeId or
     * timestamp to 0.
     */
    override fun hashCode(): Int {
        var result = tradeId?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + isEven.hashCode()
        return result
    }

    /**
     * Overwrites all four display fields each time it is called, so calling it again with other
     * precisions replaces the earlier text.
     */
    fun format(
        dateFormatter: DateFormatter,
        decimalFormatter: DecimalFormatter,
        pricePrecision: Int,
        volPrecision: Int,
        totalPrecision: Int
    ): ExchangeTradeModel {
        sDate = timestamp?.let {
            dateFormatter.formatSameDayTimeFull(it)
        }
        sPrice = decimalFormatter.formatPrice(price, pricePrecision)
        sSize = decimalFormatter.formatSize(size, volPrecision, BigDecimalConst.BILLION)
        sTotal = decimalFormatter.formatPrice(total, totalPrecision)

        // Returns the same instance, so a call can be chained right after construction.
        return this
    }

}
