/*
 * Models one orderbook price level and the display strings derived from it. A Builder collects
 * price, size and totals, can be merged with plus, and build turns it into a model with size and
 * sum ratios. Price and total strings are set at construction, while size and sum strings wait for
 * format.
 */
package com.zalveria.android.model

import com.zalveria.android.util.extensions.scaled
import com.zalveria.android.util.formatter.DecimalFormatter
import java.math.BigDecimal
import java.math.MathContext
import org.apache.commons.lang.StringUtils
import org.koin.java.KoinJavaComponent

/** The app's formatter, as Koin holds it. */
private val decimalFormatter: DecimalFormatter
    get() = KoinJavaComponent.get(DecimalFormatter::class.java)

data class OrderbookLevelModel(
    val type: OrderbookLevelType,
    val index: Int,
    val price: BigDecimal,
    val size: BigDecimal,
    val total: BigDecimal,
    val sum: BigDecimal? = null,
    val percentSize: Float? = null,
    val percentSum: Float? = null,
    val previous: OrderbookLevelModel? = null,
    val hasOrdersAtPrice: Boolean = false,
) {

    var sSize: String? = null
    var sSum: String? = null
    val sPrice: String = decimalFormatter.format(price, price.scale())
    val sTotal: String = decimalFormatter.format(total, price.scale())

    // This must stay below sPrice, since property initializers run in declaration order. For
    // example, a previous price "101.25" and a current price "101.30" differ in the tail "30", so
    // the span is 6 - 2 = 4; with no previous level the span is 0.
    var priceSpanLength: Int = calcPriceSpanLength()

    // Length of the leading part of the price that is shared with the previous level's price
    private fun calcPriceSpanLength() = StringUtils.difference(previous?.sPrice, sPrice).length.let {
        if (it < sPrice.length) sPrice.length - it
        else 0
    }

    // Fills sSize and sSum, which stay null until this runs; sSum stays null when sum is null.
    fun format(volumePrecision: Int) {
        sSize = size.let { decimalFormatter.format(it, volumePrecision) }
        sSum = sum?.let { decimalFormatter.format(it, volumePrecision) }
    }

    override fun toString(): String = "[$type \t $price \t $size \t $sum]"

    data class Builder(
        val type: OrderbookLevelType,
        val price: BigDecimal,
        var size: BigDecimal,
        var total: BigDecimal,
        var sum: BigDecimal? = null,
        var sizeSum: BigDecimal? = null,
        var maxSize: BigDecimal? = null,
        var previous: OrderbookLevelModel? = null,
        var hasOrdersAtPrice: Boolean = false,
    ) {

        /**
         * The ratios need maxSize set, and sizeSum as well when sum is set; for example, size 2
         * over maxSize 8 gives a percentSize of 0.25.
         */
        fun build(index: Int, pricePrecision: Int): OrderbookLevelModel {
            val scaledPrice = price.scaled(pricePrecision)
            return OrderbookLevelModel(
                type,
                index,
                scaledPrice,
                size,
                total,
                sum,
                size.divide(maxSize, MathContext.DECIMAL64).toFloat(),
                sum?.divide(sizeSum, MathContext.DECIMAL64)?.toFloat(),
                previous,
                hasOrdersAtPrice
            )
        }

        /**
         * Adds sizes and totals, treating a null other as zero; sum, sizeSum, maxSize, previous
         * and hasOrdersAtPrice fall back to their defaults.
         */
        operator fun plus(other: Builder?) = Builder(
            type = type,
            price = price,
            size = size + (other?.size ?: BigDecimal.ZERO),
            total = total + (other?.total ?: BigDecimal.ZERO),
        )

    }

    data class Payload(
        val percentSize: Pair<Float, Float>? = null,
        val percentSum: Pair<Float, Float>? = null,
    )

}
