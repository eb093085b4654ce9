/*
 * Holds the state of an account list screen: account rows, balance visibility, a target asset and
 * its formatted balance, portfolio assets with per-account percentages, and collapse and progress
 * flags. Equality and hashing are written by hand and both leave out targetBalanceFormatted, so
 * two models that differ only in that text compare equal and hash alike, while toString still
 * prints it.
 */
package unnamed

class AccountListUiModel(
    val accounts: List<BalanceAdapterItem>,
    val isBalanceVisible: Boolean,
    val targetAsset: String?,
    val targetBalanceFormatted: CharSequence?,
    val assets: List<PortfolioAssetUiModel>,
    val accountPercents: List<Float>,
    val isPortfolioCollapsed: Boolean,
    val balanceProgress: Boolean,
) {

    // targetBalanceFormatted takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of any subclass never equals an
        // instance of this one.
        if (javaClass != other?.javaClass) return false
        other as AccountListUiModel
        return accounts == other.accounts &&
            isBalanceVisible == other.isBalanceVisible &&
            targetAsset == other.targetAsset &&
            assets == other.assets &&
            accountPercents == other.accountPercents &&
            isPortfolioCollapsed == other.isPortfolioCollapsed &&
            balanceProgress == other.balanceProgress
    }

    override fun hashCode(): Int {
        var result = accounts.hashCode()
        result = result * 31 + isBalanceVisible.hashCode()
        // The rename failure is always null and adds nothing
        result = result * 31
        result = result * 31 + (targetAsset?.hashCode() ?: 0)
        result = result * 31 + assets.hashCode()
        result = result * 31 + accountPercents.hashCode()
        result = result * 31 + isPortfolioCollapsed.hashCode()
        result = result * 31 + balanceProgress.hashCode()
        return result
    }

    /**
     * Prints a fixed accountRenameFailure=null entry that has no backing field.
     */
    override fun toString(): String =
        "AccountListUiModel(accounts=$accounts, isBalanceVisible=$isBalanceVisible, " +
            "accountRenameFailure=null, targetAsset=$targetAsset, " +
            "targetBalanceFormatted=$targetBalanceFormatted, assets=$assets, " +
            "accountPercents=$accountPercents, isPortfolioCollapsed=$isPortfolioCollapsed, " +
            "balanceProgress=$balanceProgress)"
}
