/*
 * Row model for an unsettled balance in the balance details list. It is a data class, but equals
 * and hashCode are written by hand. That lets the formatted CharSequence amounts, which may not
 * compare by content, stay out of equality, while the raw amounts stay in.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId

import java.math.BigDecimal

public data class UnsettledBalanceUiModel(
    public val instrumentId: InstrumentId,
    public val exchangeName: String?,
    public val symbolTitle: String,
    public val symbolSubtitle: String?,
    public val isBalanceVisible: Boolean,
    public val baseAsset: String?,
    public val baseAmount: BigDecimal?,
    public val baseAmountFormatted: CharSequence?,
    public val quoteAsset: String?,
    public val quoteAmount: BigDecimal?,
    public val quoteAmountFormatted: CharSequence?,
    public val isSettlementInProgress: Boolean,
    public val isAllSettlementInProgress: Boolean,
    public val isSettlementAvailable: Boolean,
    public val last: Boolean
) : BalanceDetailsUiModel {
    /**
     * Every instance reports view type 21, so the type check in equals always matches.
     */
    public override val type: Int
        get() = 21

    // the formatted amounts are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and objects of any other class before the cast below.
        if (javaClass != other?.javaClass) return false
        other as UnsettledBalanceUiModel
        if (instrumentId != other.instrumentId) return false
        if (exchangeName != other.exchangeName) return false
        if (symbolTitle != other.symbolTitle) return false
        if (symbolSubtitle != other.symbolSubtitle) return false
        if (isBalanceVisible != other.isBalanceVisible) return false
        if (baseAsset != other.baseAsset) return false
        // BigDecimal equality also compares scale, so 1.0 and 1.00 make two models unequal.
        if (baseAmount != other.baseAmount) return false
        if (quoteAsset != other.quoteAsset) return false
        if (quoteAmount != other.quoteAmount) return false
        if (isSettlementInProgress != other.isSettlementInProgress) return false
        if (isAllSettlementInProgress != other.isAllSettlementInProgress) return false
        if (isSettlementAvailable != other.isSettlementAvailable) return false
        if (last != other.last) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Hashes exactly the fields that equals compares, so equal models always get equal hashes. A
     * null field adds 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result: Int = instrumentId.hashCode()
        result = 31 * result + (exchangeName?.hashCode() ?: 0)
        result = 31 * result + symbolTitle.hashCode()
        result = 31 * result + (symbolSubtitle?.hashCode() ?: 0)
        result = 31 * result + isBalanceVisible.hashCode()
        result = 31 * result + (baseAsset?.hashCode() ?: 0)
        result = 31 * result + (baseAmount?.hashCode() ?: 0)
        result = 31 * result + (quoteAsset?.hashCode() ?: 0)
        result = 31 * result + (quoteAmount?.hashCode() ?: 0)
        result = 31 * result + isSettlementInProgress.hashCode()
        result = 31 * result + isAllSettlementInProgress.hashCode()
        result = 31 * result + isSettlementAvailable.hashCode()
        result = 31 * result + last.hashCode()
        // type is constant, so it shifts every hash by the same amount.
        return 31 * result + type
    }
}
