/*
 * Holds one coin's market data for display: raw BigDecimal figures, their formatted CharSequence
 * forms, and percent changes as strings with a negative flag for each of six periods. Equality and
 * hashing are hand-written over the same subset of fields, so items that differ only in formatted
 * text or in selfReportedMarketCap count as equal and hash alike. toString still prints every
 * field, including the ones equality ignores.
 */
package unnamed

import java.math.BigDecimal

/**
 * Almost every field is nullable; a null compares equal only to another null in equals, and adds 0
 * to hashCode.
 */
data class CoinItem(
    val id: Long,
    val code: String,
    val name: String,
    val rank: Int?,
    val iconUrl: String?,
    val price: BigDecimal?,
    val marketCap: BigDecimal?,
    val selfReportedMarketCap: BigDecimal?,
    val volume24h: BigDecimal?,
    val priceFormatted: CharSequence?,
    val changePercent24h: String?,
    val changePercent7d: String?,
    val changePercent30d: String?,
    val changePercent60d: String?,
    val changePercent90d: String?,
    val changePercent1y: String?,
    val isChangeNegative24h: Boolean?,
    val isChangeNegative7d: Boolean?,
    val isChangeNegative30d: Boolean?,
    val isChangeNegative60d: Boolean?,
    val isChangeNegative90d: Boolean?,
    val isChangeNegative1y: Boolean?,
    val marketCapFormatted: CharSequence?,
    val volume24hFormatted: CharSequence?,
    val selfReportedMarketCapFormatted: CharSequence?,
) {
    // The formatted values and selfReportedMarketCap take no part in equality.
    override fun equals(other: Any?): Boolean {
        // Same reference is equal at once, without comparing twenty fields.
        if (this === other) return true
        // Requires the exact runtime class, so null or any other type gives false before the cast
        // below.
        if (javaClass != other?.javaClass) return false

        // Smart-casts other so its fields can be read in the comparisons that follow.
        other as CoinItem

        if (id != other.id) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (rank != other.rank) return false
        if (iconUrl != other.iconUrl) return false
        // BigDecimal equality also compares scale, so a price of 1.0 and one of 1.00 make the
        // items unequal.
        if (price != other.price) return false
        if (marketCap != other.marketCap) return false
        if (volume24h != other.volume24h) return false
        if (changePercent24h != other.changePercent24h) return false
        if (changePercent7d != other.changePercent7d) return false
        if (changePercent30d != other.changePercent30d) return false
        if (changePercent60d != other.changePercent60d) return false
        if (changePercent90d != other.changePercent90d) return false
        if (changePercent1y != other.changePercent1y) return false
        if (isChangeNegative24h != other.isChangeNegative24h) return false
        if (isChangeNegative7d != other.isChangeNegative7d) return false
        if (isChangeNegative30d != other.isChangeNegative30d) return false
        if (isChangeNegative60d != other.isChangeNegative60d) return false
        if (isChangeNegative90d != other.isChangeNegative90d) return false
        if (isChangeNegative1y != other.isChangeNegative1y) return false
        // Reached only when every compared field matches; the formatted fields and
        // selfReportedMarketCap were never checked.
        return true
    }

    override fun hashCode(): Int {
        // Folds in exactly the fields equals compares, in the same order, so equal items always
        // get equal hashes.
        var result = id.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + name.hashCode()
        // Uses the rank number itself, so a null rank and a rank of 0 contribute the same value.
        result = 31 * result + (rank ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (marketCap?.hashCode() ?: 0)
        result = 31 * result + (volume24h?.hashCode() ?: 0)
        result = 31 * result + (changePercent24h?.hashCode() ?: 0)
        result = 31 * result + (changePercent7d?.hashCode() ?: 0)
        result = 31 * result + (changePercent30d?.hashCode() ?: 0)
        result = 31 * result + (changePercent60d?.hashCode() ?: 0)
        result = 31 * result + (changePercent90d?.hashCode() ?: 0)
        result = 31 * result + (changePercent1y?.hashCode() ?: 0)
        result = 31 * result + (isChangeNegative24h?.hashCode() ?: 0)
        result = 31 * result + (isChangeNegative7d?.hashCode() ?: 0)
        result = 31 * result + (isChangeNegative30d?.hashCode() ?: 0)
        result = 31 * result + (isChangeNegative60d?.hashCode() ?: 0)
        result = 31 * result + (isChangeNegative90d?.hashCode() ?: 0)
        result = 31 * result + (isChangeNegative1y?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all fields, including those that equals and hashCode skip, under the label shown
     * rather than the class name.
     */
    override fun toString(): String {
        return "CoinListItemModel(id=$id, code=$code, name=$name, rank=$rank, iconUrl=$iconUrl, price=$price" +
            ", marketCap=$marketCap, selfReportedMarketCap=$selfReportedMarketCap, volume24h=$volume24h" +
            ", priceFormatted=$priceFormatted, changePercent24h=$changePercent24h" +
            ", changePercent7d=$changePercent7d, changePercent30d=$changePercent30d" +
            ", changePercent60d=$changePercent60d, changePercent90d=$changePercent90d" +
            ", changePercent1y=$changePercent1y, isChangeNegative24h=$isChangeNegative24h" +
            ", isChangeNegative7d=$isChangeNegative7d, isChangeNegative30d=$isChangeNegative30d" +
            ", isChangeNegative60d=$isChangeNegative60d, isChangeNegative90d=$isChangeNegative90d" +
            ", isChangeNegative1y=$isChangeNegative1y, marketCapFormatted=$marketCapFormatted" +
            ", volume24hFormatted=$volume24hFormatted" +
            ", selfReportedMarketCapFormatted=$selfReportedMarketCapFormatted)"
    }
}
