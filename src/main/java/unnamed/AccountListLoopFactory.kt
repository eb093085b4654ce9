package unnamed

import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius
import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import com.zalveria.android.util.Optional
import com.zalveria.android.util.mobius.AppMobiusLoopFactory
import com.zalveria.android.util.toOptional
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

/**
 * Builds the account list loop from the accounts with their balances, the stored balance
 * visibility and the portfolio's target asset (the one the target asset sheet ticks and sets).
 */
class AccountListLoopFactory(
    private val portfolioRepository: PortfolioRepository,
    private val balanceStorage: BalanceStorage,
    private val effectHandlerFactory: AccountListEffectHandler.Factory,
) : AppMobiusLoopFactory<Resource<AccountListModel>, ResourceAction, AccountListEffect>() {

    override fun builder(): MobiusLoop.Builder<Resource<AccountListModel>, ResourceAction, AccountListEffect> {
        // Accounts and visibility are moved to the io scheduler before combining, so the combiner
        // runs off the caller's thread.
        return RxMobius.loop(
            AccountListUpdate(),
            effectHandlerFactory.create(),
        ).eventSource(
            RxEventSources.fromObservables(
                Observables
                    .combineLatest(
                        portfolioRepository.accountBalances.observeOn(Schedulers.io()),
                        balanceStorage.balanceVisibleObservable.observeOn(Schedulers.io()),
                        // Without an answer the item has no asset, and the accounts' own state still shows.
                        portfolioRepository.currency.map { it.code.toOptional() }.onErrorReturnItem(Optional.Empty).observeOn(Schedulers.io()),
                    ) { accounts, visible, currency ->
                        // An account that is alone on its exchange shows no default pin.
                        val perExchange = accounts.data.orEmpty().groupingBy { it.first.exchangeId }.eachCount()
                        val model = accounts.mapData { list ->
                            AccountListModel(
                                accounts = list.map { (account, balance) ->
                                    AccountItem(
                                        xid = account.xid,
                                        name = account.name,
                                        exchangeId = account.exchangeId,
                                        exchangeName = account.exchangeName,
                                        color = account.color,
                                        pinned = account.pinned,
                                        singleAccount = perExchange[account.exchangeId] == 1,
                                        isLocal = account.isLocal,
                                        isBalanceVisible = visible,
                                        walletProvider = account.walletProvider,
                                        publicKey = account.publicKey,
                                        targetAsset = balance.data?.targetAsset,
                                        totalFormatted = balance.data.total().toPlainString(),
                                    )
                                },
                                isBalanceVisible = visible,
                                isPortfolioCollapsed = false,
                                selectedTargetAsset = currency.toNullable(),
                                currentBalance = balanceResource(list.map { it.second }),
                            )
                        }
                        OnAccountsLoaded(model) as ResourceAction
                    }
                    .distinctUntilChanged()
            ),
        )
    }

    /** Loading while any account's balances are still coming, else the first failure or success. */
    private fun balanceResource(balances: List<Resource<*>>): Resource<*> =
        balances.firstOrNull { it !is com.zalveria.android.model.Success } ?: com.zalveria.android.model.Success(balances.size)
}
