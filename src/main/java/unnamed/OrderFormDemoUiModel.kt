/*
 * Display state for a demo order form: exchange, symbol titles, account state, formatted amounts
 * and form rows.
 */
package unnamed

data class OrderFormDemoUiModel(
    val exchangeId: String,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val state: AccountState,
    val amount: CharSequence,
    val total: CharSequence,
    val orderType: String,
    val form: ArrayList<Any>
)
