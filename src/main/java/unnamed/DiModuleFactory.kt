/*
 * Builds objects and runs small callbacks, choosing the body by the index fixed at construction.
 * Branches 0 to 26 are Koin definitions: p1 is the resolving Scope and p2 the ParametersHolder,
 * and each branch resolves its dependencies from the scope and returns a new instance or a DAO.
 * Several branches resolve types that other branches here build, such as the interactor, the
 * dependency bundle, storages and the local balance repository. So those definitions must be
 * registered for the later ones to resolve. Branches 27, 28 and the default are plain callbacks: a
 * list append, a header binder and a user equality check.
 */
package unnamed

import android.content.Context
import com.google.android.gms.common.util.Clock
import com.squareup.moshi.Moshi
import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.android.feature.account.core.data.CollapsedWalletsStorage
import com.zalveria.android.feature.account.core.data.WalletSelectionStorage
import com.zalveria.android.feature.account.details.data.AccountDetailsStorage
import com.zalveria.android.feature.account.details.data.FrequentlyUsedInstrumentsRepositoryImpl
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.success
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.feed.CountingKeyGeneratorMap
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.log.Logger
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.UUID

/**
 * An instance is bound to one branch for its whole life. Callers must pass arguments of the types
 * that branch casts to, or the cast throws ClassCastException.
 */
