/*
 * Holds one order for display, with raw numeric and enum values kept beside preformatted strings
 * and precisions. Through the Entity callbacks, callers can recognise the same order across
 * updates and filter orders by search text. hasEqualId ties identity to xid and id alone, while
 * equals and hashCode compare the full set of raw fields. A refreshed copy of an order can
 * therefore match by id yet differ by content. match and toString only read fields.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderStatus
import com.zalveria.android.util.common.Entity
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/**
 * Null in a nullable property means the value is absent; hashCode counts such a null as 0.
 */
class Order(
    val xid: UUID,
    val id: Long,
    val orderId: String,
    val instrumentId: InstrumentId,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val type: String?,
    val typeName: String?,
    val side: OrderSide?,
    val sideName: String?,
    val leverage: BigDecimal?,
    val leverageFormatted: String?,
    val status: OrderStatus?,
    val price: BigDecimal?,
    val priceAsset: String?,
    val pricePrecision: Int?,
    val priceFormatted: CharSequence?,
    val stopPrice: BigDecimal?,
    val stopPriceFormatted: CharSequence?,
    val size: BigDecimal,
    val sizeAsset: String,
    val sizePrecision: Int?,
    val sizeFormatted: CharSequence,
    val total: BigDecimal?,
    val totalName: String?,
    val totalAsset: String?,
    val totalPrecision: Int?,
    val totalFormatted: CharSequence?,
    val time: Date,
    val timeFormatted: String,
    val outdated: Boolean
) : Entity {
    /**
     * Two orders with the same xid and id count as one entry even when status or price differ; an
     * Entity of any other type never matches.
     */
    override fun hasEqualId(other: Entity) = other is Order && other.xid == this.xid && other.id == this.id

    /**
     * Case-insensitive substring search over the exchange, symbol and asset fields; the slashless
     * copy of symbolTitle lets the query "BTCUSD" match the title "BTC/USD". Nullable fields are
     * skipped when null.
     */
    override fun match(query: String) = exchangeName.contains(query, ignoreCase = true) || symbolTitle.contains(query, ignoreCase = true) || symbolTitle.replace("/", "").contains(query, ignoreCase = true) || symbolSubtitle != null && symbolSubtitle.contains(query, ignoreCase = true) || instrumentId.symbol.contains(query, ignoreCase = true) || priceAsset != null && priceAsset.contains(query, ignoreCase = true) || sizeAsset.contains(query, ignoreCase = true) || totalAsset != null && totalAsset.contains(query, ignoreCase = true)

    // Formatted display values are not part of equality or the hash code.
    override fun equals(other: Any?) = when {
        this === other -> true
        // Exact class comparison rejects subclasses; the is-check after it only smart-casts other
        // so its fields can be read.
        other?.javaClass != javaClass -> false
        other !is Order -> false
        // BigDecimal equality counts scale, so a price of 1.0 and one of 1.00 make two orders
        // unequal; Date compares by millisecond instant.
        xid != other.xid || id != other.id || orderId != other.orderId || instrumentId != other.instrumentId || exchangeName != other.exchangeName || symbolTitle != other.symbolTitle || symbolSubtitle != other.symbolSubtitle || type != other.type || typeName != other.typeName || side != other.side || sideName != other.sideName || leverage != other.leverage || status != other.status || price != other.price || priceAsset != other.priceAsset || pricePrecision != other.pricePrecision || stopPrice != other.stopPrice || size != other.size || sizeAsset != other.sizeAsset || sizePrecision != other.sizePrecision || total != other.total || totalName != other.totalName || totalAsset != other.totalAsset || totalPrecision != other.totalPrecision || time != other.time || timeFormatted != other.timeFormatted || outdated != other.outdated -> false
        else -> true
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares, multiplying by 31 each step, so equal orders
        // always hash alike; integer overflow simply wraps.
        var result = xid.hashCode()
        result = result * 31 + id.hashCode()
        result = result * 31 + orderId.hashCode()
        result = result * 31 + instrumentId.hashCode()
        result = result * 31 + exchangeName.hashCode()
        result = result * 31 + symbolTitle.hashCode()
        result = result * 31 + (symbolSubtitle?.hashCode() ?: 0)
        result = result * 31 + (type?.hashCode() ?: 0)
        result = result * 31 + (typeName?.hashCode() ?: 0)
        result = result * 31 + (side?.hashCode() ?: 0)
        result = result * 31 + (sideName?.hashCode() ?: 0)
        result = result * 31 + (leverage?.hashCode() ?: 0)
        result = result * 31 + (status?.hashCode() ?: 0)
        result = result * 31 + (price?.hashCode() ?: 0)
        result = result * 31 + (priceAsset?.hashCode() ?: 0)
        // A precision is used as its own hash, so null and 0 hash alike even though equals tells
        // them apart.
        result = result * 31 + (pricePrecision ?: 0)
        result = result * 31 + (stopPrice?.hashCode() ?: 0)
        result = result * 31 + size.hashCode()
        result = result * 31 + sizeAsset.hashCode()
        result = result * 31 + (sizePrecision ?: 0)
        result = result * 31 + (total?.hashCode() ?: 0)
        result = result * 31 + (totalName?.hashCode() ?: 0)
        result = result * 31 + (totalAsset?.hashCode() ?: 0)
        result = result * 31 + (totalPrecision ?: 0)
        result = result * 31 + time.hashCode()
        result = result * 31 + timeFormatted.hashCode()
        // Boolean hashes are 1231 for true and 1237 for false.
        return result * 31 + outdated.hashCode()
    }

    /**
     * Prints every property in declaration order, the formatted display values included.
     */
    override fun toString(): String = "Order(xid=" + xid + ", id=" + id + ", orderId=" + orderId + ", instrumentId=" + instrumentId + ", exchangeName=" + exchangeName + ", symbolTitle=" + symbolTitle + ", symbolSubtitle=" + symbolSubtitle + ", type=" + type + ", typeName=" + typeName + ", side=" + side + ", sideName=" + sideName + ", leverage=" + leverage + ", leverageFormatted=" + leverageFormatted + ", status=" + status + ", price=" + price + ", priceAsset=" + priceAsset + ", pricePrecision=" + pricePrecision + ", priceFormatted=" + priceFormatted + ", stopPrice=" + stopPrice + ", stopPriceFormatted=" + stopPriceFormatted + ", size=" + size + ", sizeAsset=" + sizeAsset + ", sizePrecision=" + sizePrecision + ", sizeFormatted=" + sizeFormatted + ", total=" + total + ", totalName=" + totalName + ", totalAsset=" + totalAsset + ", totalPrecision=" + totalPrecision + ", totalFormatted=" + totalFormatted + ", time=" + time + ", timeFormatted=" + timeFormatted + ", outdated=" + outdated + ')'
}
