/*
 * A Parcelable row model for one balance in an account wallet. It holds the raw BigDecimal
 * amounts, their formatted texts, the same texts converted to a target asset, and display flags
 * such as visibility and color. Two derived flags are computed once, at construction, from those
 * fields. equals and hashCode are written by hand, so the comparison rests on the ids, flags, raw
 * amounts, totalPercentFormatted and color.
 */
package com.zalveria.android.feature.account.details.presentation.model

import android.os.Parcelable

import com.zalveria.android.util.extensions.isNullOrZero

import java.math.BigDecimal
import java.util.UUID

import kotlinx.parcelize.Parcelize

import unnamed.BalanceDetailsUiModel
import unnamed.VerificationStatus

@Parcelize
data class BalanceUiModel(
    val assetId: String,
    val balanceId: String,
    val xid: UUID,
    val exchangeId: String,
    val asset: String,
    val targetAsset: String?,
    val wallet: String,
    val description: String,
    val closeable: Boolean,
    val hasDuplicates: Boolean,
    val isToken: Boolean,
    val verification: VerificationStatus?,
    val isBalanceVisible: Boolean,
    val totalPercent: BigDecimal?,
    val totalPercentFormatted: String?,
    val biggestTotalInWallet: BigDecimal?,
    val total: BigDecimal?,
    val available: BigDecimal?,
    val frozen: BigDecimal?,
    val loaned: BigDecimal?,
    val borrowed: BigDecimal?,
    val withdrawing: BigDecimal?,
    val depositing: BigDecimal?,
    val unsettled: BigDecimal?,
    val totalFormatted: CharSequence?,
    val availableFormatted: CharSequence?,
    val frozenFormatted: CharSequence?,
    val loanedFormatted: CharSequence?,
    val borrowedFormatted: CharSequence?,
    val withdrawingFormatted: CharSequence?,
    val depositingFormatted: CharSequence?,
    val unsettledFormatted: CharSequence?,
    val targetTotal: BigDecimal?,
    val targetTotalFormatted: CharSequence?,
    val targetAvailableFormatted: CharSequence?,
    val targetFrozenFormatted: CharSequence?,
    val targetLoanedFormatted: CharSequence?,
    val targetBorrowedFormatted: CharSequence?,
    val targetWithdrawingFormatted: CharSequence?,
    val targetDepositingFormatted: CharSequence?,
    val targetUnsettledFormatted: CharSequence?,
    val lastInWallet: Boolean,
    val color: Int
) : BalanceDetailsUiModel, Parcelable {

    // True when at least one target text exists. For example, only targetFrozenFormatted set gives
    // true, and all eight null gives false. It is stored at construction, so copy() recomputes it
    // from the new values.
    val hasTargetFormatted = targetTotalFormatted != null
            || targetAvailableFormatted != null
            || targetFrozenFormatted != null
            || targetLoanedFormatted != null
            || targetBorrowedFormatted != null
            || targetWithdrawingFormatted != null
            || targetDepositingFormatted != null
            || targetUnsettledFormatted != null

    // True when isNullOrZero returns false for any one of the eight amounts; it turns false only
    // when that call returns true for all eight.
    val hasNonZeroAmounts = !total.isNullOrZero()
            || !available.isNullOrZero()
            || !frozen.isNullOrZero()
            || !loaned.isNullOrZero()
            || !borrowed.isNullOrZero()
            || !withdrawing.isNullOrZero()
            || !depositing.isNullOrZero()
            || !unsettled.isNullOrZero()

    // The same constant for every instance, exposed as a getter, so it is neither parcelled nor
    // compared in equals.
    override val type: Int
        get() = 11

    // Formatted text fields are left out of equality and hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and objects of any other runtime class give false here.
        if (javaClass != other?.javaClass) return false

        other as BalanceUiModel

        if (assetId != other.assetId) return false
        if (balanceId != other.balanceId) return false
        if (xid != other.xid) return false
        if (exchangeId != other.exchangeId) return false
        if (asset != other.asset) return false
        if (targetAsset != other.targetAsset) return false
        if (wallet != other.wallet) return false
        if (description != other.description) return false
        if (closeable != other.closeable) return false
        if (hasDuplicates != other.hasDuplicates) return false
        if (isToken != other.isToken) return false
        if (verification != other.verification) return false
        if (isBalanceVisible != other.isBalanceVisible) return false
        // BigDecimal equality also compares scale, so amounts of 1.0 and 1.00 make two models
        // unequal.
        if (totalPercent != other.totalPercent) return false
        if (totalPercentFormatted != other.totalPercentFormatted) return false
        if (biggestTotalInWallet != other.biggestTotalInWallet) return false
        if (total != other.total) return false
        if (available != other.available) return false
        if (frozen != other.frozen) return false
        if (loaned != other.loaned) return false
        if (borrowed != other.borrowed) return false
        if (withdrawing != other.withdrawing) return false
        if (depositing != other.depositing) return false
        if (unsettled != other.unsettled) return false
        if (targetTotal != other.targetTotal) return false
        if (lastInWallet != other.lastInWallet) return false
        return color == other.color
    }

    override fun hashCode(): Int {
        // hashCode uses exactly the fields that equals compares, so equal models hash alike; this
        // includes BigDecimal's scale-dependent hash. Null fields add 0, and each step multiplies
        // by 31 before adding, so field order changes the result and Int overflow simply wraps.
        var result = assetId.hashCode()
        result = 31 * result + balanceId.hashCode()
        result = 31 * result + xid.hashCode()
        result = 31 * result + exchangeId.hashCode()
        result = 31 * result + asset.hashCode()
        result = 31 * result + (targetAsset?.hashCode() ?: 0)
        result = 31 * result + wallet.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + closeable.hashCode()
        result = 31 * result + hasDuplicates.hashCode()
        result = 31 * result + isToken.hashCode()
        result = 31 * result + (verification?.hashCode() ?: 0)
        result = 31 * result + isBalanceVisible.hashCode()
        result = 31 * result + (totalPercent?.hashCode() ?: 0)
        result = 31 * result + (totalPercentFormatted?.hashCode() ?: 0)
        result = 31 * result + (biggestTotalInWallet?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        result = 31 * result + (available?.hashCode() ?: 0)
        result = 31 * result + (frozen?.hashCode() ?: 0)
        result = 31 * result + (loaned?.hashCode() ?: 0)
        result = 31 * result + (borrowed?.hashCode() ?: 0)
        result = 31 * result + (withdrawing?.hashCode() ?: 0)
        result = 31 * result + (depositing?.hashCode() ?: 0)
        result = 31 * result + (unsettled?.hashCode() ?: 0)
        result = 31 * result + (targetTotal?.hashCode() ?: 0)
        result = 31 * result + lastInWallet.hashCode()
        result = 31 * result + color
        return result
    }
}
