package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R

/**
 * Order of the balances of an account (the "bs" settings value): by their value in the target
 * currency, largest first (the default), by currency, or smallest first. WalletBalanceMapper picks
 * the comparator by ordinal.
 */
enum class SortOrder(@StringRes val titleRes: Int) {
    TargetAmountDesc(R.string.balance_sort_amount_desc),
    Currency(R.string.balance_sort_currency),
    TargetAmountAsc(R.string.balance_sort_amount_asc);

    companion object {
        /** The choices of the sort sheet, in the order shown. */
        @JvmField
        val ALL: List<SortOrder> = entries
    }
}
