/*
 * Holds a group's change percentages, market figures, sign flags and their display texts. Equality
 * and hashing use the same eight numeric and sign fields, so two instances that differ only in
 * formatted text are equal and hash alike. toString prints all fourteen fields.
 */
package unnamed

import java.math.BigDecimal

class GroupDescription(
    val changePercent24h: BigDecimal?,
    val changePercent30d: BigDecimal?,
    val changePercent7d: BigDecimal?,
    val marketCap: BigDecimal?,
    val volume24h: BigDecimal?,
    val marketCapFormatted: CharSequence?,
    val tradingVolumeFormatted: CharSequence?,
    val coinsCountFormatted: CharSequence?,
    val change24hFormatted: String?,
    val change7dFormatted: String?,
    val change30dFormatted: String?,
    val isChangeNegative24h: Boolean?,
    val isChangeNegative7d: Boolean?,
    val isChangeNegative30d: Boolean?
) {

    // The formatted texts are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here because other?.javaClass is then null, which never matches this
        // instance's class.
        if (javaClass != other?.javaClass) return false
        other as GroupDescription
        // BigDecimal equality also compares scale, so 1.0 in one instance and 1.00 in another make
        // the two descriptions unequal even though the numbers are the same.
        if (changePercent24h != other.changePercent24h) return false
        if (changePercent30d != other.changePercent30d) return false
        if (changePercent7d != other.changePercent7d) return false
        if (marketCap != other.marketCap) return false
        if (volume24h != other.volume24h) return false
        if (isChangeNegative24h != other.isChangeNegative24h) return false
        if (isChangeNegative7d != other.isChangeNegative7d) return false
        if (isChangeNegative30d != other.isChangeNegative30d) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, and each step multiplies the running value by 31 before
        // adding, so field order affects the result; for example, hashes 1 and 2 in the first two
        // fields give 31 * 1 + 2 = 33 after the second line.
        var result = changePercent24h?.hashCode() ?: 0
        result = 31 * result + (changePercent30d?.hashCode() ?: 0)
        result = 31 * result + (changePercent7d?.hashCode() ?: 0)
        result = 31 * result + (marketCap?.hashCode() ?: 0)
        result = 31 * result + (volume24h?.hashCode() ?: 0)
        result = 31 * result + (isChangeNegative24h?.hashCode() ?: 0)
        result = 31 * result + (isChangeNegative7d?.hashCode() ?: 0)
        result = 31 * result + (isChangeNegative30d?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "GroupDescription(changePercent24h=$changePercent24h, changePercent30d=$changePercent30d, " +
            "changePercent7d=$changePercent7d, marketCap=$marketCap, volume24h=$volume24h, " +
            "marketCapFormatted=$marketCapFormatted, tradingVolumeFormatted=$tradingVolumeFormatted, " +
            "coinsCountFormatted=$coinsCountFormatted, change24hFormatted=$change24hFormatted, " +
            "change7dFormatted=$change7dFormatted, change30dFormatted=$change30dFormatted, " +
            "isChangeNegative24h=$isChangeNegative24h, isChangeNegative7d=$isChangeNegative7d, " +
            "isChangeNegative30d=$isChangeNegative30d)"
}
