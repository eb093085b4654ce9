package unnamed

/** A row of an account's balances list; [type] is the row's view type (BalanceDetailsAdapter). */
interface BalanceDetailsUiModel {
    val type: Int

    /** A group row whose rows below it fold away on a click of its header. */
    interface Expandable : BalanceDetailsUiModel
}

/** The error of the last balances push, above the wallets; its row shows the error on a click. */
data class ErrorUiModel(val error: Throwable) : BalanceDetailsUiModel {
    override val type: Int
        get() = 30
}

/** A click on a row of the balances list, with the row's model. */
typealias OnRowClickListener<T> = (T) -> Unit

/** A click on a row's action (close, merge, collapse), with the row's model. */
typealias OnErrorClickListener<T> = (T) -> Unit
