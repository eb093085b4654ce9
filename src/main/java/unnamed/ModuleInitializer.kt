/*
 * Turns one input into one result, with the branch chosen by the constructor's kind value and
 * every branch first casting the input to the type it needs. Kinds 1, 2 and 9 fill a Koin Module
 * with definitions. Kinds 3 and 4 set a back-press flag in a Bundle. Kinds 14 to 24 pull payloads
 * out of network response objects, and kinds 21 and 22 rebuild them as AuthResult2 and NamedItem
 * lists. The remaining kinds hand the cast input to helpers in other classes, and no state is kept
 * between calls.
 */
package unnamed

import android.os.Bundle
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.d
import androidx.compose.material.j
import androidx.compose.material3.e
import androidx.compose.ui.layout.RulerScope
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.review.ReviewManager
import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.feature.account.core.data.model.CloseTokenAccountResponse
import com.zalveria.android.feature.account.core.data.model.MergeTokenAccountsResponse
import com.zalveria.android.feature.alert.advanced.data.model.CreateAdvAlertResponse
import com.zalveria.android.feature.inappupdate.AppUpdateStorage
import com.zalveria.android.feature.notification.topic.data.GetNotificationTopicsResponse
import com.zalveria.android.feature.portfolio.GetPortfolioResponse
import com.zalveria.android.feature.review.data.AskReviewStorage
import com.zalveria.android.feature.reward.data.model.GetPaywallExpResponse
import com.zalveria.android.feature.reward.data.model.GetPromoEventsResponse
import com.zalveria.android.feature.user.core.data.entity.AuthResponse
import com.zalveria.android.feature.wallet.topup.data.model.BuildPaymentUrlResponse
import com.zalveria.android.feature.wallet.transaction.data.model.GetTransactionResponse
import com.zalveria.android.network.websocket.polling.event.CredentialsMetaResponse
import com.zalveria.android.preferences.NotificationPermissionStorage
import com.zalveria.android.util.AppInstanceId
import com.zalveria.android.util.ResourceProvider
import com.zalveria.android.util.UniqueIdGenerator
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.analytics.AnalyticsHandlerImpl
import com.zalveria.android.util.analytics.AnalyticsStorage
import com.zalveria.android.util.fingerprint.BiometricHelper
import com.zalveria.android.util.formatter.CurrencyFormatter
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.lifecycle.AppLifecycleManager
import com.zalveria.android.util.lifecycle.AppLockManager
import com.zalveria.android.util.support.SupportProvider
import com.zalveria.android.util.support.SupportProviderStorage
import com.zalveria.android.util.time.TimeProvider
import java.time.Duration
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale
import okhttp3.OkHttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

