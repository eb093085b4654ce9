/*
 * Holds the balance figures of one wallet asset, each amount paired with a nullable target amount,
 * and is Serializable so the whole object can be passed on. A flag computed once at construction
 * records whether any of the sixteen amounts is non-zero. Because equals and hashCode are written
 * out by hand over every field plus that flag, both must be updated together when a field is
 * added.
 */
package unnamed

import com.zalveria.android.util.extensions.isNullOrZero
import java.math.BigDecimal

/**
 * Example for the flag below: with frozen=5 and every other amount null, hasNonZero is true, and
 * with all sixteen amounts null it is false.
 */
data class WalletBalance(
    val assetId: String,
    val balanceId: String,
    val asset: String,
    val description: String,
    val closeable: Boolean,
    val verification: VerificationStatus?,
    val total: BigDecimal?,
    val available: BigDecimal?,
    val frozen: BigDecimal?,
    val loaned: BigDecimal?,
    val borrowed: BigDecimal?,
    val withdrawing: BigDecimal?,
    val depositing: BigDecimal?,
    val unsettled: BigDecimal?,
    val targetTotal: BigDecimal?,
    val targetAvailable: BigDecimal?,
    val targetFrozen: BigDecimal?,
    val targetLoaned: BigDecimal?,
    val targetBorrowed: BigDecimal?,
    val targetWithdrawing: BigDecimal?,
    val targetDepositing: BigDecimal?,
    val targetUnsettled: BigDecimal?,
) : java.io.Serializable {
    // True when at least one of the amounts is present and not zero.
    val hasNonZero: Boolean = !total.isNullOrZero() || !available.isNullOrZero() || !frozen.isNullOrZero()
        || !loaned.isNullOrZero() || !borrowed.isNullOrZero() || !withdrawing.isNullOrZero()
        || !depositing.isNullOrZero() || !unsettled.isNullOrZero()
        || !targetTotal.isNullOrZero() || !targetAvailable.isNullOrZero()
        || !targetFrozen.isNullOrZero() || !targetLoaned.isNullOrZero()
        || !targetBorrowed.isNullOrZero() || !targetWithdrawing.isNullOrZero()
        || !targetDepositing.isNullOrZero() || !targetUnsettled.isNullOrZero()

    /**
     * Checks fields in declaration order and returns false at the first mismatch. BigDecimal
     * equality includes scale, so total=1.0 and total=1.00 count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This check returns false for null or any other type before the cast below.
        if (javaClass != other?.javaClass) return false
        other as WalletBalance
        if (assetId != other.assetId) return false
        if (balanceId != other.balanceId) return false
        if (asset != other.asset) return false
        if (description != other.description) return false
        if (closeable != other.closeable) return false
        // verification is compared by reference (!==), not by equals, so two distinct instances
        // that are equal by value count as different here.
        if (verification !== other.verification) return false
        if (total != other.total) return false
        if (available != other.available) return false
        if (frozen != other.frozen) return false
        if (loaned != other.loaned) return false
        if (borrowed != other.borrowed) return false
        if (withdrawing != other.withdrawing) return false
        if (depositing != other.depositing) return false
        if (unsettled != other.unsettled) return false
        if (targetTotal != other.targetTotal) return false
        if (targetAvailable != other.targetAvailable) return false
        if (targetFrozen != other.targetFrozen) return false
        if (targetLoaned != other.targetLoaned) return false
        if (targetBorrowed != other.targetBorrowed) return false
        if (targetWithdrawing != other.targetWithdrawing) return false
        if (targetDepositing != other.targetDepositing) return false
        if (targetUnsettled != other.targetUnsettled) return false
        // hasNonZero is derived from the amounts already compared, so this last check always
        // agrees once they all matched.
        return hasNonZero == other.hasNonZero
    }

    /**
     * Folds each field into the result by multiplying by 31 and adding the field's hash, with a
     * null field adding 0, and Int overflow simply wraps. For example, assetId hash h followed by
     * balanceId hash b gives 31*h + b before the next field is folded in.
     */
    override fun hashCode(): Int {
        var result = assetId.hashCode()
        result = 31 * result + balanceId.hashCode()
        result = 31 * result + asset.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + closeable.hashCode()
        result = 31 * result + (verification?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        result = 31 * result + (available?.hashCode() ?: 0)
        result = 31 * result + (frozen?.hashCode() ?: 0)
        result = 31 * result + (loaned?.hashCode() ?: 0)
        result = 31 * result + (borrowed?.hashCode() ?: 0)
        result = 31 * result + (withdrawing?.hashCode() ?: 0)
        result = 31 * result + (depositing?.hashCode() ?: 0)
        result = 31 * result + (unsettled?.hashCode() ?: 0)
        result = 31 * result + (targetTotal?.hashCode() ?: 0)
        result = 31 * result + (targetAvailable?.hashCode() ?: 0)
        result = 31 * result + (targetFrozen?.hashCode() ?: 0)
        result = 31 * result + (targetLoaned?.hashCode() ?: 0)
        result = 31 * result + (targetBorrowed?.hashCode() ?: 0)
        result = 31 * result + (targetWithdrawing?.hashCode() ?: 0)
        result = 31 * result + (targetDepositing?.hashCode() ?: 0)
        result = 31 * result + (targetUnsettled?.hashCode() ?: 0)
        // Boolean.hashCode is 1231 for true and 1237 for false, so the flag always changes the
        // final value.
        result = 31 * result + hasNonZero.hashCode()
        return result
    }
}
