/*
 * Holds the account list screen state: the account items, the balance visibility and collapse
 * flags, the chosen target asset and a combined balance resource.
 */
package unnamed

import com.zalveria.android.feature.portfolio.TargetAssetDto
import com.zalveria.android.model.Resource

data class AccountListModel(
    val accounts: List<AccountItem>,
    val isBalanceVisible: Boolean,
    val isPortfolioCollapsed: Boolean,
    val selectedTargetAsset: String?,
    val currentBalance: Resource<*>,
) {
    /**
     * These two sit outside the constructor, so the generated equals and copy ignore them;
     * hashCode still mixes them in, but since they stay null each adds 0, and equal models keep
     * equal hashes.
     */
    private val assets: List<TargetAssetDto>? = null
    private val accountRenameFailure: Boolean? = null

    override fun hashCode(): Int {
        var result = accounts.hashCode()
        result = 31 * result + isBalanceVisible.hashCode()
        result = 31 * result + isPortfolioCollapsed.hashCode()
        result = 31 * result + (selectedTargetAsset?.hashCode() ?: 0)
        result = 31 * result + (assets?.hashCode() ?: 0)
        result = 31 * result + (accountRenameFailure?.hashCode() ?: 0)
        result = 31 * result + currentBalance.hashCode()
        return result
    }

    override fun toString(): String =
        "AccountListModel(accounts=$accounts, isBalanceVisible=$isBalanceVisible, " +
            "isPortfolioCollapsed=$isPortfolioCollapsed, selectedTargetAsset=$selectedTargetAsset, " +
            "assets=$assets, accountRenameFailure=$accountRenameFailure, currentBalance=$currentBalance)"
}
