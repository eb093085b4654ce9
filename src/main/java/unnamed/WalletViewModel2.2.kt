/*
 * Builds the balance screen state for one account and exposes it as LiveData. The state combines
 * the account record, the balance for an exchange, the sort order from settings, the
 * collapsed-wallet and filter sets, and the balance visibility flag. Wallet refreshes and token
 * hiding run as reactive chains whose results and failures go to WalletCallback instances bound to
 * this view model. Those subscriptions are added to the shared disposables container. Navigation
 * and error events are exposed as separate PublishLiveData streams.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.android.model.success
import com.zalveria.android.util.extensions.retryOnceIf
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.toLiveData
import java.util.UUID

class WalletViewModel2(
    context: Context,
    exchangeId: String,
    xid: UUID,
    accountRepository: AccountRepository,
    balanceRepository: BalanceRepository,
    walletRepository: ExplorerStateHolder,
    settingsDataRepository: PurchaseStore,
    userManager: UserManager,
    decimalFormatter: DecimalFormatter,
    balanceStorage: BalanceStorage
) : BaseViewModel() {

    private val accountId = xid
    private val decimalFormatter = decimalFormatter
    private val accountRepository = accountRepository
    private val balanceRepository = balanceRepository
    private val settingsRepository = settingsDataRepository
    private val walletRepository = walletRepository
    private val context = context
    /**
     * Holds only the latest refresh subscription, since each refreshWallets call overwrites it,
     * and that subscription is also added to disposables.
     */
    private var disposable: h02? = null
    // Wallets the user has collapsed for this account, empty when nothing is stored
    private val collapsedWallets = bs0.createDefault<Set<String>>(
        (balanceRepository as WalletResourceState).collapsedWalletsStorage.collapsedWalletsPref?.map?.get(xid) ?: emptySet()
    )
    /**
     * Starts with an empty set as its default value, so it has a value to supply when the state is
     * first combined.
     */
    private val walletFilter = bs0.createDefault<Set<String>>(emptySet())
    val state: LiveData<BalanceDetailsUiModel2>
    val navigationEvents = PublishLiveData<BalanceNavigationEvent>()
    val errorEvents = PublishLiveData<ErrorUiModel>()

    init {
        val account = accountRepository.observeAccount(xid).toObservable()
        val balance = (balanceRepository as WalletResourceState).observeBalance(exchangeId, xid)
        // Sort order starts from the settings flow and is followed by the balance sort subject;
        // distinctUntilChanged drops consecutive equal values, so repeating the same sort choice
        // produces no new value downstream.
        val orderedCurrencies = su6(success(settingsDataRepository.getSettingsFlow()), FunctionWrapper2(ErrorLogger(11), 25), 3)
            .v(settingsDataRepository.getBalanceSortSubject())
            .distinctUntilChanged()
        // Six sources go to one BiFunction2 bound to this; subscribeOn(ss8.c) moves the
        // subscription to the sources onto that scheduler.
        state = at6.g(
            account, balance, orderedCurrencies, collapsedWallets, walletFilter,
            balanceStorage.getBalanceVisibleObservable(), BiFunction2(this, 16)
        ).subscribeOn(ss8.c).toLiveData()
        i48.E(disposables, userManager.observeUser(DispatchingSupplier(this, 16)))
    }

    fun refreshWallets(exchangeId: String, explorerId: String?) {
        // Each fetched wallet list is mapped with the exchange id and the nullable explorer id,
        // and success and failure are routed to two WalletCallback instances.
        disposable = wu9.d(
            ih9(walletRepository.getWallets(), WalletRefreshMapper(this, exchangeId, explorerId, 3), 0).subscribeOn(ss8.c),
            WalletCallback(this, 6), WalletCallback(this, 7)
        ).also { disposables.b(it) }
    }

    /**
     * Maps each wallet of the balance through WalletBalanceMapper, which receives the sort order,
     * visibility flag and both sets. With a null balance or wallet list, walletItems is empty and
     * any error is dropped. An error is inserted only when at least one wallet model exists.
     */
    private fun buildState(context: Context, account: AccountRecord, balance: Balance?, sortType: SortOrder, showValues: Boolean, collapsedWallets: Set<Any>?, walletFilter: Set<Any>?, error: Throwable?): BalanceDetailsUiModel2 {
        val wallets = balance?.wallets
        val walletModels = if (balance != null && wallets != null) {
            s29.p(wallets.asSequence(), WalletBalanceMapper(balance, collapsedWallets, account, context, showValues, sortType, this, walletFilter)).toMutableList()
        } else null
        // The error is shown above the wallet list
        if (!walletModels.isNullOrEmpty() && error != null) { walletModels.add(0, ErrorUiModel(error)) }
        // For example, a single-instrument balance with three wallets hides the disclaimer, as
        // does a balance with no wallets.
        val walletsDisclaimerVisible = balance != null && !balance.singleInstrument && balance.wallets.isNotEmpty()
        return BalanceDetailsUiModel2(
            marginFee = balance?.tradingFee,
            symbol = balance?.targetAsset,
            showWalletsDisclaimer = walletsDisclaimerVisible,
            actionType = account.transactionAction,
            walletItems = walletModels ?: emptyList(),
            sortType = sortType
        )
    }

    /**
     * Hides or shows one token account by sending the update through the socket client obtained as
     * a single. The request is retried once when RetryPolicy.isInvalidUserCheck matches the error,
     * and any error that remains is logged. Successful responses pass through two transforms
     * before reaching the WalletCallback handlers.
     */
    fun setTokenHidden(tokenId: String, tokenAccountId: String, hidden: Boolean) {
        val webSocketRepository = (balanceRepository as WalletResourceState).webSocketRepository
        // Although subscribeOn comes after the first maps, it still applies to the whole upstream
        // chain, including the client request.
        wu9.d(
            webSocketRepository.client().toSingle()
                .flatMap(TokenAccountMapper(webSocketRepository, accountId, tokenId, tokenAccountId, hidden, 0))
                .retryOnceIf(RetryPolicy.isInvalidUserCheck)
                .doOnError(RetryPolicy.logUnhandledError)
                .map(ResponseTransform(15))
                .map(BalanceTransform(3))
                .subscribeOn(ss8.c)
                .map(WalletCallback(this, 0)),
            WalletCallback(this, 1), WalletCallback(this, 2)
        ).also { disposables.b(it) }
    }
}