class DiModuleFactory(val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Returns the built object for definitions, Unit for the append and binder branches, and a
     * Boolean for the default branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only indices 0 through 28 have their own branch, and any other value, negatives
        // included, falls to the default user comparison.
        when (index) {
            0 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Parameters are read by position, so the caller must supply the account id String
                // first and the UUID second.
                val accountId = params.elementAt<String>(0, String::class)
                val providerId = params.elementAt<UUID>(1, UUID::class)
                val accountRepository = scope.get<AccountRepository>()
                val balanceRepository = scope.get<BalanceRepository>()
                val userManager = scope.get<UserManager>()
                val storage = scope.get<AccountDetailsStorage>()
                val watchlistSyncManager = scope.get<WatchlistSyncManager>()
                val balanceStorage = scope.get<BalanceStorage>()
                // The constructor takes providerId before accountId, the reverse of the order the
                // parameters arrive in.
                return AccountDetailsHolder(
                    providerId,
                    accountId,
                    accountRepository,
                    balanceRepository,
                    userManager,
                    storage,
                    watchlistSyncManager,
                    balanceStorage,
                )
            }

            1 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val accountId = params.elementAt<String>(0, String::class)
                val providerId = params.elementAt<UUID>(1, UUID::class)
                // androidContext() resolves the Context registered with Koin's Android setup.
                // Branches 16, 17 and 19 rely on the same registration.
                val context = scope.androidContext()
                val accountRepository = scope.get<AccountRepository>()
                val balanceRepository = scope.get<BalanceRepository>()
                val priceAlertApi = scope.get<PriceAlertApi>()
                val quoteRepository = scope.get<QuoteRepository>()
                val userManager = scope.get<UserManager>()
                val decimalFormatter = scope.get<DecimalFormatter>()
                val balanceStorage = scope.get<BalanceStorage>()
                // Here accountId is passed before providerId, unlike the holder built in branch 0,
                // even though the parameter order is the same.
                return AccountBalanceViewModel(
                    context,
                    accountId,
                    providerId,
                    accountRepository,
                    balanceRepository,
                    priceAlertApi,
                    quoteRepository,
                    userManager,
                    decimalFormatter,
                    balanceStorage,
                )
            }

            2 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Both parameters are Strings read by position and passed through in the same
                // order, so swapping them at the call site would not fail a type check.
                val first = params.elementAt<String>(0, String::class)
                val second = params.elementAt<String>(1, String::class)
                val exchangeRepository = scope.get<ExchangeRepository>()
                val instrumentRepository = scope.get<InstrumentRepository>()
                val frequentlyUsedInstruments = scope.get<FrequentlyUsedInstrumentsRepositoryImpl>()
                return InstrumentPickerViewModel(
                    first,
                    second,
                    exchangeRepository,
                    instrumentRepository,
                    frequentlyUsedInstruments,
                )
            }

            3 -> {
                val scope = p1 as Scope
                // Resolves Context by plain get, the same type androidContext() returns in other
                // branches.
                return AccountDetailsStorage(scope.get<Context>())
            }

            4 -> {
                val scope = p1 as Scope
                val context = scope.get<Context>()
                val moshi = scope.get<Moshi>()
                return FrequentlyUsedInstrumentsRepositoryImpl(context, moshi)
            }

            5 -> {
                val scope = p1 as Scope
                val context = scope.androidContext()
                val interactor = scope.get<AccountListInteractor>()
                val portfolioRepository = scope.get<PortfolioRepository>()
                val decimalFormatter = scope.get<DecimalFormatter>()
                // AccountListInteractor is also built in branch 6 here, so that definition must be
                // registered for this view model to resolve.
                return AccountListViewModel(context, interactor, portfolioRepository, decimalFormatter)
            }

            6 -> {
                val scope = p1 as Scope
                // AccountDependencies is assembled in branch 7 from repository and storage types
                // that this branch also resolves directly for the interactor.
                val dependencies = scope.get<AccountDependencies>()
                val accountRepository = scope.get<AccountRepository>()
                val balanceStorage = scope.get<BalanceStorage>()
                val accountDetailsStorage = scope.get<AccountDetailsStorage>()
                val portfolioRepository = scope.get<PortfolioRepository>()
                return AccountListInteractor(
                    dependencies,
                    accountRepository,
                    balanceStorage,
                    accountDetailsStorage,
                    portfolioRepository,
                )
            }

            7 -> {
                val scope = p1 as Scope
                val accountRepository = scope.get<AccountRepository>()
                val balanceRepository = scope.get<BalanceRepository>()
                val orderRepository = scope.get<OrderRepository>()
                val tradeRepository = scope.get<TradeRepository>()
                val positionRepository = scope.get<PositionRepository>()
                val balanceStorage = scope.get<BalanceStorage>()
                val accountDetailsStorage = scope.get<AccountDetailsStorage>()
                return AccountDependencies(
                    accountRepository,
                    balanceRepository,
                    orderRepository,
                    tradeRepository,
                    positionRepository,
                    balanceStorage,
                    accountDetailsStorage,
                )
            }

            8 -> {
                val scope = p1 as Scope
                // The DAO is obtained from the resolved database rather than constructed. Branches
                // 21 to 26 follow the same pattern for the other DAOs.
                return scope.get<AppDatabase>().walletDao()
            }

            9 -> {
                val scope = p1 as Scope
                val requestService = scope.get<RequestService>()
                val instrumentRequestService = scope.get<InstrumentRequestService>()
                return TradeRequestCoordinator(requestService, instrumentRequestService)
            }

            10 -> {
                val scope = p1 as Scope
                val exchangeRepository = scope.get<ExchangeRepository>()
                val priceAlertApi = scope.get<PriceAlertApi>()
                val userManager = scope.get<UserManager>()
                val requestService = scope.get<RequestService>()
                val accountDao = scope.get<AccountDao>()
                val alertToOrderDao = scope.get<AlertToOrderDao>()
                val orderSyncManager = scope.get<OrderSyncManager>()
                val orderDao = scope.get<OrderDao>()
                val accountPinDao = scope.get<AccountPinDao>()
                val database = scope.get<AppDatabase>()
                val analyticsHandler = scope.get<AnalyticsHandler>()
                // Arguments are passed in a different order from the one they were resolved in,
                // with userManager last. Only the constructor order decides the wiring.
                return AccountRepositoryImpl(
                    exchangeRepository,
                    priceAlertApi,
                    requestService,
                    accountDao,
                    alertToOrderDao,
                    orderSyncManager,
                    orderDao,
                    accountPinDao,
                    database,
                    analyticsHandler,
                    userManager,
                )
            }

            11 -> {
                val scope = p1 as Scope
                val instrumentRequestService = scope.get<InstrumentRequestService>()
                val apiClient = scope.get<ApiClient>()
                return ConnectionStateRepository(apiClient, instrumentRequestService)
            }

            12 -> {
                val scope = p1 as Scope
                val apiClient = scope.get<ApiClient>()
                val accountRepository = scope.get<AccountRepository>()
                val exchangeRepository = scope.get<ExchangeRepository>()
                return WatchlistSyncManager(apiClient, accountRepository, exchangeRepository)
            }

            13 -> {
                val scope = p1 as Scope
                // Resolves BalanceLocalRepository, the type built in branch 14, not the
                // BalanceRepository used in branches 0, 1 and 7.
                val balanceRepository = scope.get<BalanceLocalRepository>()
                val balanceSubscriptionManager = scope.get<BalanceSubscriptionManager>()
                val accountRepository = scope.get<AccountRepository>()
                val portfolioRepository = scope.get<PortfolioRepository>()
                val walletSelectionStorage = scope.get<WalletSelectionStorage>()
                // Both wallet storages are built from the Android context in branches 16 and 17.
                val collapsedWalletsStorage = scope.get<CollapsedWalletsStorage>()
                val requestService = scope.get<RequestService>()
                val userManager = scope.get<UserManager>()
                return WalletResourceState(
                    balanceRepository,
                    balanceSubscriptionManager,
                    accountRepository,
                    portfolioRepository,
                    walletSelectionStorage,
                    collapsedWalletsStorage,
                    requestService,
                    userManager,
                )
            }

            14 -> {
                val scope = p1 as Scope
                val balanceDao = scope.get<BalanceDao>()
                val walletDao = scope.get<WalletDao>()
                val walletBalanceDao = scope.get<WalletBalanceDao>()
                val unsettledDao = scope.get<UnsettledDao>()
                val database = scope.get<AppDatabase>()
                val decimalFormatter = scope.get<DecimalFormatter>()
                return BalanceLocalRepository(
                    balanceDao,
                    walletDao,
                    walletBalanceDao,
                    unsettledDao,
                    database,
                    decimalFormatter,
                )
            }

            15 -> {
                val scope = p1 as Scope
                val webSocketEventService = scope.get<WebSocketEventService>()
                val userSessionFlows = scope.get<UserSessionFlows>()
                val clock = scope.get<Clock>()
                // The counter, clock and formatter are resolved from the scope and handed straight
                // to the manager.
                val counter = scope.get<CountingKeyGeneratorMap>()
                val decimalFormatter = scope.get<DecimalFormatter>()
                return BalanceSubscriptionManager(
                    webSocketEventService,
                    userSessionFlows,
                    clock,
                    counter,
                    decimalFormatter,
                )
            }

            16 -> {
                val scope = p1 as Scope
                return WalletSelectionStorage(scope.androidContext())
            }

            17 -> {
                val scope = p1 as Scope
                return CollapsedWalletsStorage(scope.androidContext())
            }

            18 -> {
                val scope = p1 as Scope
                val portfolioRepository = scope.get<PortfolioRepository>()
                return TargetAssetViewModel(portfolioRepository)
            }

            19 -> {
                val scope = p1 as Scope
                return BalanceStorage(scope.androidContext())
            }

            20 -> {
                val scope = p1 as Scope
                val requestService = scope.get<RequestService>()
                val userManager = scope.get<UserManager>()
                val holder = SessionStateHolder()
                val relay = ValueRelay()
                // A fresh holder and relay are made each time this branch runs. The relay is
                // attached before the subscription starts so that every emitted session state has
                // a destination.
                holder.relay = relay
                // Pushes the session state of each distinct user into the holder's relay
                userManager.userStream
                    .observeOn(AppSchedulers.background)
                    .success()
                    .distinctUntilChanged { oldUser: UserModel, newUser: UserModel ->
                        oldUser.sessionId == newUser.sessionId
                    }
                    .switchMapSingle { user: UserModel -> requestService.requestSessionState(user) }
                    .subscribeBy(onError = Logger::e, onNext = relay::accept)
                // The holder is returned before any session state arrives, and values reach it
                // asynchronously. A user update that keeps the same sessionId, such as a tier
                // change, sends no new request. When a new session arrives, switchMapSingle drops
                // the result of any request still pending for the previous one.
                return holder
            }

            21 -> {
                val scope = p1 as Scope
                return scope.get<AppDatabase>().accountDao()
            }

            22 -> {
                val scope = p1 as Scope
                return scope.get<AppDatabase>().accountPinDao()
            }

            23 -> {
                val scope = p1 as Scope
                return scope.get<AppDatabase>().balanceDao()
            }

            24 -> {
                val scope = p1 as Scope
                return scope.get<AppDatabase>().orderDao()
            }

            25 -> {
                val scope = p1 as Scope
                return scope.get<AppDatabase>().ledgerDao()
            }

            26 -> {
                val scope = p1 as Scope
                return scope.get<AppDatabase>().unsettledDao()
            }

            27 -> {
                // Appends the list to the accumulator
                (p1 as ArrayList<Any?>).addAll(p2 as List<Any?>)
                // p1 must be a mutable ArrayList. An empty p2 leaves it unchanged, and duplicates
                // are appended as-is.
                return Unit
            }

            28 -> {
                val item = p1 as HeaderItem
                val binding = p2 as ItemHeaderBinding
                // Fills the header view of the bound layout with the item's name.
                binding.header.setText(item.name)
                return Unit
            }

            else -> {
                // Two user snapshots count as equal when the fields that matter here are unchanged
                val oldUser = p1 as UserModel
                // Reached for every index outside 0 to 28. Both arguments must be UserModel.
                val newUser = p2 as UserModel
                // Compares far more than branch 20's sessionId-only check. Two users with equal
                // sessionId, tier, both limit levels, alertExpiration and availableFeatures give
                // true, even if other fields differ. The same users with only the tier changed
                // give false.
                return oldUser.sessionId == newUser.sessionId &&
                    oldUser.tier == newUser.tier &&
                    oldUser.limits.level == newUser.limits.level &&
                    oldUser.planLimits.level == newUser.planLimits.level &&
                    oldUser.alertExpiration == newUser.alertExpiration &&
                    oldUser.availableFeatures == newUser.availableFeatures
            }
        }
    }
}
