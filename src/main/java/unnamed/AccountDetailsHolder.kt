package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.android.feature.account.list.domain.model.AccountListItem
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.ExchangeType
import com.zalveria.android.model.mapData
import com.zalveria.android.model.success
import com.zalveria.android.util.toLiveData
import io.reactivex.rxkotlin.Observables
import java.util.UUID

/**
 * One account's details screen: its name and exchange, its balance summed in its target asset
 * (subUserBalanceReq), whether balances are shown, and which lists it has.
 */
class AccountDetailsHolder(
    xid: UUID,
    exchangeId: String,
    accountRepository: AccountRepository,
    balanceRepository: BalanceRepository,
    val balanceStorage: BalanceStorage,
) : ActionStateViewModel() {

    /** Where the screen's hide/show toggle writes. */
    val balanceSettings: BalanceStorage get() = balanceStorage

    val accountState: LiveData<AccountUiState> = Observables.combineLatest(
        accountRepository.observeAccount(exchangeId, xid).success(),
        balanceRepository.observeBalances(exchangeId, xid),
        balanceStorage.balanceVisibleObservable,
    ) { account, balances, visible -> state(account, balances.mapData { AccountBalance(it.total().toPlainString(), it.targetAsset) }, visible) }
        .toLiveData()

    /** An exchange account has orders, executions and positions; a wallet's account has its transactions. */
    private fun state(account: AccountListItem, balance: Resource<AccountBalance>, visible: Boolean): AccountUiState {
        val exchange = account.type == ExchangeType.Cex
        return AccountUiState(
            exchangeId = account.exchangeId,
            exchangeName = account.exchangeName,
            name = account.name,
            balance = balance,
            balanceVisible = visible,
            hasTransactions = !exchange,
            hasOrders = exchange,
            hasExecutions = exchange,
            hasPositions = exchange,
        )
    }
}

/** The account's total in its target asset. */
data class AccountBalance(val amount: String, val currency: String?)

/** What the account details screen shows (AccountDetailsFragment.bindAccount). */
data class AccountUiState(
    val exchangeId: String,
    val exchangeName: String,
    val name: String,
    val balance: Resource<AccountBalance>,
    val balanceVisible: Boolean,
    val hasTransactions: Boolean = false,
    val hasOrders: Boolean = false,
    val hasOrdersPlaceholder: Boolean = false,
    val hasExecutions: Boolean = false,
    val hasExecutionsPlaceholder: Boolean = false,
    val hasPositions: Boolean = false,
    val hasPositionsPlaceholder: Boolean = false,
    val hasFundings: Boolean = false,
)
