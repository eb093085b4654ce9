/*
 * Wallet snapshot with per-asset balances and unsettled amounts per instrument. Construction picks
 * the balance with the largest targetTotal and stores its amount in largestBalance.
 * getAvailableAmount adds the unsettled amount for one instrument and asset to that asset's
 * available balance. equals and hashCode ignore totalFormatted.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.math.BigDecimal

class WalletSummary2(
    val id: String,
    val name: String?,
    val balances: List<WalletBalance>,
    val unsettled: List<UnsettledBalance>,
    val total: BigDecimal?,
    val totalFormatted: CharSequence
) {

    /**
     * Null when balances is empty; otherwise the chosen balance's targetTotal, or its
     * targetAvailable when targetTotal is null.
     */
    val largestBalance: BigDecimal?

    init {
        var largest: WalletBalance? = null
        val iterator = balances.iterator()
        // A single balance is chosen without any comparison.
        if (iterator.hasNext()) {
            largest = iterator.next()
            if (iterator.hasNext()) {
                // A null targetTotal counts as zero, and the strict less-than keeps the earlier
                // balance on ties, so totals 5, 7, 7 pick the second balance.
                var largestValue = largest.targetTotal ?: BigDecimal.ZERO

                do {
                    val current = iterator.next()
                    val currentValue = current.targetTotal ?: BigDecimal.ZERO
                    if (largestValue < currentValue) {
                        largest = current
                        largestValue = currentValue
                    }
                } while (iterator.hasNext())
            }
        }

        val result = largest?.let { balance ->
            balance.targetTotal ?: balance.targetAvailable
        }

        this.largestBalance = result
    }

    /**
     * Returns the first balance whose asset matches, so a later entry for the same asset is never
     * returned.
     */
    fun findBalance(asset: String): WalletBalance? {
        for (balance in this.balances) {
            if (balance.asset == asset) {
                return balance
            }
        }

        return null
    }

    /**
     * With available 10 and an unsettled base amount of 2 the result is 12. If available is null
     * the balance's total is returned with no unsettled amount added, and with no matching balance
     * the result is 0 even when an unsettled amount exists.
     */
    fun getAvailableAmount(instrumentId: InstrumentId, asset: String): BigDecimal {
        val findBalance = findBalance(asset)

        // Find unsettled balance for the given instrument
        val findUnsettled = unsettled.find { it.instrumentId == instrumentId }

        // Calculate unsettled amount for the asset
        val unsettledByCurrency = when {
            findUnsettled == null -> BigDecimal.ZERO
            // The base asset is checked before the quote asset, so if both equal the asset the
            // base amount wins; a null amount counts as zero.
            findUnsettled.baseAsset == asset -> findUnsettled.baseAmount ?: BigDecimal.ZERO
            findUnsettled.quoteAsset == asset -> findUnsettled.quoteAmount ?: BigDecimal.ZERO
            else -> BigDecimal.ZERO
        }

        // Calculate final amount: available + unsettled, or default values
        return findBalance?.available?.let { availableAmount ->
            availableAmount + unsettledByCurrency
        } ?: findBalance?.total ?: BigDecimal.ZERO
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WalletSummary2

        if (id != other.id) return false
        if (name != other.name) return false
        if (balances != other.balances) return false
        if (unsettled != other.unsettled) return false
        // totalFormatted is left out of equals and hashCode, so summaries that differ only in
        // formatted text compare equal.
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + balances.hashCode()
        result = 31 * result + unsettled.hashCode()
        result = 31 * result + (total?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Wallet(id=$id, name=$name, balances=$balances, unsettled=$unsettled, total=$total, totalFormatted=$totalFormatted)"
    }
}
