/*
 * Represents one order book row: raw BigDecimal price, size, total and depth, each with formatted
 * text, plus fill percentages, a highlight flag and its list position. As an IndexedItem it
 * reports that position as its index and a count of 1. Equality and hashing cover type, index, the
 * raw numbers, percentages and highlight, and ignore the formatted text and commonPrefixLength.
 * The constructor compares this row's formatted price with the previous row's to work out how many
 * leading characters they share.
 */
package unnamed

import com.zalveria.android.model.OrderbookLevelType
import java.math.BigDecimal
import org.apache.commons.lang.StringUtils

internal class OrderbookLevel: IndexedItem {
    val type: OrderbookLevelType
    private val position: Int
    val price: BigDecimal
    val priceFormatted: CharSequence
    val size: BigDecimal
    val sizeFormatted: CharSequence?
    val total: BigDecimal
    val totalFormatted: CharSequence
    val depth: BigDecimal?
    val depthFormatted: CharSequence?
    val sizePercent: Float?
    val totalPercent: Float?
    val highlighted: Boolean
    /**
     * Count of leading characters of priceFormatted that match the previous row's formatted price,
     * or 0 when no characters match.
     */
    val commonPrefixLength: Int
    override fun getIndex(): Int = position

    override fun getCount(): Int = 1

    /**
     * Compares raw numbers rather than formatted text, so two rows that differ only in formatting
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OrderbookLevel

        if (type != other.type) return false
        if (index != other.index) return false
        if (price != other.price) return false
        if (size != other.size) return false
        if (total != other.total) return false
        if (depth != other.depth) return false
        if (sizePercent != other.sizePercent) return false
        if (totalPercent != other.totalPercent) return false
        if (highlighted != other.highlighted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + index
        result = 31 * result + price.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + (depth?.hashCode() ?: 0)
        // Float? is hashed through toBits, with 0 standing for null, just as depth uses 0 for
        // null.
        result = 31 * result + (sizePercent?.toBits() ?: 0)
        result = 31 * result + (totalPercent?.toBits() ?: 0)
        result = 31 * result + highlighted.hashCode()
        return result
    }

    override fun toString(): String {
        // Debug form only; it leaves out total, the percentages and highlighted.
        return "[$type \t $price \t $size \t $depth]"
    }

    constructor(
        type: OrderbookLevelType,
        index: Int,
        price: BigDecimal,
        priceFormatted: CharSequence,
        size: BigDecimal,
        sizeFormatted: CharSequence?,
        total: BigDecimal,
        totalFormatted: CharSequence,
        depth: BigDecimal?,
        depthFormatted: CharSequence?,
        sizePercent: Float?,
        totalPercent: Float?,
        previous: OrderbookLevel?,
        highlighted: Boolean,
    ) {
        this.type = type
        this.position = index
        this.price = price
        this.priceFormatted = priceFormatted
        this.size = size
        this.sizeFormatted = sizeFormatted
        this.total = total
        this.totalFormatted = totalFormatted
        this.depth = depth
        this.depthFormatted = depthFormatted
        this.sizePercent = sizePercent
        this.totalPercent = totalPercent
        this.highlighted = highlighted
        // With no previous row the safe call gives null, whose toString is the text "null", so the
        // new price is compared against that text.
        val length = StringUtils.difference(previous?.priceFormatted.toString(), priceFormatted.toString()).length
        // difference returns the tail of the new text from its first differing character: "101.25"
        // then "101.50" gives "50", so 6 - 2 = 4 ("101."). When no characters match, the tail is
        // the whole price, so the result is 0.
        commonPrefixLength = if (length < priceFormatted.length) priceFormatted.length - length else 0
    }
}
