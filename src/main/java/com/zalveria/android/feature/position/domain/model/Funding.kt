/*
 * A parcelable record of identifiers, display names, a time and nullable amounts, each amount
 * paired with a preformatted copy. Equality and hashing use only the raw fields, match tests a
 * search query against the names, and hasEqualId identifies the same item by fewer fields than
 * equals.
 */
package com.zalveria.android.feature.position.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.zalveria.android.model.enums.PositionSide
import com.zalveria.android.util.common.Entity
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

@Parcelize
data class Funding(
    val xid: UUID,
    val orderId: String,

    val exchangeId: String,
    val symbolId: String,

    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,


    val time: Date,
    val dateFormatted: String,

    val volume: BigDecimal?,
    val volumeFormatted: CharSequence?,
    val side: PositionSide,
    val price: BigDecimal?,
    val priceFormatted: CharSequence?,
    val profitLoss: BigDecimal?,
    val profitLossFormatted: CharSequence?,
    val profitLossCurrency: String?

) : Parcelable, Entity {

    // Formatted values are left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here because other?.javaClass is null, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false
        other as Funding
        if (xid != other.xid) return false
        if (orderId != other.orderId) return false
        if (exchangeId != other.exchangeId) return false
        if (symbolId != other.symbolId) return false
        if (exchangeName != other.exchangeName) return false
        if (symbolTitle != other.symbolTitle) return false
        if (symbolSubtitle != other.symbolSubtitle) return false
        if (time != other.time) return false
        // BigDecimal equality includes scale, so volumes 1.0 and 1.00 compare unequal; the same
        // holds for price and profitLoss.
        if (volume != other.volume) return false
        if (side != other.side) return false
        if (price != other.price) return false
        if (profitLoss != other.profitLoss) return false
        if (profitLossCurrency != other.profitLossCurrency) return false
        return true
    }

    /**
     * Mixes the same fields that equals compares, using 31 as the multiplier and 0 for nulls, so
     * records that are equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = xid.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + exchangeId.hashCode()
        result = 31 * result + symbolId.hashCode()
        result = 31 * result + exchangeName.hashCode()
        result = 31 * result + symbolTitle.hashCode()
        result = 31 * result + (symbolSubtitle?.hashCode() ?: 0)
        result = 31 * result + time.hashCode()
        result = 31 * result + (volume?.hashCode() ?: 0)
        result = 31 * result + side.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (profitLoss?.hashCode() ?: 0)
        result = 31 * result + (profitLossCurrency?.hashCode() ?: 0)
        return result
    }

    /**
     * Matching ignores case. A title such as A/B also matches the query AB once the slash is
     * dropped, and an empty query matches every record.
     */
    override fun match(query: String): Boolean =
        exchangeName.contains(query, true)
                || symbolTitle.contains(query, true)
                || symbolTitle.replace("/", "").contains(query, true)
                || (symbolSubtitle != null && symbolSubtitle.contains(query, true))

    /**
     * Compares fewer fields than equals. Names, time and profit fields are ignored, so a record
     * whose profit changed still counts as the same item, while a different price, volume or side
     * makes it a different one. Any entity that is not a Funding gives false.
     */
    override fun hasEqualId(other: Entity): Boolean {
        if (other !is Funding) return false
        return other.xid == xid && other.orderId == orderId && other.exchangeId == exchangeId
                && other.symbolId == symbolId && other.price == price && other.volume == volume && other.side == side
    }
}
