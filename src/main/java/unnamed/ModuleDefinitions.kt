/*
 * Builds the objects behind the app's Koin definitions: each ModuleDefinitions instance holds a
 * caseIndex, and Koin calls it as a (Scope, ParametersHolder) function. The when picks what to
 * construct for that index. It pulls dependencies from the same scope by class, sometimes with a
 * qualifier, so those types must already be registered when the definition is resolved. The result
 * is typed Any, so whatever registers each instance must declare the matching type. Case 13 is the
 * only case that reads a caller-supplied parameter, and any index outside 0 to 28 builds an
 * AuthRepository.
 */
package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import androidx.room.migration.Migration
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.valtatix.android.internal.common.di.a
import com.valtatix.android.internal.common.di.b
import com.valtatix.android.internal.common.di.c
import com.valtatix.android.internal.common.di.d
import com.valtatix.android.internal.common.di.e
import com.valtatix.android.internal.common.di.f
import com.valtatix.android.internal.common.di.h
import com.valtatix.android.internal.common.di.k
import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.feature.inappupdate.AppUpdateStorage
import com.zalveria.android.feature.orderbook.data.OrderbookPreferencesImpl
import com.zalveria.android.preferences.LockPreferencesImpl
import com.zalveria.android.preferences.SetupPreferencesImpl
import com.zalveria.android.util.UniqueIdGenerator
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.analytics.AnalyticsStorage
import com.zalveria.android.util.fingerprint.BiometricHelper
import com.zalveria.android.util.hash.HashProvider
import com.zalveria.android.util.lifecycle.AppLifecycleManager
import com.zalveria.android.util.lifecycle.AppLockManager
import com.zalveria.android.util.time.ZalveRiaTimeProvider
import java.util.concurrent.Executor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 lets one class stand in for many definition lambdas, with caseIndex
 * selecting the branch.
 */
