/*
 * Builds the objects behind dependency definitions. The integer `kind` is fixed when the
 * dispatcher is constructed, and `invoke` branches on it to decide what to build. For most kinds
 * the receiver is a Koin `Scope` and the argument is a `ParametersHolder`. Values that differ per
 * call are taken from the holder by position, while shared services come from `scope.get`, so
 * nothing is built until the scope asks for it. Kinds 13 to 15 take other receiver and argument
 * types. Some branches resolve types that other branches build, such as `CoinChartDataSource` and
 * `CoinApi`, so resolving one object can build a whole chain.
 */
package unnamed

import android.app.Activity
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.chart.data.PersistentChartSettingsStorage
import com.zalveria.android.feature.chart.data.PersistentChartToolbarSettingsStorage
import com.zalveria.android.feature.chart.presentation.view.ChartView
import com.zalveria.android.feature.discover.coin.details.data.FilterBoundariesRepository
import com.zalveria.android.preferences.ChartHintsPreferencesImpl
import com.zalveria.android.util.formatter.CurrencyFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import dev.skomlach.biometric.compat.utils.CheckBiometricUI
import java.util.zip.ZipEntry
import kotlin.jvm.functions.Function2
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Dependency definitions, selected by kind.
class DefinitionDispatcher2(val kind: Int) : Function2<Any?, Any?, Any> {

