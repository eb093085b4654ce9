package unnamed

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultCaller
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.util.DefaultClock
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.android.feature.position.data.PositionStorage
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import io.reactivex.Single
import java.math.BigDecimal
import java.util.UUID
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The trading definitions whose classes compile, as their module bodies register them (the
 * accounts, portfolio, balances and orders of DispatchLambda2 case 23, the account list loop of
 * WatchlistDispatchFunction case 6, the orders and trades lists' view models (with their fragments'
 * parameters: exchange id, symbol, account xid)), until those bodies compile and replace this.
 */
object TradingModules {

    /** The signed-in user's ID token that each trading request carries (its `token` field). */
    @JvmField val validToken: Qualifier = named("validToken")

    @JvmField val trading: Module = module {
        factory<Single<String>>(validToken) {
            Single.defer { AuthResultMapper(androidContext(), FirebaseAuth.getInstance()).fetchIdToken(false) }
        }
        single { AccountRepository(get(), get(validToken)) }
        single { BalanceRepository(get(), get(), get(), get(validToken)) }
        single { OrderRepository(get(), get(), get(), get(), get(validToken)) }
        single { PortfolioRepository(get(), get(), get(), get(validToken)) }
        single { TradeRepository(get(), get(), get(), get(validToken)) }
        single { PositionRepository(get(), get(), get(), get(), get(), get(), get(), get(validToken)) }
        single { BalanceStorage(androidContext()) }
        single { com.zalveria.android.feature.order.constructor.v3.data.OrderConstructorStorage(androidContext()) }
        factory { AccountListEffectHandler.Factory(get(), get()) }
        factory { AccountListLoopFactory(get(), get(), get()) }
        viewModel { AccountPortfolioViewModel(androidContext(), get(), get(), get()) }
        viewModel { TargetAssetViewModel(get()) }
        // The drawer's orders, positions and trades of all the accounts (ProviderDispatcher case 15).
        viewModel { FundingsAggregatorViewModel(get()) }
        // The paywall and the accounts' access check of a screen, from its activity, the fragment
        // (or activity) that takes the results and its root view (ResultContractFactory cases 17, 18).
        factory { (activity: AppCompatActivity, caller: ActivityResultCaller, root: View) ->
            PaywallPresenter(activity, caller, root, get())
        }
        factory { (activity: AppCompatActivity, caller: ActivityResultCaller, root: View) ->
            IndicatorAccessPresenter(get { parametersOf(activity, caller, root) }, get(), get())
        }
        // The bottom navigation's check of an add-account link (BottomNavFragment.accessChecker).
        factory<AccessChecker> { (activity: AppCompatActivity, caller: ActivityResultCaller, root: View) ->
            get<IndicatorAccessPresenter> { parametersOf(activity, caller, root) }
        }
        // The add-account screens (FactoryLambda2 cases 11 and 12, in the versions the screens use):
        // the exchange list, the form of one exchange, and the list's presenter per view.
        viewModel { AdvertListViewModel(get()) }
        viewModel { (exchangeId: String, initialKeys: Map<String, String>?) -> AddAccountViewModel(exchangeId, initialKeys, get(), get()) }
        factory { params -> AddAccountListViewModel(params.values[0] as Activity?, params.values[1] as Fragment?, params.values[2] as View?) }
        viewModel { (exchangeId: String, symbol: String?, xid: UUID?) ->
            ExchangeOrdersViewModel(xid, exchangeId, symbol, get(), get(), get(), get())
        }
        // The order form of an instrument (OrderConstructorV3Fragment): its account (null: the
        // exchange's default), instrument, price to start with and screen.
        viewModel { (xid: UUID?, instrumentId: InstrumentId, price: BigDecimal?, screen: Analytics.Screen) ->
            OrderConstructorV3ViewModel(xid, instrumentId, price, screen, get(), get(), get(validToken), androidContext(), get(), get())
        }
        viewModel { (exchangeId: String, symbol: String?, xid: UUID) ->
            TradeSummaryViewModel(exchangeId, symbol, xid, get(), get(), get())
        }
        // A position's screens by its exchange and symbol (ClosePositionFragment: DispatchingSupplier case 24).
        viewModel { (exchangeId: String, symbol: String?) ->
            PositionViewModel(exchangeId, symbol, null, get(), get(), get())
        }
        // An account's fundings by exchange and symbol (FundingListFragment).
        viewModel { (exchangeId: String, symbol: String?) -> ExchangeFundingsViewModel(exchangeId, symbol) }
        // The markets of an exchange (ExchangeExploreActivity's list).
        viewModel { InstrumentExploreViewModel(get()) }
        // One account's details (DiModuleFactory case 0), by the fragment's parameters: account xid, exchange id.
        viewModel { (xid: UUID, exchangeId: String) -> AccountDetailsHolder(xid, exchangeId, get(), get(), get()) }
        // The instruments of one of its assets (InstrumentSelectFragment's parameters: account xid, exchange id, asset).
        viewModel { (_: UUID, exchangeId: String, asset: String) -> InstrumentSearchViewModel(exchangeId, asset, get()) }
        // An account's balances (AssetFragment's parameters: account xid, exchange id).
        viewModel { (xid: UUID, exchangeId: String) -> AssetViewModel(xid, exchangeId, get(), get(), get()) }
        // A position's share card (PositionShareDialogFragment, IndexedFunctionDispatcher case 15).
        single { PositionStorage(androidContext()) }
        single { PositionShareConfigProvider(get(), get()) }
        factory { (position: Position) ->
            PositionInfoViewModel(androidContext(), position.instrumentId, position, get(), get(), DefaultClock.getInstance(), get(), get(), get())
        }
    }
}
