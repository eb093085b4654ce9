/*
 * Holds an exchange name together with an untyped list of accounts.
 */
package unnamed

data class WalletSelectUiModel(
    val exchangeName: String,
    val accounts: ArrayList<*>
)
