package unnamed

import com.zalveria.android.data.VersionStorageImpl
import com.zalveria.android.feature.user.core.domain.PersistentUserModelStorage
import com.zalveria.android.util.NamedThreadFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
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
        )
}

/** Qualifier of the executor shared by the Mobius loops' effect handlers. */
object Qualifiers {
    @JvmField val effectExecutor: Qualifier = ColorUtils2.named("effectExecutor")
}

/** Qualifiers of the two executors that back the data and domain dispatchers. */
object DispatcherQualifiers {
    @JvmField val dataDispatcher: Qualifier = ColorUtils2.named("dataDispatcher")
    @JvmField val domainDispatcher: Qualifier = ColorUtils2.named("domainDispatcher")
}
