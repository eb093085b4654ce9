/*
 * Data row for an unsettled instrument with both raw and formatted base and quote amounts.
 * Equality and hashing are hand-written over the instrument, exchange, symbol, asset and raw
 * amount fields. toString still prints every field.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.math.BigDecimal

data class Unsettled(
    val instrumentId: InstrumentId,
    val baseAmountFormatted: CharSequence?,
    val quoteAmountFormatted: CharSequence?,
    val exchangeName: String?,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val baseAsset: String?,
    val quoteAsset: String?,
    val baseAmount: BigDecimal?,
    val quoteAmount: BigDecimal?
) {
    // The formatted amounts are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null input also ends here, because a null other makes the class comparison fail.
        if (other?.javaClass != javaClass) return false

        other as Unsettled

        if (symbolTitle != other.symbolTitle) return false
        if (symbolSubtitle != other.symbolSubtitle) return false
        if (baseAsset != other.baseAsset) return false
        // BigDecimal equality also compares scale, so a base amount of 1.0 against 1.00 makes the
        // rows unequal.
        if (baseAmount != other.baseAmount) return false
        if (quoteAsset != other.quoteAsset) return false
        if (quoteAmount != other.quoteAmount) return false
        if (instrumentId != other.instrumentId) return false
        if (exchangeName != other.exchangeName) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same eight fields that equals compares, so equal rows always get equal
        // hashes. A null field adds 0.
        var result = instrumentId.hashCode()
        result = 31 * result + (exchangeName?.hashCode() ?: 0)
        result = 31 * result + symbolTitle.hashCode()
        result = 31 * result + (symbolSubtitle?.hashCode() ?: 0)
        result = 31 * result + (baseAsset?.hashCode() ?: 0)
        result = 31 * result + (baseAmount?.hashCode() ?: 0)
        result = 31 * result + (quoteAsset?.hashCode() ?: 0)
        result = 31 * result + (quoteAmount?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the formatted amounts too, so two rows that are equal can still print differently.
     */
    override fun toString(): String =
        "Unsettled(instrumentId=$instrumentId, exchangeName=$exchangeName, symbolTitle=$symbolTitle, " +
            "symbolSubtitle=$symbolSubtitle, baseAsset=$baseAsset, baseAmount=$baseAmount, " +
            "baseAmountFormatted=$baseAmountFormatted, quoteAsset=$quoteAsset, quoteAmount=$quoteAmount, " +
            "quoteAmountFormatted=$quoteAmountFormatted)"
}
