package unnamed

/** A row of an account's balances list; [type] is the row's view type. */
interface BalanceDetailsUiModel {
    val type: Int
}
