/*
 * Holds wallet accounts with an optional loading state and an error.
 */
package unnamed

data class WalletsData(
    val wallets: List<AccountItem> = emptyList(),
    val loadingState: LoadType2? = null,
    val error: Exception? = null
)
