package unnamed

import com.google.android.gms.common.util.DefaultClock
import com.google.firebase.auth.FirebaseAuth
import com.jakewharton.rxrelay2.PublishRelay
import com.zalveria.android.feature.chart.data.PersistentChartSettingsStorage
import com.zalveria.android.feature.chart.presentation.ChartViewModel
import com.zalveria.android.feature.decimal.data.DecimalStorageImpl
import com.zalveria.android.feature.indicator.data.IndicatorsStorageImpl
import com.zalveria.android.feature.instrument.data.InstrumentStorage
import com.zalveria.android.feature.instrument.data.PersistentInstrumentTabSettingsStorage
import com.zalveria.android.feature.orderbook.data.OrderbookPreferencesImpl
import com.zalveria.android.feature.watchlist.data.PersistentWatchlistsDataStorage
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.network.websocket.subscription.event.BarSubResponse
import io.reactivex.rxjava3.core.Single
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import java.util.UUID

/**
 * The market definitions whose classes compile, as their module bodies register them (the watchlists'
 * data of WatchlistDispatchFunction case 6 with ModuleFactories 9 to 11), until those bodies compile
 * and replace this.
 */
object MarketModules {

    /** The signed-in user's ID token that each watchlist request carries (its `token` field). */
    private fun Scope.validToken(): Single<String> {
        val context = androidContext()
        return Single.defer {
            Single.fromPublisher(AuthResultMapper(context, FirebaseAuth.getInstance()).fetchIdToken(false).toFlowable())
        }
    }

    @JvmField val watchlists: Module = module {
        single { PersistentWatchlistsDataStorage(androidContext()) } bind WatchlistDataStorage::class
        single { WatchlistUploader(get(), validToken()) }
        single { WatchlistSyncRepository(get(), get(), get(), get(), validToken()) }
        // The watchlists tab (the default tab's NavWatchlistFragment and its pages): its loop over
        // the repository and the tickers' prices; no rewarded advert is ever available here.
        single { WatchlistLoopFactory(get(), get(), get()) }
        viewModel {
            WatchlistsViewModel(androidContext(), PublishRelay.create(), get(), get(), NoRewardedAdverts, NoRewardedAdverts, get())
        }
        // An instrument's watchlists, where it is added to one (ModuleFactories case 6).
        viewModel { params -> InstrumentWatchlistViewModel(params.get(), get(), get(), get(), get()) }
    }

    /** The market data requests of the charts, the trials and the search (bars, indicator descriptions, server time, instruments). */
    @JvmField val marketData: Module = module {
        single { WsMarketDataRepository(get(), get()) } bind InstrumentRequestService::class
        single { InstrumentSearchService(get(), get()) }
    }

    /**
     * The instrument search screen (SearchActivity) and the user's settings that keep its sort; its
     * paywall (ResultContractFactory case 17) is TradingModules.trading's.
     */
    @JvmField val search: Module = module {
        single { SettingsDataRepository(get(), validToken()) }
        viewModel { SearchViewModel(get(), get(), get(), get(), get()) }
    }

    /** The order book screen's data (OrderbookFragment: parametersOf(instrumentId, xid)). */
    @JvmField val orderbook: Module = module {
        // Its settings (ModuleDefinitions case 25), which the settings screen writes.
        single { OrderbookPreferencesImpl(androidContext()) } bind OrderbookDisplaySettings::class
        viewModel { (instrumentId: InstrumentId, _: UUID?) -> OrderbookViewModel(instrumentId, get(), get(), get(), get()) }
        // The order book's settings screen (OrderbookSettingsActivity's OrderbookSettingsFragment).
        viewModel { OrderbookSettingsViewModel(get()) }
    }