// Several unrelated single-argument functions, selected by kind.
class ModuleInitializer(val kind: Int) : Function1<Any?, Any?> {
    /**
     * The value of the when is what the caller gets back. Branches that only register, print or
     * write to a Bundle return Unit. Any kind outside 0 to 28, negative numbers included, falls to
     * the else branch. If the input is not the type a branch casts to, the call throws
     * ClassCastException before that branch does any work.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 takes any Throwable, writes it to standard output with a fixed prefix and
            // returns Unit, so nothing is rethrown to the caller.
            val e = input as Throwable
            println("Disconnect error: $e")
        }
        1 -> {
            // Kind 1 builds the application-wide definitions. In each BeanDefinition, the
            // arguments are the scope qualifier, the type being provided, an optional name
            // qualifier, the numbered callable that Koin runs to create the instance, the kind,
            // and an empty list of secondary types. Definitions of kind Singleton are wrapped in
            // SingletonHolder2. Definitions of kind Factory are wrapped in FactoryInstanceFactory,
            // which creates a new instance on every lookup.
            val module = input as Module
            // The number inside DefinitionFactory, ModuleDefinitions or DependencyProvider selects
            // which creation routine that shared class runs. Changing the number changes what gets
            // built for this type, even though the registered class stays the same.
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, AppInstanceId::class, null, DefinitionFactory(13), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, RemoteConfigSource::class, null, ModuleDefinitions(17), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, AnalyticsStorage::class, null, ModuleDefinitions(28), Kind.Singleton, emptyList())))
            // AnalyticsHandlerImpl is a singleton here, while the AnalyticsHandler entry just
            // below is a separate factory definition with its own creation routine.
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, AnalyticsHandlerImpl::class, null, DefinitionFactory(9), Kind.Singleton, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootQualifier, AnalyticsHandler::class, null, DefinitionFactory(17), Kind.Factory, emptyList())))
            // This List is registered under the NamedQualifiers.list qualifier, so a lookup has to
            // pass that qualifier to reach it. A plain List lookup will not match this entry.
            module.register(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootQualifier, List::class, NamedQualifiers.list, DefinitionFactory(18), Kind.Factory, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, ResourceProvider::class, null, DefinitionFactory(19), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, SupportProviderStorage::class, null, DefinitionFactory(20), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, SupportProvider::class, null, DefinitionFactory(21), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, FormatPreferences::class, null, DefinitionFactory(22), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, LocalePreferences::class, null, DefinitionFactory(24), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, AppState::class, null, DependencyProvider(5), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, ChainRepository::class, null, DependencyProvider(8), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, CachedSettings::class, null, DependencyProvider(9), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, PurchaseStore::class, null, DependencyProvider(10), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, AlertStore::class, null, DependencyProvider(11), Kind.Singleton, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootQualifier, IndicatorLoopFactory::class, null, ModuleDefinitions(13), Kind.Factory, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, AppDatabase::class, null, ModuleDefinitions(14), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, LockPreferences::class, null, ModuleDefinitions(15), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, AppLockManager::class, null, ModuleDefinitions(16), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, AppLifecycleManager::class, null, ModuleDefinitions(18), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, AppUpdateManager::class, null, ModuleDefinitions(19), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, AppUpdateController::class, null, ModuleDefinitions(20), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, AppUpdateStorage::class, null, ModuleDefinitions(21), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, UniqueIdGenerator::class, null, ModuleDefinitions(22), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, CountedTextSource::class, null, ModuleDefinitions(23), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, PinPreferences::class, null, ModuleDefinitions(24), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, OrderbookDisplaySettings::class, null, ModuleDefinitions(25), Kind.Singleton, emptyList())))
            // TimeProvider, BiometricHelper, AuthRepository and PinVerifier are factories, so each
            // lookup gets a new object rather than a shared one.
            module.register(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootQualifier, TimeProvider::class, null, ModuleDefinitions(26), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootQualifier, BiometricHelper::class, null, ModuleDefinitions(27), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootQualifier, AuthRepository::class, null, ModuleDefinitions(29), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootQualifier, PinVerifier::class, null, DefinitionFactory(0), Kind.Factory, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, DateFormatter::class, null, DefinitionFactory(1), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, DecimalFormatter::class, null, DefinitionFactory(2), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, CurrencyFormatter::class, null, DefinitionFactory(3), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, IndicatorWeightCalculator::class, null, DefinitionFactory(4), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, SharedPreferencesHolder::class, null, DefinitionFactory(5), Kind.Singleton, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, ExchangeRates::class, null, DefinitionFactory(6), Kind.Singleton, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootQualifier, RemoteConfigHolder::class, null, DefinitionFactory(7), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootQualifier, AlertToOrderStorage::class, null, DefinitionFactory(8), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootQualifier, AskReviewStorage::class, null, DefinitionFactory(10), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootQualifier, ReviewManager::class, null, DefinitionFactory(11), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootQualifier, AppDependencies::class, null, DefinitionFactory(12), Kind.Factory, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, InitCallbackHolder::class, null, DefinitionFactory(14), Kind.Singleton, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootQualifier, NotificationPermissionStorage::class, null, DefinitionFactory(15), Kind.Factory, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(ScopeRegistry.rootQualifier, RewardedTrialRepository::class, null, DefinitionFactory(16), Kind.Singleton, emptyList())))
            // The registration calls are made only for their effect on the module, so the branch
            // ends with Unit.
            Unit
        }
        2 -> {
            val module = input as Module
            // The root qualifier is read once into a local value, and every definition below uses
            // it.
            val rootQualifier = ScopeRegistry.rootQualifier
            // Kind 2 registers view models and helpers for screens. Every entry is a factory, so
            // each screen that asks for one of these gets its own instance.
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, MainViewModel::class, null, DefinitionFactory(23), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, NavViewModel::class, null, DefinitionFactory(28), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, NewsProviderViewModel::class, null, DefinitionFactory(29), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, OnboardingViewModel::class, null, DependencyProvider(0), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, ReferralViewModel::class, null, DependencyProvider(1), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, AppLockViewModel::class, null, DependencyProvider(2), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, LockPreferencesDelegate::class, null, DependencyProvider(3), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, NavNewsViewModel::class, null, DependencyProvider(4), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, ValidationViewModel::class, null, DependencyProvider(6), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, NotificationViewModel::class, null, DependencyProvider(7), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, UserSessionViewModel::class, null, DefinitionFactory(25), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, SupportViewModelFactory::class, null, DefinitionFactory(26), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, RxLiveDataViewModel::class, null, DefinitionFactory(27), Kind.Factory, emptyList())))
            Unit
        }
        // Kinds 3 and 4 write the same key into the Bundle, with false and true respectively. The
        // Bundle is changed in place, and the branch returns Unit.
        3 -> (input as Bundle).putBoolean("KEY_ALLOW_BACK_PRESS", false)
        4 -> (input as Bundle).putBoolean("KEY_ALLOW_BACK_PRESS", true)
        // Kinds 5 to 8 cast the input and forward it to a single named mapper or handler,
        // returning whatever that call returns.
        5 -> ActivityDialogs.mapEvent(input as NetworkEvent)
        6 -> ActivityDialogs.mapEventDetails(input as NetworkEvent)
        7 -> ActivityDialogs.mapMessage(input as EventMessage)
        8 -> ApproveSessionDefaults.ignoreError(input as Throwable)
        9 -> {
            val module = input as Module
            val rootQualifier = ScopeRegistry.rootQualifier
            // Kind 9 registers the account, two-factor and network definitions. All entries are
            // factories except the OkHttpClient.
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, AccountViewModel::class, null, DependencyProvider(16), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, TotpViewModel::class, null, DependencyProvider(19), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, Setup2faViewModel::class, null, DependencyProvider(20), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, TwoFactorLoopFactory::class, null, DependencyProvider(21), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, TotpAuthService::class, null, DependencyProvider(22), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, DeleteAccountApi::class, null, DependencyProvider(23), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, TotpApi::class, null, DependencyProvider(24), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, CheckEmailApi::class, null, DependencyProvider(13), Kind.Factory, emptyList())))
            // The interceptor and the OkHttpClient are both registered under
            // DataQualifiers.primary, so code that resolves them needs to ask with that qualifier.
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, LocaleHeaderInterceptor::class, DataQualifiers.primary, DependencyProvider(14), Kind.Factory, emptyList())))
            module.register(SingletonHolder2(BeanDefinition(rootQualifier, OkHttpClient::class, DataQualifiers.primary, DependencyProvider(15), Kind.Singleton, emptyList())))
            // ApiService is registered twice, once under the secondary qualifier and once under
            // the tertiary one, each with its own creation routine. The different qualifiers give
            // the two entries separate keys. Without them, the second registration would take the
            // key of the first.
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, ApiService::class, DataQualifiers.secondary, DependencyProvider(17), Kind.Factory, emptyList())))
            module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, ApiService::class, DataQualifiers.tertiary, DependencyProvider(18), Kind.Factory, emptyList())))
            Unit
        }
        // Kind 10 lowercases the string with Locale.ROOT, so the result does not depend on the
        // device language, and then calls j on it.
        10 -> (input as String).lowercase(Locale.ROOT).j()
        // Kind 11 matches the string regardless of case. For example, "Disabled" becomes
        // "disabled" and maps to DISABLED, while an unknown value such as "off", or an empty
        // string, maps to AUTO.
        11 -> when ((input as String).lowercase(Locale.ROOT)) {
            "auto" -> AutoFallbackMode.AUTO
            "disabled" -> AutoFallbackMode.DISABLED
            "fallback" -> AutoFallbackMode.FALLBACK
            else -> AutoFallbackMode.AUTO
        }
        // This cast is unchecked, because at runtime only Function1 is verified. A function that
        // takes some other parameter type fails only when the fixed string reaches it. Kind 13
        // does exactly the same as this branch.
        12 -> {
            (input as Function1<String, Unit>).invoke("AuthenticateResponseTopicDao")
            Unit
        }
        13 -> {
            (input as Function1<String, Unit>).invoke("AuthenticateResponseTopicDao")
            Unit
        }
        // Kinds 14, 15 and 18 use !!, so a response whose field is null throws
        // NullPointerException instead of returning null.
        14 -> (input as CreateAdvAlertResponse).alert!!
        15 -> (input as CloseTokenAccountResponse).closeResult!!
        // Kinds 16, 19 and 23 return the field as it is, with no check or default.
        16 -> (input as GetPaywallExpResponse).data
        // A null data field throws IllegalArgumentException from requireNotNull.
        17 -> requireNotNull((input as GetNotificationTopicsResponse).data)
        18 -> (input as MergeTokenAccountsResponse).mergeResult!!
        19 -> (input as GetPortfolioResponse).data
        // Kinds 20 and 24 turn a missing list into an empty one. In kind 24, this happens when
        // either data or its transactions is null.
        20 -> (input as GetPromoEventsResponse).promoEvents ?: emptyList()
        21 -> {
            val response = input as AuthResponse
            AuthResult2(
                status = response.status?.filterNotNull() ?: emptyList(),
                twoFactorEnabled = response.twoFactorEnabled ?: false,
                purchases = response.purchases?.mapNotNull { it.toDomain() } ?: emptyList(),
                limits = response.limits.toLimits(),
                properties = response.properties ?: emptyMap(),
                createdAt = response.createdAt,
                lastActive = response.lastActive?.let { Date(it) } ?: Date(),
                featuresTTL = response.features?.mapValues {
                    // Each feature value is parsed as an ISO-8601 duration. For example, "PT1H"
                    // becomes one hour and "PT30M" becomes thirty minutes.
                    try {
                        Duration.parse(it.value)
                    } catch (e: DateTimeParseException) {
                        // Only DateTimeParseException is caught. A value such as "1h" is logged
                        // and stored as Duration.ZERO, so one bad entry does not fail the whole
                        // mapping.
                        Logger.e(e)
                        Duration.ZERO
                    }
                } ?: emptyMap()
            )
        }
        // Kind 22 throws NullPointerException when creds is null. Otherwise, each map entry
        // becomes a NamedItem that keeps the entry's key, in the map's iteration order.
        22 -> (input as CredentialsMetaResponse).creds!!.map {
            // The inner it refers to one credential entry and hides the outer map entry inside
            // this lambda.
            NamedItem(it.key, it.value.mapNotNull {
                val id = it.id
                val name = it.name
                // An entry missing either id or name is dropped. For example, if one entry out of
                // three lacks a name, the result has two items. A missing optional flag counts as
                // false.
                if (id == null || name == null) null
                else CredentialsEntryMetaModel(id, name, it.optional ?: false)
            })
        }
        23 -> (input as BuildPaymentUrlResponse).paymentUrl
        24 -> (input as GetTransactionResponse).data?.transactions ?: emptyList()
        // Kinds 25 to 28 and the else branch only cast the input and forward it to a member of an
        // external library class, returning whatever that member gives back.
        25 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d(input as SupportSQLiteDatabase)
        26 -> d(input as BackdropValue)
        27 -> j(input as BackdropValue)
        28 -> BackdropScaffoldState.a(input as BackdropValue)
        else -> e(input as RulerScope)
    }
}
