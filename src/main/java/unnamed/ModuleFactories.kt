/*
 * Builds one dependency per instance: invoke branches on caseIndex, casts its two untyped
 * arguments to the types that case expects, and constructs and returns the object. In most cases
 * p1 is a Koin Scope that supplies collaborators by class, sometimes with a named qualifier, and
 * p2 is a ParametersHolder read by position. Several cases ask the scope for types that other
 * cases construct: SessionStorage (case 15) for cases 16 to 18 and 20 to 23, PreferencesStorage
 * (case 19) for cases 24 and 25, WatchlistUploader (case 10) for case 11, and the polymorphic
 * adapter factory (case 26) for case 27. The container must have those types registered before
 * these cases run. Some cases return plain values, such as Intents, a Pair or a wallet id, and
 * some ignore their arguments.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.compose.material3.WideNavigationRailState
import androidx.compose.material3.WideNavigationRailStateImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.datastore.core.DataStore
import com.valtatix.android.internal.common.di.AndroidCommonDITags
import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.valtatix.appkit.domain.model.Session
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.android.feature.watchlist.data.PersistentWatchlistsDataStorage
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.feature.webview.WebViewActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.formatter.DecimalFormatter
import java.util.UUID
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

// Dependency definitions; caseIndex selects which definition this instance builds.
class ModuleFactories(val caseIndex: Int) : Function2<Any, Any, Any?> {

    /**
     * The casts are unchecked, so an argument of the wrong type throws ClassCastException inside
     * the chosen branch. Any caseIndex outside 0 to 28, negative ones included, falls to the else
     * branch and does not fail.
     */
    override fun invoke(p1: Any, p2: Any): Any? = when (caseIndex) {
        0 -> {
            val scope = p1 as Scope
            val params = p2 as ParametersHolder
            // Parameters must arrive in this order: InstrumentId at index 0, UUID at 1,
            // InstrumentScreenArgs at 2 and String at 3. A missing index or a different type there
            // makes params.get throw. The repositories and the formatter come from the scope.
            InstrumentOrderViewModel(
                instrumentId = params.get<InstrumentId>(0.toInt(), InstrumentId::class),
                initialOrderType = params.get<UUID>(1.toInt(), UUID::class),
                args = params.get<InstrumentScreenArgs>(2.toInt(), InstrumentScreenArgs::class),
                initialOrderSide = params.get<String>(3.toInt(), String::class),
                accountRepository = scope.get<AccountRepository>(AccountRepository::class, null, null),
                balanceRepository = scope.get<BalanceRepository>(BalanceRepository::class, null, null),
                instrumentRepository = scope.get<InstrumentRepository>(InstrumentRepository::class, null, null),
                decimalFormatter = scope.get<DecimalFormatter>(DecimalFormatter::class, null, null),
            )
        }

        // p1 must be a Context and p2 the URL string. The URL goes under the "url" extra and
        // WebViewMode.Payment under "mode".
        1 -> {
            val context = p1 as Context
            Intent(context, WebViewActivity::class.java)
                .putExtra("url", p2 as String)
                .putExtra("mode", WebViewMode.Payment)
        }

        // Builds the same Intent as case 1, with the same extras and target activity.
        2 -> {
            val context = p1 as Context
            Intent(context, WebViewActivity::class.java)
                .putExtra("url", p2 as String)
                .putExtra("mode", WebViewMode.Payment)
        }

        // The cast checks that p1 is an Int, but its value is not used. The result is the id of
        // the Wallet passed as p2.
        3 -> {
            p1 as Int
            (p2 as Wallet).id
        }

        4 -> {
            // Ignores both arguments and returns a new ViewPoolLoader on each call.
            ViewPoolLoader()
        }

        5 -> {
            val scope = p1 as Scope
            // One SignalSource is created per call. It goes to the WatchlistsViewModel and also,
            // with the computation scheduler, into the parameters of the BalanceViewModel lookup,
            // so both receive the same instance.
            val signalSource = SignalSource.create()
            val scheduler = Schedulers.computation()
            val context = resolveContext(scope)
            WatchlistsViewModel(
                contextHolder = context,
                signalSource = signalSource,
                balanceViewModel = scope.getViewModel<BalanceViewModel>(
                    parametersOf(signalSource, scheduler),
                    null,
                    BalanceViewModel::class
                ),
                decimalFormatter = scope.get<DecimalFormatter>(DecimalFormatter::class, null, null),
                rewardedTrialRepository = scope.get<RewardedTrialRepository>(
                    RewardedTrialRepository::class,
                    null,
                    null
                ),
                initCallbackHolder = scope.get<InitCallbackHolder>(InitCallbackHolder::class, null, null),
                watchlistDataStorage = scope.get<WatchlistDataStorage>(
                    WatchlistDataStorage::class,
                    null,
                    null
                ),
            )
        }

        6 -> {
            val scope = p1 as Scope
            val params = p2 as ParametersHolder
            // Only the InstrumentId at parameter index 0 comes from the caller. The repositories,
            // user manager and notification storage are resolved from the scope.
            InstrumentWatchlistViewModel(
                instrumentId = params.get<InstrumentId>(0.toInt(), InstrumentId::class),
                watchlistSyncRepository = scope.get<WatchlistSyncRepository>(
                    WatchlistSyncRepository::class,
                    null,
                    null
                ),
                userManager = scope.get<UserManager>(UserManager::class, null, null),
                instrumentRepository = scope.get<InstrumentRepository>(
                    InstrumentRepository::class,
                    null,
                    null
                ),
                inAppNotificationStorage = scope.get<InAppNotificationStorage>(
                    InAppNotificationStorage::class,
                    null,
                    null
                ),
            )
        }

        7 -> {
            val scope = p1 as Scope
            val params = p2 as ParametersHolder
            // BalanceViewModel does not take these args itself. They are forwarded as index-0
            // parameters to the parent WatchlistEditViewModel lookup, which matches how case 8
            // reads InstrumentIdArgs at index 0.
            val f = params.get<InstrumentIdArgs>(0.toInt(), InstrumentIdArgs::class)
            BalanceViewModel(
                watchlistSyncRepository = scope.get<WatchlistSyncRepository>(
                    WatchlistSyncRepository::class,
                    null,
                    null
                ),
                userManager = scope.get<UserManager>(UserManager::class, null, null),
                advertProvider = scope.get<AdvertProvider>(AdvertProvider::class, null, null),
                balanceStorage = scope.get<BalanceStorage>(BalanceStorage::class, null, null),
                parent = scope.getViewModel<WatchlistEditViewModel>(
                    parametersOf(f),
                    null,
                    WatchlistEditViewModel::class
                ),
            )
        }

        8 -> {
            val scope = p1 as Scope
            val params = p2 as ParametersHolder
            // Takes InstrumentIdArgs from parameter index 0. The eight other constructor arguments
            // are scope lookups with no qualifier, and each must be bound or construction fails.
            WatchlistEditViewModel(
                args = params.get<InstrumentIdArgs>(0.toInt(), InstrumentIdArgs::class),
                instrumentRepository = scope.get<InstrumentRepository>(
                    InstrumentRepository::class,
                    null,
                    null
                ),
                watchlistSyncRepository = scope.get<WatchlistSyncRepository>(
                    WatchlistSyncRepository::class,
                    null,
                    null
                ),
                advertProvider = scope.get<AdvertProvider>(AdvertProvider::class, null, null),
                analyticsHandler = scope.get<AnalyticsHandler>(AnalyticsHandler::class, null, null),
                rewardedTrialRepository = scope.get<RewardedTrialRepository>(
                    RewardedTrialRepository::class,
                    null,
                    null
                ),
                accountRepository = scope.get<AccountRepository>(AccountRepository::class, null, null),
                balanceRepository = scope.get<BalanceRepository>(BalanceRepository::class, null, null),
                exchangeRepository = scope.get<ExchangeRepository>(ExchangeRepository::class, null, null),
            )
        }

        // Needs nothing from the scope except the context that resolveContext returns.
        9 -> PersistentWatchlistsDataStorage(resolveContext(p1 as Scope))

        10 -> {
            // The uploader's only dependency is the RequestService bound in the scope.
            WatchlistUploader(requestService = (p1 as Scope).get<RequestService>(
                RequestService::class,
                null,
                null
            ))
        }

        11 -> {
            val scope = p1 as Scope
            // WatchlistUploader is looked up by class, and case 10 constructs that type. If that
            // definition is missing, this lookup fails.
            WatchlistSyncRepository(
                userManager = scope.get<UserManager>(UserManager::class, null, null),
                requestService = scope.get<RequestService>(RequestService::class, null, null),
                watchlistUploader = scope.get<WatchlistUploader>(WatchlistUploader::class, null, null),
                watchlistDataStorage = scope.get<WatchlistDataStorage>(
                    WatchlistDataStorage::class,
                    null,
                    null
                ),
            )
        }

        12 -> {
            ContextProvider(context = resolveContext(
                p1 as Scope
            ))
        }

        // Pairs the two arguments as they are. Either cast fails if the caller passes another
        // type.
        13 -> Pair(p1 as WatchlistsData, p2 as InstrumentSnapshotModel)

        // Returns the context's sessionDataStore directly. Case 15 requests a DataStore under the
        // SESSION_DATA_STORE qualifier.
        14 -> resolveContext(p1 as Scope).sessionDataStore

        15 -> {
            val scope = p1 as Scope
            // Both lookups use qualifiers, so DataStore or Moshi bindings without those names are
            // not used. The DataStore is requested by its raw class, so its SessionStorageData
            // type argument is not checked during lookup.
            SessionStorage(
                sessionDataStore = scope.get<DataStore<SessionStorageData>>(
                    DataStore::class,
                    named(SessionDITags.SESSION_DATA_STORE),
                    null
                ),
                moshi = scope.get<Moshi>(Moshi::class, named(SessionDITags.MOSHI), null),
            )
        }

        16 -> {
            // Cases 16 to 18 and 20 to 23 each wrap the SessionStorage type from the scope.
            // Whether they share one instance depends on how SessionStorage is registered.
            SessionRepository(sessionStorage = (p1 as Scope).get<SessionStorage>(
                SessionStorage::class,
                null,
                null
            ))
        }

        17 -> {
            WatchlistRepository(sessionStorage = (p1 as Scope).get<SessionStorage>(
                SessionStorage::class,
                null,
                null
            ))
        }

        18 -> {
            AuthRepository(sessionStorage = (p1 as Scope).get<SessionStorage>(
                SessionStorage::class,
                null,
                null
            ))
        }

        19 -> {
            // SharedPreferences must be bound in the scope. Cases 24 and 25 in turn look up the
            // PreferencesStorage built here.
            PreferencesStorage(sharedPreferences = (p1 as Scope).get<SharedPreferences>(
                SharedPreferences::class,
                null,
                null
            ))
        }

        20 -> {
            PreferenceSaver(sessionStorage = (p1 as Scope).get<SessionStorage>(
                SessionStorage::class,
                null,
                null
            ))
        }

        21 -> {
            AccountInteractor(sessionStorage = (p1 as Scope).get<SessionStorage>(
                SessionStorage::class,
                null,
                null
            ))
        }

        22 -> {
            MarketRepository(sessionStorage = (p1 as Scope).get<SessionStorage>(
                SessionStorage::class,
                null,
                null
            ))
        }

        23 -> {
            MarketInteractor(sessionStorage = (p1 as Scope).get<SessionStorage>(
                SessionStorage::class,
                null,
                null
            ))
        }

        24 -> {
            RepositoryHolder(repository = (p1 as Scope).get<PreferencesStorage>(
                PreferencesStorage::class,
                null,
                null
            ))
        }

        25 -> {
            PreferencesDataSource(repository = (p1 as Scope).get<PreferencesStorage>(
                PreferencesStorage::class,
                null,
                null
            ))
        }

        // Ignores both arguments. Session JSON carries its subtype in a "type" field, "wcsession"
        // for WalletConnect and "coinbase" for Coinbase. Since no fallback is set, reading an
        // unlisted label fails.
        26 -> PolymorphicJsonAdapterFactory.of(Session::class.java, "type")
            .withSubtype(Session.WalletConnect::class.java, "wcsession")
            .withSubtype(Session.Coinbase::class.java, "coinbase")

        27 -> {
            val scope = p1 as Scope
            // Starts from the builder bound under the common MOSHI qualifier, adds the factory
            // found under the PolymorphicJsonAdapterFactory class (the one case 26 builds), then
            // builds. Moshi.Builder.add changes the builder it is given, so that shared builder
            // keeps the factory afterwards.
            scope.get<Moshi.Builder>(Moshi.Builder::class, named(AndroidCommonDITags.MOSHI), null)
                .add(scope.get<JsonAdapter.Factory>(PolymorphicJsonAdapterFactory::class, null, null))
                .build()
        }

        28 -> {
            // Hands the work to the navigation rail state saver, with p1 as the SaverScope and p2
            // as the state to save.
            WideNavigationRailStateImpl.Companion.save(
                p1 as SaverScope,
                p2 as WideNavigationRailState
            )
        }

        else -> {
            // Handles every index not listed above. It gets the ApiService bound under the widget
            // service qualifier, calls create with ApiService4's class and casts the result to
            // ApiService4.
            val scope = p1 as Scope
            scope.get<ApiService>(ApiService::class, WidgetDefinitions.serviceQualifier, null)
                .create(ApiService4::class.java) as ApiService4
        }
    }
}