    /**
     * The instrument screen (InstrumentTabActivity: parametersOf(instrumentId)): its settings and tabs
     * in the saved order, its header, its order form's availability and its wallet row
     * (DependencyFactory cases 23 to 25).
     */
    @JvmField val instrument: Module = module {
        single { InstrumentStorage(androidContext(), get()) }
        single { PersistentInstrumentTabSettingsStorage(androidContext()) } bind SettingsStorage::class
        single { InstrumentTabsHolder(get()) }
        single { ChartStateRepository() }
        factory { (instrumentId: InstrumentId) -> InstrumentDependencies(instrumentId, get()) }
        viewModel { (instrumentId: InstrumentId) -> InstrumentTabSetupViewModel(null, instrumentId, get(), get(), get()) }
        viewModel { (instrumentId: InstrumentId) -> OrderFormAvailabilityViewModel(instrumentId, get()) }
        viewModel { (instrumentId: InstrumentId) -> BalanceDetailsViewModel(null, instrumentId, get(), get(), get(), get()) }
        // The last trades tab (ExchangeTradesFragment: parametersOf(instrumentId)).
        viewModel { (instrumentId: InstrumentId) -> ExchangeTradesViewModel(instrumentId, get(), get(), get(), get()) }
    }

    /** The chart indicators kept on this device (frequently used, on trial) and a layout's indicators on the server. */
    @JvmField val indicators: Module = module {
        single { IndicatorsStorageImpl(androidContext(), get()) } bind IndicatorsStorage::class
        // The pro categories, from the remote settings' "indPro".
        single { IndicatorProCategoriesRepository(get(), get()) }
        // A chart layout's indicators (IndicatorsActivity: parametersOf(instrumentId, layoutId)); no
        // rewarded advert is ever available here.
        viewModel { (instrumentId: InstrumentId, layoutId: UUID) ->
            IndicatorLayoutSource(androidContext(), instrumentId, layoutId, get(), get(), get(), NoRewardedAdverts, get(), get())
        }
    }

    /** The decimal display setting and its intro sheet (DecimalShrinkIntroBottomSheetDialogFragment). */
    @JvmField val decimal: Module = module {
        single { DecimalStorageImpl(androidContext()) } bind DecimalSettings::class
        viewModel { DecimalShrinkIntroViewModel(get(), get()) }
    }

    /** An instrument's notes (InstrumentNoteListFragment: parametersOf(instrumentId)), kept in its data on the server. */
    @JvmField val notes: Module = module {
        single { InstrumentDataRepository(get(), validToken()) }
        viewModel { (instrumentId: InstrumentId) -> SelectionViewModel(instrumentId, get(), DefaultClock.getInstance()) }
    }

    /** The chart's settings kept on this device (DefinitionDispatcher2 case 10 of the chart's module). */
    @JvmField val chartSettings: Module = module {
        single { PersistentChartSettingsStorage(androidContext()) } bind ChartSettingsHolder::class
        // The user's chart layouts (ModuleInitializer case 1), the Trades page (DefinitionDispatcher2 case 6), the Orders (case 3), Positions (case 5) and Alerts pages, the Chart page.
        single { IndicatorLoopFactory(get(), validToken()) }
        viewModel { (layoutId: UUID) -> TradeStyleViewModel(layoutId, get(), get()) }
        viewModel { (layoutId: UUID) -> AlertStyleViewModel(layoutId, get()) }
        viewModel { (layoutId: UUID) -> LayoutStateViewModel(layoutId, get()) }
        viewModel { (layoutId: UUID) -> IdScopedViewModelWithFlags(layoutId, get()) }
        viewModel { (layoutId: UUID) -> LayoutViewModel(layoutId, get()) }
    }

    /**
     * The instrument screen's chart tab (ChartFragment: parametersOf(instrumentId, xid)): its bars
     * from getBarsReq and the "brs" pushes, its indicators' values with them, and its drawings.
     */
    @JvmField val chart: Module = module {
        single { BarsSubscriptionSource(BarSubResponse::class.java) }
        single { IndicatorSubscriptionSource(BarSubResponse::class.java) }
        viewModel { (instrumentId: InstrumentId, chartId: UUID?) -> ChartViewModel(instrumentId, chartId, get(), get(), get(), get(), get(), get(), get()) }
        viewModel { (instrumentId: InstrumentId) -> ShapeViewModel(instrumentId, get(), get()) }
    }
}
