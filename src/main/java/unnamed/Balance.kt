/*
 * Holds one exchange account's balance snapshot: its wallets, an optional total and a preformatted
 * total, plus a map from a set of instrument wallet ids to the wallet id chosen for it. Equality
 * and hashing are hand-written over the same field list.
 */
package unnamed

import java.math.BigDecimal
import java.util.Date
import java.util.UUID

data class Balance(
    val xid: UUID,
    val exchangeId: String,
    val tradingFee: BigDecimal? = null,
    val targetAsset: String? = null,
    val lastUpdate: Date,
    val wallets: List<WalletSummary> = emptyList(),
    val total: BigDecimal?,
    val totalFormatted: CharSequence,
    val instrumentToSelectedWallets: Map<Set<String>, String?> = emptyMap(),
) {

    /**
     * Computed once when the object is built, from `wallets` only. True only with exactly one
     * wallet holding exactly one balance entry.
     */
    val singleInstrument = wallets.size == 1 && wallets.first().balances.size == 1

    /**
     * An empty id list leaves no candidates, so the result is null. Otherwise, among wallets whose
     * id is in the list, the one saved in instrumentToSelectedWallets for that id set wins;
     * failing that, the first in `wallets` order. Example: ids [a, b] and map {{a, b}: b} give
     * wallet b, and with no map entry they give wallet a. The key is a set, so [b, a] finds the
     * same entry.
     */
    fun selectedWalletFor(instrumentWalletIds: List<String>) =
        wallets
            .filter {
                instrumentWalletIds.isNotEmpty() && it.id in instrumentWalletIds
            }
            .let { it ->
                it.find {
                    it.id == instrumentToSelectedWallets[
                        instrumentWalletIds.toSet(),
                    ]
                } ?: it.firstOrNull()
            }

    // totalFormatted is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Balance

        if (xid != other.xid) return false
        if (exchangeId != other.exchangeId) return false
        if (tradingFee != other.tradingFee) return false
        if (targetAsset != other.targetAsset) return false
        if (lastUpdate != other.lastUpdate) return false
        if (wallets != other.wallets) return false
        if (total != other.total) return false
        if (instrumentToSelectedWallets != other.instrumentToSelectedWallets) return false

        return true
    }

    /**
     * Hashes the same fields, in the same order, as equals, with null fields counted as 0. Keep
     * both methods in step when fields change.
     */
    override fun hashCode(): Int {
        var result = xid.hashCode()
        result = 31 * result + exchangeId.hashCode()
        result = 31 * result + (tradingFee?.hashCode() ?: 0)
        result = 31 * result + (targetAsset?.hashCode() ?: 0)
        result = 31 * result + lastUpdate.hashCode()
        result = 31 * result + wallets.hashCode()
        result = 31 * result + (total?.hashCode() ?: 0)
        result = 31 * result + instrumentToSelectedWallets.hashCode()
        return result
    }
}
