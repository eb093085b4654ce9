package unnamed

import com.zalveria.android.feature.discover.coin.details.data.FilterBoundariesRepository
import com.zalveria.android.feature.news.data.NewsSelectedStorageImpl
import com.zalveria.android.feature.pro.data.GoogleBillingManager
import com.zalveria.android.ui.advert.AdsRemovalViewModel
import com.zalveria.android.feature.referral.data.PersistentReferralCodeStorage
import com.zalveria.android.feature.reward.data.PromoEventStorage
import com.zalveria.android.util.Settings
import com.zalveria.android.util.formatter.CurrencyFormatter
import com.zalveria.android.util.formatter.CurrencyFormatterImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * What compiles of the content part's module bodies: the rewards storage (FunctionDispatcher3
 * case 10), the selected news provider (ProviderStateMapper case 1, registered there under the
 * name OrderMapper), the referral code storage that ServiceDefinition kind 1 builds, and the store
 * billing behind the Pro screen (IndexedFunctionDispatcher case 20's ProViewModel takes it) with the
 * products the server sells; the home-screen price widgets.
 */
val contentModule = module {
    single { PromoEventStorage(androidContext()) }
    // The user's promo events and the rewards screens over them.
    single { PromoEventRepositoryHolder(androidContext(), get(), get(), get()) }
    viewModel { PromoEventListViewModel(get<PromoEventRepositoryHolder>()) }
    viewModel { (eventId: String) -> PromoEventViewModel(eventId, get<PromoEventRepositoryHolder>()) }
    viewModel { PaywallViewModel(get<PromoEventRepositoryHolder>()) }
    single { NewsSelectedStorageImpl(androidContext()) } bind NewsSelectedStorage::class
    single { PersistentReferralCodeStorage(androidContext()) } bind ReferralCodeStorage::class
    // The store's billing client; a host without the Play service hands in a stand-in here.
    single { BillingClientFactory(androidContext()) }
    single { GoogleBillingManager(androidContext(), get()) } bind BillingManager::class
    factory { ProductRepository(get()) }
    factory { BillingRepositoryImpl(get()) }
    // The Pro screen (PaidSubscriptionFragment) over that billing and those products.
    viewModel { ProViewModel(get(), get(), get()) }
    // The legacy ads-removal screen (AdsRemovalActivity) over the same billing and products.
    viewModel { AdsRemovalViewModel(get(), get(), get()) }
    // The referral hub (ModuleInitializer case 2's ReferralViewModel).
    viewModel { ReferralViewModel(androidContext(), get()) }

    // The home-screen price widgets (WidgetDefinitions.widgetModule, WatchlistDispatchFunction case
    // 29): the stored widgets, the ticker endpoint, the drawers of the two layouts and the updates.
    // The system property "zalveria.marketdata.url" points the ticker endpoint elsewhere, e.g. at
    // the stand-in server, as WEBSOCKET_URL does for the socket.
    factory<ApiService>(named("widget")) {
        Retrofit.Builder()
            .baseUrl(System.getProperty("zalveria.marketdata.url", Settings.MARKET_DATA_URL) + "/")
            .client(get(OkHttpQualifiers.nonCachedQualifier))
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
    factory { WidgetPrefsStore(androidContext(), get()) }
    factory { IntervalStore(get(), get(named("widget"))) }
    factory<SelectionListener>(named("smallWidget")) { PriceWidgetUpdater(androidContext(), get(), get(), 1) }
    factory<SelectionListener>(named("smallBig")) { PriceWidgetUpdater(androidContext(), get(), get(), 0) }
    factory<WidgetUpdateTask> {
        AppWidgetUpdater(androidContext(), get(), get(named("smallBig")), get(named("smallWidget")))
    }
    factory { WidgetUpdater(androidContext(), get(), get()) }
    // The widget configure screen (the providers' configure activity) of one widget.
    viewModel { (widgetId: Int, screenMode: ScreenMode) ->
        WidgetConfigureViewModel(widgetId, screenMode, get(), get(), get())
    }

    // Discover coins (SwitchingFunction1 case 23: DiscoverBeanDefinitions 27 and 28, CoinBeanDefinitions
    // 1): the coins REST API and the coin repository over it. The system property "zalveria.coins.url"
    // points the API elsewhere, e.g. at the stand-in server.
    factory<CoinApi> {
        Retrofit.Builder()
            .baseUrl(System.getProperty("zalveria.coins.url", "https://api.example/"))
            .client(get(OkHttpQualifiers.nonCachedQualifier))
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CoinApi::class.java)
    }
    single { CoinRepository(get()) }
    // The coin list of one group (DiscoverBeanDefinitions 23 to 25): its loop over the repository.
    single { DiscoveryStorage() }
    factory { (groupId: String?, origin: CoinOrigin?) -> CoinChartDataSource(groupId, origin, get()) }
    viewModel { (groupId: String?, origin: CoinOrigin?) ->
        CoinListViewModel(get(), get { parametersOf(groupId, origin) }, get())
    }
    // The category and sector pages (CategoryListFragment's view model, by its group type).
    viewModel { (groupType: CoinOrigin) -> CategoryListViewModel(groupType, get(), get()) }
    // The filter dialogs of the coin list (DefinitionDispatcher2 19 and 20).
    viewModel { (filter: DiscoverFilter) -> NumberFilterViewModel(filter, get(), get()) }
    viewModel { (filter: DiscoverFilter, initialValue: ListFilter?) -> FilterSearchViewModel(filter, initialValue, get(), get()) }
    // The coin details (DefinitionDispatcher2 21 and its last case, the details repository) and their
    // markets page.
    single<CurrencyFormatter> { CurrencyFormatterImpl(androidContext()) }
    single<CoinDetailsRepository> { FilterBoundariesRepository(get(), get(), get()) }
    viewModel { (coinId: Long) -> CoinDetailsViewModel(androidContext(), coinId, get(), get(), get()) }
    viewModel { (coinCode: String) -> CoinMarketsViewModel(androidContext(), coinCode, get()) }

    // News (ModuleInitializer case 2): the news sources and their RSS feeds, the tabs' view model
    // and one page's.
    single { FeedSourceRegistry(get(OkHttpQualifiers.nonCachedQualifier)) }
    viewModel { NavNewsViewModel(get(), get()) }
    viewModel { (provider: String) -> NewsProviderViewModel(provider, get()) }
    viewModel { NewsViewModel(get()) }

    // Video adverts (ModuleInitializer's InitCallbackHolder single, DefinitionFactory 14): the
    // controller over the adverts' config; the start sets it up once ads may be requested.
    single<AdvertProvider> { NoAdverts }
    single { InitCallbackHolder(androidContext(), get(), get(), get(), get()) }
}
