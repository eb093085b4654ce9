package unnamed

import androidx.core.app.NotificationManagerCompat
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.zalveria.android.feature.review.data.AskReviewStorage
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.parameter.parametersOf
import com.google.firebase.installations.FirebaseInstallations
import com.zalveria.android.util.AndroidResourceProvider
import com.zalveria.android.util.ResourceProvider
import com.zalveria.android.data.VersionStorageImpl
import com.zalveria.android.feature.inappupdate.AppUpdateStorage
import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.android.feature.terms.data.AcceptTermsPreferencesImpl
import com.zalveria.android.feature.user.core.domain.PersistentUserModelStorage
import com.zalveria.android.preferences.LockPreferencesImpl
import com.zalveria.android.util.AppInstanceId
import com.zalveria.android.util.FirebaseAppInstanceId
import com.zalveria.android.util.NamedThreadFactory
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.analytics.AnalyticsHandlerImpl
import com.zalveria.android.util.analytics.AnalyticsStorage
import com.zalveria.android.util.hash.FastHashProvider
import com.zalveria.android.util.lifecycle.AppLifecycleManager
import com.zalveria.android.util.lifecycle.AppLockManager
import com.zalveria.android.util.lifecycle.LifecycleListener
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's Koin modules that startKoin loads. A feature's module body (a case of a dispatcher
 * class, notes/jobs.md §1.2) joins the list when its classes compile.
 */
object AppModules {

    /**
     * What the screens' base classes and the start resolve, until the module bodies that register
     * them (ModuleInitializer cases 1 and 2, TaggedFunction case 24, ServiceDefinition case 14,
     * DiModuleLambda)
     * compile.
     */
    @JvmField val core: Module = module {
        single { ActivityTracker() }
        single { UserActionHandler(UserActionDispatcher()) }
        single { PersistentUserModelStorage(androidContext()) } bind UserModelStorage::class
        single { UserManager() }
        single { ActivityStatesSource(get()) }
        factory { RxLiveDataViewModel() }
        single { VersionStorageImpl(androidContext()) } bind VersionStorage::class
        // What the gate of every activity start (ModuleInitializer case 1) asks.
        // The listeners told of the app moving to the foreground and back (DefinitionFactory 18):
        // the socket loop; the notifications and wallet-connect ones join as they compile. Analytics (first
        // there) waits: its SDK set-up throws under Robolectric, which ends the started app (core report).
        single<List<LifecycleListener>>(lifecycleListenersQualifier) { listOf(get<AppLifecycleController>()) }
        // The analytics SDKs' front (ModuleInitializer case 1: ModuleDefinitions 28, DefinitionFactory 9
        // and 17); built on first use.
        single { AnalyticsStorage(androidContext()) }
        single<ResourceProvider> { AndroidResourceProvider(androidContext()) }
        single { AnalyticsHandlerImpl(androidContext(), get(), get()) }
        factory<AnalyticsHandler> { get<AnalyticsHandlerImpl>() }
        single<LockPreferences> { LockPreferencesImpl(androidContext()) }
        single<CountedTextSource> { CountedTextStorageSource(SecurePinStorage(androidContext(), FastHashProvider())) }
        single { AppLockManager(get(), get()) }
        single { AppLifecycleManager() }
        // The in-app update the start asks for after the consent step (ModuleInitializer case 1:
        // ModuleDefinitions 19 to 21).
        single { AppUpdateManagerFactory.create(androidContext()) }
        single { AppUpdateController(get(), get(), NotificationManagerCompat.from(androidContext()), get(), get()) }
        single { AppUpdateStorage(androidContext()) }
        // The in-app review after a key action (ModuleInitializer case 1: DefinitionFactory 10 to 12),
        // each built with the asking activity as parameter.
        factory { (context: Context) -> AskReviewStorage(context) }
        factory<ReviewManager> { (context: Context) -> ReviewManagerFactory.create(context) }
        factory<AlertRefresher> { (activity: AppCompatActivity) -> AppDependencies(activity, get { parametersOf(activity) }, get { parametersOf(activity) }) }
        single { AlertToOrderStorage(androidContext(), get()) }
        // The wallet-connect manager (LambdaDispatcher11 case 28) also takes MainActivity's zalveria://appkit links.
        single { WalletConnectManager() } bind AppKitDeepLinkHandler::class
        single { OnboardingStorage(androidContext()) }
        single<TermsPreferences> { AcceptTermsPreferencesImpl(androidContext()) }
        single<AppInstanceId> { FirebaseAppInstanceId(FirebaseInstallations.getInstance()) }
        single<DecimalRepository> { DecimalFeatureInitializer(get(), get()) }
        // The main screen's view models (ModuleInitializer case 2: MainViewModel, NavViewModel).
        viewModel { MainViewModel() }
        viewModel { NavViewModel() }
        // The executors behind the data and domain dispatchers (AppInitFunction kinds 1 and 2):
        // blocking io on a growing pool, computation on one thread a core.
        single<Executor>(DispatcherQualifiers.dataDispatcher) { Executors.newCachedThreadPool() }
        single<Executor>(DispatcherQualifiers.domainDispatcher) {
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
        }
        // The executor that runs the effects of every Mobius loop (AppMobiusLoopFactory).
        single<Executor>(Qualifiers.effectExecutor) {
            Executors.newCachedThreadPool(NamedThreadFactory("loop-effect-thread-%d"))
        }
    }

    @JvmStatic
    val all: List<Module>
        get() = listOf(
            OkHttpQualifiers.okHttpModule,
            connectionModule,
            core,
            contentModule,
            WalletModules.wallet,
            DataModules.data,
            AlertModules.notifications,
            AlertModules.alertList,
            AlertModules.alertEdit,
            UserModules.user,
            contentStartModule,
            MarketModules.watchlists,
            MarketModules.marketData,
            MarketModules.search,
            MarketModules.orderbook,
            MarketModules.instrument,
            MarketModules.indicators,
            MarketModules.decimal,
            MarketModules.notes,
            MarketModules.chartSettings,
            MarketModules.chart,
            TradingModules.trading,
            AlertDataModules.alerts,
        )
}

/** Qualifier of the list of [LifecycleListener]s that AppLifecycleManager tells. */
val lifecycleListenersQualifier: Qualifier = named("lifecycleListeners")

/** Qualifier of the executor shared by the Mobius loops' effect handlers. */
object Qualifiers {
    @JvmField val effectExecutor: Qualifier = named("effectExecutor")
}

/** Qualifiers of the two executors that back the data and domain dispatchers. */
object DispatcherQualifiers {
    @JvmField val dataDispatcher: Qualifier = named("dataDispatcher")
    @JvmField val domainDispatcher: Qualifier = named("domainDispatcher")
}