    /**
     * `kind` picks the branch, and any value other than 0 through 28 falls through to `else`,
     * including negative values. Each branch casts `receiver` and `argument` first. If the
     * dispatcher is registered for the wrong kind, the cast fails with a `ClassCastException`
     * before anything is built.
     */
    override fun invoke(receiver: Any?, argument: Any?): Any = when (kind) {
        0 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Built only from call-site parameters 0 to 3, in the order activity, container view
            // group and two views. Nothing is read from the scope, so the `scope` cast above only
            // checks the receiver's type.
            ShapeSettingsPanel(
                parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity::class.java)), 
                parameters.get(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.view.ViewGroup::class.java)), 
                parameters.get(2, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.view.View::class.java)), 
                parameters.get(3, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.view.View::class.java))
            ) }
        1 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // The first five constructor arguments are the caller's parameters 0 to 4. The
            // analytics handler and the date and decimal formatters come from the scope. The
            // caller must pass the lifecycle owner, context, fragment manager and both chart view
            // models in exactly that order.
            SheetFactory(
                parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(androidx.lifecycle.LifecycleOwner::class.java)), 
                parameters.get(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context::class.java)), 
                parameters.get(2, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(androidx.fragment.app.FragmentManager::class.java)), 
                parameters.get(3, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChartViewModel2::class.java)), 
                parameters.get(4, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChartViewModel::class.java)), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.zalveria.android.util.analytics.AnalyticsHandler::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.zalveria.android.util.formatter.DateFormatter::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.zalveria.android.util.formatter.DecimalFormatter::class.java), null, null)
            ) }
        2 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Unlike the other branches, this one reads `parameters.values` as a raw list and
            // casts each element directly. Passing fewer than six values fails with an index
            // error, and passing them in another order fails with a cast error. Only the analytics
            // handler is taken from the scope.
            ChartScreenController(
                (parameters.values).get(0) as Activity, 
                (parameters.values).get(1) as ChartView, 
                (parameters.values).get(2) as ChartShapeBinding, 
                (parameters.values).get(3) as ShapeSettingsPanel, 
                (parameters.values).get(4) as SheetFactory, 
                (parameters.values).get(5) as ShapeEditListener, 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.zalveria.android.util.analytics.AnalyticsHandler::class.java), null, null)
            ) }
        3 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Kinds 3, 5, 7 and 8 share a pattern: a UUID comes from parameter 0, and an
            // `ActionEventSink` is resolved with a newly created, serialized `EventRelay` as its
            // only parameter. Each built object therefore gets its own relay, not one shared with
            // other objects.
            LayoutStateViewModel(
                parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(java.util.UUID::class.java)), 
                scope.getWithParameters(ParameterHelpers.parametersOf(EventRelay().toSerialized()), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActionEventSink::class.java))
            ) }
        4 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Needs only the Android context registered with Koin. The call-site parameters are
            // ignored.
            ChartHintsPreferencesImpl(ScopeExtensions.androidContext(scope)) }
        5 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            IdScopedViewModelWithFlags(
                parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(java.util.UUID::class.java)), 
                scope.getWithParameters(ParameterHelpers.parametersOf(EventRelay().toSerialized()), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActionEventSink::class.java))
            ) }
        6 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Same pattern as kind 3, but an `ObservableState` from the scope is also passed
            // between the UUID and the event sink.
            TradeStyleViewModel(
                parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(java.util.UUID::class.java)), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ObservableState::class.java), null, null), 
                scope.getWithParameters(ParameterHelpers.parametersOf(EventRelay().toSerialized()), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActionEventSink::class.java))
            ) }
        7 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            LayoutStateHolder(
                parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(java.util.UUID::class.java)), 
                scope.getWithParameters(ParameterHelpers.parametersOf(EventRelay().toSerialized()), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActionEventSink::class.java))
            ) }
        8 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            LayoutViewModel(
                parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(java.util.UUID::class.java)), 
                scope.getWithParameters(ParameterHelpers.parametersOf(EventRelay().toSerialized()), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActionEventSink::class.java))
            ) }
        9 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Kinds 9 and 10 each build a settings storage from the Android context alone.
            PersistentChartToolbarSettingsStorage(ScopeExtensions.androidContext(scope)) }
        10 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            PersistentChartSettingsStorage(ScopeExtensions.androidContext(scope)) }
        11 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Resolves `ToolbarSettingsStorage` from the scope by its interface type. Whichever
            // implementation is bound to that type at runtime is the one wrapped.
            ToolbarSettingsRepository(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ToolbarSettingsStorage::class.java), null, null)) }
        12 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Parameter indexes are read in reverse: the UUID comes from index 1 and the
            // `InstrumentId` from index 0. A caller must therefore pass the instrument id first
            // and the UUID second. The context and the sixteen service dependencies all come from
            // the scope.
            ChartViewModel2(
                ScopeExtensions.androidContext(scope), 
                parameters.get(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(java.util.UUID::class.java)), 
                parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.zalveria.android.model.entities.InstrumentId::class.java)), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(InstrumentRepository::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserManager::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AdvertProvider::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RemoteConfigSource::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ToolbarSettingsRepository::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChartLayoutStore::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountSession::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OrderInteractor::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PriceAlertInteractor::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TradingSettings::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConnectivityMonitor::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ObservableState::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ReviewPromptManager::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WatchlistRepository::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppConfig::class.java), null, null)
            ) }
        13 -> {
            // Here receiver and argument are two `ZipEntry` values, not a scope and parameters.
            // The result of `compareEntryNames` is returned as is, boxed to `Any`.
            CheckBiometricUI.compareEntryNames(receiver as ZipEntry, argument as ZipEntry) }
        14 -> {
            // Same as kind 13, but delegates to the nullable variant of the comparison.
            CheckBiometricUI.compareEntryNamesNullable(receiver as ZipEntry, argument as ZipEntry) }
        15 -> {
            // These casts only check the types of the receiver and argument. Nothing is built, and
            // the branch returns `Unit`.
            receiver as DiscoverFilter
            argument as Filter
            Unit }
        16 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Takes no call-site parameters: the context and `DiscoveryStorage` both come from the
            // scope.
            ChangeSortViewModel(
                ScopeExtensions.androidContext(scope), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiscoveryStorage::class.java), null, null)
            ) }
        17 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Like kind 16, this uses no call-site parameters. It adds a label formatter and the
            // coin and portfolio repositories to the context and storage.
            DiscoverFilterViewModel(
                ScopeExtensions.androidContext(scope), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FilterLabelFormatter::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiscoveryStorage::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoinRepository::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PortfolioRepository::class.java), null, null)
            ) }
        18 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // The same dependencies as kind 17, in a different constructor order. The only
            // call-site value is the `DiscoverFilter` at parameter 0, passed first.
            DiscoverFilterViewModel2(
                parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiscoverFilter::class.java)), 
                ScopeExtensions.androidContext(scope), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FilterLabelFormatter::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PortfolioRepository::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiscoveryStorage::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoinRepository::class.java), null, null)
            ) }
        19 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Expects a `DiscoverFilter` at index 0 and a `DecimalRangeFilter` at index 1. The
            // repositories and storage come from the scope.
            NumberFilterViewModel(
                parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiscoverFilter::class.java)), 
                parameters.get(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DecimalRangeFilter::class.java)), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoinRepository::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PortfolioRepository::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiscoveryStorage::class.java), null, null)
            ) }
        20 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Mirrors kind 19, but index 1 must hold a `ListFilter` instead of a decimal range
            // filter.
            FilterSearchViewModel(
                parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiscoverFilter::class.java)), 
                parameters.get(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListFilter::class.java)), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoinRepository::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PortfolioRepository::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiscoveryStorage::class.java), null, null)
            ) }
        21 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // The id at parameter 0 is fetched as the boxed `Long` class, cast to `Number` and
            // unboxed with `toLong()`. This turns the Koin object lookup into the primitive the
            // constructor takes.
            CoinDetailsViewModel(
                ScopeExtensions.androidContext(scope), 
                (parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Long::class.javaObjectType)) as Number).toLong(), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoinDetailsRepository::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(InstrumentRepository::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiscoveryStorage::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PortfolioRepository::class.java), null, null)
            ) }
        22 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Parameter 0 is a `String`. The search service, purchase store, watchlist sync
            // repository and exchange repository come from the scope.
            InstrumentExploreViewModel(
                parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String::class.java)), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(InstrumentSearchService::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PurchaseStore::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WatchlistSyncRepository::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExchangeRepository::class.java), null, null)
            ) }
        23 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Built from the Android context and the scope's `Moshi` instance. The discovery view
            // models above resolve this type from the scope rather than building it themselves.
            DiscoveryStorage(ScopeExtensions.androidContext(scope), scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Moshi::class.java), null, null)) }
        24 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Forwards this call's parameters 0 and 1, a `String` and a `CoinOrigin`, into a fresh
            // `CoinChartDataSource` lookup. Different string and origin pairs therefore resolve
            // separate data sources.
            CoinListViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiscoveryStorage::class.java), null, null), 
                scope.getWithParameters(
                    ParameterHelpers.parametersOf(
                        parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String::class.java)), 
                        parameters.get(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoinOrigin::class.java))
                    ), 
                    null, 
                    kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoinChartDataSource::class.java)
                )
            ) }
        25 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Forwards the same `String` and `CoinOrigin` one level further to resolve a
            // `CoinDiscoveryViewModel`. So resolving kind 24's type with a pair can build through
            // this branch and then kind 26's.
            CoinChartDataSource(
                scope.getWithParameters(
                    ParameterHelpers.parametersOf(
                        parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String::class.java)), 
                        parameters.get(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoinOrigin::class.java))
                    ), 
                    null, 
                    kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoinDiscoveryViewModel::class.java)
                )
            ) }
        26 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Is the end of the chain started in kind 24: it takes the `String` and `CoinOrigin`
            // directly from indexes 0 and 1, and everything else from the scope.
            CoinDiscoveryViewModel(
                parameters.get(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String::class.java)), 
                parameters.get(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoinOrigin::class.java)), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoinRepository::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiscoveryStorage::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FilterLabelFormatter::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PortfolioRepository::class.java), null, null)
            ) }
        27 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // The `Moshi` instance is resolved unqualified, so it must be the scope's default
            // `Moshi` binding. The converter factory is built from it below.
            val moshi = scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Moshi::class.java), null, null) as Moshi
            // The HTTP client is looked up under the `NetworkQualifiers.httpClient` qualifier, not
            // as the default unqualified `OkHttpClient`.
            val client = scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient::class.java), NetworkQualifiers.httpClient, null) as OkHttpClient
            // Every setting is applied to the builder before `build()`. The call adapter and
            // converter factories are added here so that later service calls can go through them.
            val builder = RetrofitClientBuilder()
            builder.baseUrl("https://api.example/")
            builder.addCallAdapterFactory(ApiCallAdapterFactory())
            builder.addConverterFactory(MoshiConverters.create(moshi))
            builder.client(client)
            // The built client is this branch's result.
            builder.build()
        }
        // Looks up a `RetrofitClient` under the `CoinsQualifiers.retrofit` qualifier and creates a
        // `CoinApi` implementation from it. A client bound without that qualifier would not be
        // found here.
        28 -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            (scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RetrofitClient::class.java), CoinsQualifiers.retrofit, null) as RetrofitClient).create(CoinApi::class.java)
        }
        else -> {
            val scope = receiver as Scope
            val parameters = argument as ParametersHolder
            // Used for every kind not matched above. It needs `CoinApi`, which kind 28 creates,
            // plus the decimal and currency formatters from the scope.
            FilterBoundariesRepository(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoinApi::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DecimalFormatter::class.java), null, null), 
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CurrencyFormatter::class.java), null, null)
            ) }
    }
}
