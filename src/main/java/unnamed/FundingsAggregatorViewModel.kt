package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.feature.account.list.domain.model.AccountListItem
import com.zalveria.android.model.entities.ExchangeTradingFeatures
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.ExchangeType
import com.zalveria.android.model.success
import com.zalveria.android.util.toLiveData
import io.reactivex.Observable

/**
 * The aggregators' view model (FactoryLambda2 case 10): the user's accounts as their pages. An
 * exchange account lists its orders, executions and positions, as its details screen does
 * (AccountDetailsHolder); a wallet's account none of them.
 */
class FundingsAggregatorViewModel(accountRepository: AccountRepository) : BaseViewModel() {

    val tabs: LiveData<List<AccountRecord>> = accountRecords(accountRepository).toLiveData()
}

/** The user's accounts, each with the lists it has. */
fun accountRecords(accountRepository: AccountRepository): Observable<List<AccountRecord>> =
    accountRepository.observeAccounts().success().map { accounts -> accounts.map(::accountRecord) }

/**
 * The drawer's Orders, Trades and Positions rows: shown while some account has that list. The
 * accounts are read once the user is signed in (their list loads with the user's token).
 */
fun aggregatorVisibility(userManager: UserManager, accountRepository: AccountRepository): Observable<AggregatorVisibilityState> =
    userManager.userResource.filter { it is Success && it.data != null }.take(1)
        .flatMap { accountRecords(accountRepository) }
        .map { accounts ->
            AggregatorVisibilityState(
                ordersVisible = accounts.any { it.permissions.getAllOrders },
                tradesVisible = accounts.any { it.permissions.getAllTrades },
                positionsVisible = accounts.any { it.permissions.getAllPositions },
            )
        }

/** The account's page; an exchange account's orders can also be cancelled (ExchangeOrdersViewModel's isCancelAllowed). */
fun accountRecord(account: AccountListItem): AccountRecord {
    val exchange = account.type == ExchangeType.Cex
    return AccountRecord(
        id = account.xid,
        exchangeId = account.exchangeId,
        title = account.name,
        permissions = ExchangeTradingFeatures(cancelOrder = exchange, getAllOrders = exchange, getAllTrades = exchange, getAllPositions = exchange),
    )
}
