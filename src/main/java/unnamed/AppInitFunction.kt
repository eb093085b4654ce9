package unnamed

import com.zalveria.android.LachesisAndroidApplication

import java.util.concurrent.Callable
import java.util.concurrent.Executor

import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.Module

/**
 * One class stands in for several init lambdas, selected by kind. Kind 0 configures Koin. Kinds 1
 * and 2 turn a Koin-provided Executor into a dispatcher.
 */
class AppInitFunction(val application: LachesisAndroidApplication, val kind: Int) :
    (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        when (kind) {
            0 -> {
                // The argument must be the KoinApplication being started, or the cast throws.
                it as KoinApplication
                // The Android context is set before modules load, so definitions that ask for the
                // context can resolve it.
                it.androidContext(application)
                it.modules(
                    listOf<Module>(
                        BleModule.module,
                        AppModule.module,
                        activityModule,
                        dispatchersModule,
                        interceptorModule,
                        loggingModule,
                        NetworkConfigHolder.networkModule,
                        networkInfoModule,
                        appContextModule,
                        ApplicationQualifiers.appContextQualifiers,
                        presenceModule,
                        apiConfigHolder,
                        authenticateModule,
                        onboardModule,
                        WhatsOnHolder.whatsOnModule,
                        CloudMessagingModule.cloudMessagingModule,
                        SuperChargerCurrencyModule.superChargerCurrencyModule,
                        DefaultCloudMessagingHandler.cloudMessageHandlerModule,
                        DebugModule.debugModule,
                        ApiErrorModule.apiErrorModule,
                        avatarStorageModule,
                        ChatModule.messageModule,
                        DictionariesDataSourceModule.dictionariesDataSourceModule,
                        SubscriberModule.subscriberModule,
                        PeersModule.peersModule,
                        SuperChargerClubsModule.superChargerClubsModule,
                        SlotsModule.slotsModule,
                        ServerImportStorageModule.serverImportStorageModule,
                        profileDataModule,
                        ProfileCacheModule.profileCacheModule,
                        AvatarRetrieverModule.avatarRetrieverModule,
                        StorageQualifiers.storageQualifiers,
                        StorageModule.storageModule,
                        MeupDomainModule.meupDomainModule,
                        NetworkSelectorModule.networkSelectorModule,
                        SuperChargerOptionsModule.superchargerOptionsModule,
                        DispatcherQualifiers.dispatcherQualifiers,
                        availableSlotsRepositoryModule,
                        BlockUserModule.blockUsersModule,
                        ReducersModule.reducerModule,
                        GamificationModule.gamificationModule,
                        TravelVipsHolder.travelVipsModule,
                        LoggerProvider.loggingProvider,
                        swipeRulesHolder
                    )
                )
                return Unit
            }
            // The Callable argument is only type-checked and otherwise ignored. The executor comes
            // from the data dispatcher qualifier.
            1 -> {
                it as Callable<*>
                return application.get<Executor>(DispatcherQualifiers.dataDispatcher).asDispatcher()
            }
            else -> {
                it as Callable<*>
                return application.get<Executor>(DispatcherQualifiers.domainDispatcher).asDispatcher()
            }
        }
    }
}