class ModuleDefinitions(val caseIndex: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Database file name, used only by case 14.
        val str = "AppDatabase.db"
        return when (caseIndex) {
            0 -> WalletConnectManager(androidApplication(scope))
            1 -> {
                val walletPreferences = scope.get( WalletPreferences::class, null, null) as WalletPreferences
                WalletStorageHolder(walletPreferences)
            }

            2 -> a(scope, params)
            3 -> {
                val walletConnectManager =
                    scope.get(WalletConnectManager::class, null, null) as WalletConnectManager
                val walletStorageHolder =
                    scope.get(WalletStorageHolder::class, null, null) as WalletStorageHolder
                AppKitRepository(walletConnectManager, walletStorageHolder)
            }

            4 -> d(scope, params)
            5 -> {
                val walletConnectManager =
                    scope.get(WalletConnectManager::class, null, null) as WalletConnectManager
                AppKitConnectViewModel(walletConnectManager)
            }

            6 -> h(scope, params)
            7 -> {
                val walletConnectManager =
                    scope.get(WalletConnectManager::class, null, null) as WalletConnectManager
                val walletStorageHolder =
                    scope.get(WalletStorageHolder::class, null, null) as WalletStorageHolder
                val requestService = scope.get(RequestService::class, null, null) as RequestService
                val accountRepository = scope.get(AccountRepository::class, null, null) as AccountRepository
                HyperliquidConnectViewModel(
                    walletConnectManager = walletConnectManager,
                    walletStorageHolder = walletStorageHolder,
                    requestService = requestService,
                    accountRepository = accountRepository,
                )
            }

            8 -> e(scope, params)
            9 -> b(scope, params)
            10 -> k(scope, params)
            11 -> c(scope, params)
            12 -> f(scope, params)
            13 -> {
                // The Acceptor is not taken from the scope; it must be passed as the first
                // parameter when the view model is requested.
                val acceptor = params.elementAt(0, Acceptor::class) as Acceptor
                val handler = scope.get(AnalyticsHandler::class, null, null) as AnalyticsHandler
                OrderbookViewModel(acceptor, handler)
            }
            14 -> {
                val appDatabase = AppDatabase.DEFAULT_FLAGS

                val context: Context = androidContext(scope)
                // The qualifier picks one specific Executor registration, so an unqualified
                // Executor binding is not used for Room transactions.
                val first = Qualifiers.transactionExecutor
                val executor = scope.get(Executor::class, first, null) as Executor
                // The builder gets the application context rather than the scope's context
                // directly, so the database does not hold a shorter-lived context.
                Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    str
                )

                    .setTransactionExecutor(executor)

                    .fallbackToDestructiveMigrationFrom(1, 5, 6)

                    .addMigrations(*arrayOf<Migration>(Migration8To9.MIGRATION_8_9))
                    .addMigrations(*arrayOf<Migration>(Migration2To3.MIGRATION))
                    .addMigrations(*arrayOf<Migration>(Migration3To4.MIGRATION))

                    .addMigrations(*arrayOf<Migration>(AccountsMigration11To12.MIGRATION_11_12))

                    .addMigrations(*arrayOf<Migration>(Migration12To13.MIGRATION_12_13))
                    .addMigrations(*arrayOf<Migration>(Migration13To14.MIGRATION_13_14))
                    .addMigrations(*arrayOf<Migration>(Migration7To8.MIGRATION))
                    .addMigrations(*arrayOf<Migration>(AppDatabaseMigration.MIGRATION))
                    .addMigrations(*arrayOf<Migration>(Migration16To17.MIGRATION_16_17))
                    .addMigrations(*arrayOf<Migration>(Migration10To11.MIGRATION))
                    .addMigrations(*arrayOf<Migration>(Migration11To12.MIGRATION))

                    .build()
            }

            15 -> LockPreferencesImpl(
                context = androidContext(scope)
            )
            16 -> {
                val lockPreferences = scope.get<LockPreferences>(
                    LockPreferences::class, null, null
                )
                val countedTextSource = scope.get<CountedTextSource>(
                    CountedTextSource::class, null, null
                )
                // The lock manager combines the stored lock settings with a CountedTextSource from
                // the scope.
                AppLockManager(lockPreferences, countedTextSource)
            }
            17 -> {
                RemoteConfigSource()
            }
            18 -> AppLifecycleManager()
            19 -> {
                // Play Core's factory creates the AppUpdateManager, which case 20 resolves by
                // type.
                AppUpdateManagerFactory.create(
                    androidContext(scope)
                )
            }
            20 -> {
                val component = scope.get( AppUpdateManager::class, null, null) as AppUpdateManager
                val component1 = scope.get(AppUpdateStorage::class, null, null) as AppUpdateStorage
                // The notification manager is created here from the context, not resolved from the
                // scope.
                val from = NotificationManagerCompat.from(androidContext(scope))
                // The update controller combines the Play update manager, the stored update state,
                // remote config and a notification repeat repository, all resolved by type.
                AppUpdateController(
                    appUpdateManager = component,
                    appUpdateStorage = component1,
                    notificationManagerCompat = from,
                    remoteConfigProvider = scope.get(RemoteConfigSource::class, null, null) as RemoteConfigSource,
                    notificationRepeatRepository = scope.get(NotificationRepeatRepository::class, null, null) as NotificationRepeatRepository
                )
            }

            21 -> AppUpdateStorage(
                context = androidContext(scope)
            )
            22 -> UniqueIdGenerator()
            23 -> CountedTextStorageSource(
                preferences = scope.get<PinPreferences>(
                    PinPreferences::class, null, null
                )
            )

            24 -> {
                var instance =
                    SetupPreferencesImpl(context=androidContext(scope))

                // Once the flag is true, the platform secured storage is skipped entirely.
                if (instance.useCompatSecuredStorage) {
                    CompatSecuredPreferenceStorage(context=androidContext(scope),hashProvider=scope.get(HashProvider::class,Qualifiers.storageHashProvider,null) as HashProvider)
                } else try {
                    // Only a RuntimeException from this constructor triggers the fallback; other
                    // throwables propagate to Koin.
                    SecuredPreferenceStorageImpl(context = androidContext(scope))

                } catch (e: RuntimeException) {
                    // Setting the flag on the setup preferences means a later resolution that
                    // reads it back as true takes the first branch without retrying the secured
                    // storage.
                    instance.useCompatSecuredStorage = true
                    // Both compat paths use the HashProvider qualified as storageHashProvider, not
                    // the one used for auth in the else branch.
                    CompatSecuredPreferenceStorage(
                        context=androidContext(scope),hashProvider=scope.get(HashProvider::class,
                            Qualifiers.storageHashProvider, null) as HashProvider
                    )}
            }
            25 -> OrderbookPreferencesImpl(
                context = androidContext(scope)
            )
            26 -> ZalveRiaTimeProvider(
                instrumentRequestService = scope.get(InstrumentRequestService::class, null, null)
            )
            27 -> BiometricHelper(
                context = androidContext(scope)
            )
            28 -> AnalyticsStorage(androidContext(scope))
            else -> {
                // Every index not listed above ends up here, including negative ones, so a wrong
                // index quietly yields an AuthRepository instead of failing.
                var first2 = Qualifiers.authHashProvider
                // This uses the HashProvider registered under the auth qualifier, separate from
                // the storage one in case 24.
                AuthRepository(
                    hashProvider = scope.get(HashProvider::class, first2, null),
                    accountsTextSource = scope.get(
                        CountedTextSource::class, null, null
                    )
                )
            }
        }
    }
}
