/*
 * A Mobius update step that replaces the account list state with newly loaded data and emits one
 * effect to rebuild or clear the money index.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.mapData

data class OnDataUpdated(
    val accountsRes: Resource<AccountListModel>,
    val isBalanceVisible: Boolean,
    val targetAsset: String?,
    val isPortfolioCollapsed: Boolean,
) : ResourceAction() {

    override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountsEffect> {
        // The loaded model is combined with the current state through mapProjection inside
        // mapData.
        val accountsState = accountsRes.mapData { it.mapProjection(current) }
        val constructorEffect = when (accountsState) {
            is Success -> {
                // Keyed by account id to a currency and balance pair; for duplicate ids, associate
                // keeps the last entry.
                val indexEntryMap = accountsState.data.accounts
                    .associate { it.id to (it.currency to it.balance) }
                setOf(BuildMoneyIndex(indexEntryMap))
            }
            else -> setOf(AccountsEffect.ClearMoneyIndex)
        }

        return Next.next(accountsState, constructorEffect)
    }
}
