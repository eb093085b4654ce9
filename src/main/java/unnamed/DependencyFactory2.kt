/*
 * Serves as many different two-argument lambdas through one Function2, with moduleIndex, fixed at
 * construction, choosing which branch runs on every call. Most indexes are Koin definitions: they
 * take a Scope and a ParametersHolder, resolve their collaborators with get or androidContext, and
 * return a new instance. The other indexes do one of three things: build Intents from a Context,
 * compare pairs of AlertParams or ShimmerItemModel, or switch a list-item binding into a shimmer
 * placeholder state. Each branch type-checks its arguments before it does anything else. Several
 * definitions consume types that other indexes build; for example, index 6 resolves a
 * FeedSourceRegistry, which is the type index 5 constructs.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.saveable.SaverScope
import androidx.core.app.NotificationManagerCompat
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.news.data.NewsSelectedStorageImpl
import com.zalveria.android.feature.notification.token.data.PersistentNotificationTokenModelStorage
import com.zalveria.android.feature.notification.token.domain.entity.NotificationTokenModel
import com.zalveria.android.feature.notification.topic.data.NotificationTopicStorage
import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.android.feature.wallet.presentation.WalletSetupActivity
import com.zalveria.android.util.AppInstanceId
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.formatter.CurrencyFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.support.SupportProvider
import kotlin.jvm.functions.Function2
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * moduleIndex is only read, never reassigned, so one instance always acts as the same lambda. Any
 * index outside 0 to 28 falls to the else branch.
 */
class DependencyFactory2(val moduleIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Both parameters are Any? because their meaning differs per index. For Koin definitions p1 is
     * the Scope and p2 the ParametersHolder, and for the comparison branches they are the two
     * items being compared.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (moduleIndex) {
            0 -> {
                // Both arguments are cast in place and passed straight to the companion function,
                // and its result is returned unchanged.
                return ModalBottomSheetState.Companion.b(p1 as SaverScope, p2 as ModalBottomSheetState)
            }
            1 -> {
                val context = p1 as Context
                // The second argument carries no data. The cast only asserts that it is Unit, so
                // any other value throws ClassCastException before the Intent is built.
                p2 as Unit
                // Indexes 1 and 2 target the same activity and differ only in the FLOW extra,
                // Create here and Import there.
                return Intent(context, WalletSetupActivity::class.java)
                    .putExtra("FLOW", WalletSetupFlow.Create)
            }
            2 -> {
                val context = p1 as Context
                p2 as Unit
                return Intent(context, WalletSetupActivity::class.java)
                    .putExtra("FLOW", WalletSetupFlow.Import)
            }
            3 -> {
                val context = p1 as Context
                p2 as Unit
                // Unlike indexes 1 and 2, this Intent comes from AppLockIntentFactory instead of
                // being assembled here.
                return AppLockIntentFactory.create(context)
            }
            4 -> {
                val scope = p1 as Scope
                // The ParametersHolder is only type-checked, and no definition in this class reads
                // injected parameters from it.
                p2 as ParametersHolder
                // Koin's androidContext() returns the Context registered when Koin was started and
                // throws if none was registered.
                return NewsSelectedStorageImpl(scope.androidContext())
            }
            5 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // The qualifier makes Koin pick the OkHttpClient registered under
                // externalApiOkHttpQualifier instead of an unqualified OkHttpClient definition.
                val client = scope.get(
                    klass = OkHttpClient::class,
                    qualifier = externalApiOkHttpQualifier,
                    parameters = null
                ) as OkHttpClient
                return FeedSourceRegistry(client)
            }
            6 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // If no FeedSourceRegistry definition is registered, get throws and no
                // NewsViewModel is created.
                val registry = scope.get(
                    klass = FeedSourceRegistry::class,
                    qualifier = null,
                    parameters = null
                ) as FeedSourceRegistry
                return NewsViewModel(registry)
            }
            7 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val context = scope.get(
                    klass = Context::class,
                    qualifier = null,
                    parameters = null
                ) as Context
                return NotificationChannelPreferences(context)
            }
            8 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Both collaborators are resolved in order before the constructor runs, and the
                // second one is the type index 7 builds from a Context.
                val notificationManager = scope.get(
                    klass = AppNotificationManager::class,
                    qualifier = null,
                    parameters = null
                ) as AppNotificationManager
                val notificationChannelPreferences = scope.get(
                    klass = NotificationChannelPreferences::class,
                    qualifier = null,
                    parameters = null
                ) as NotificationChannelPreferences
                return NotificationRepeatRepository(
                    notificationManager = notificationManager,
                    notificationChannelPreferences = notificationChannelPreferences
                )
            }
            9 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val context = scope.androidContext()
                // The token storage is constructed here instead of being resolved, so each
                // NotificationTokenRepository built by this branch gets its own storage instance.
                val storage = PersistentNotificationTokenModelStorage(scope.androidContext())
                return NotificationTokenRepository(
                    context = context,
                    storage = storage
                )
            }
            10 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // The three collaborators are resolved one after another, and a missing definition
                // for any of them makes get throw before SupportLoopFactory is constructed.
                val notificationTokenHolder = scope.get(
                    klass = NotificationTokenHolder::class,
                    qualifier = null,
                    parameters = null
                ) as NotificationTokenHolder
                val requestService = scope.get(
                    klass = RequestService::class,
                    qualifier = null,
                    parameters = null
                ) as RequestService
                val supportProvider = scope.get(
                    klass = SupportProvider::class,
                    qualifier = null,
                    parameters = null
                ) as SupportProvider
                return SupportLoopFactory(
                    notificationTokenHolder = notificationTokenHolder,
                    requestService = requestService,
                    supportProvider = supportProvider
                )
            }
            11 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val supportLoopFactory = scope.get(
                    klass = SupportLoopFactory::class,
                    qualifier = null,
                    parameters = null
                ) as SupportLoopFactory
                val notificationTokenHolder = scope.get(
                    klass = NotificationTokenHolder::class,
                    qualifier = null,
                    parameters = null
                ) as NotificationTokenHolder
                // When the holder has no model yet, a default NotificationTokenModel() becomes the
                // starting state, so startFrom never receives null. For example, a holder whose
                // model is null leads to startFrom(NotificationTokenModel(),
                // {NotificationEffects.effect}).
                val notificationTokenModel = notificationTokenHolder.model ?: NotificationTokenModel()
                // The branch returns whatever startFrom produces, not the factory itself. The
                // effect set is mutable and starts with exactly one element.
                return supportLoopFactory.startFrom(
                    model = notificationTokenModel,
                    effects = mutableSetOf(NotificationEffects.effect)
                )
            }
            12 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val requestService = scope.get(
                    klass = RequestService::class,
                    qualifier = null,
                    parameters = null
                ) as RequestService
                val appInstanceId = scope.get(
                    klass = AppInstanceId::class,
                    qualifier = null,
                    parameters = null
                ) as AppInstanceId
                // NotificationTopicStorage is the type index 15 builds from the Android Context
                // and Moshi.
                val notificationTopicStorage = scope.get(
                    klass = NotificationTopicStorage::class,
                    qualifier = null,
                    parameters = null
                ) as NotificationTopicStorage
                return NotificationTopicsOwner(
                    requestService = requestService,
                    appInstanceId = appInstanceId,
                    notificationTopicStorage = notificationTopicStorage
                )
            }
            13 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val context = scope.androidContext()
                // This branch needs NotificationTopicsOwner, which index 12 builds, and
                // NotificationRepeatRepository, which index 8 builds, so both must be resolvable
                // in this scope.
                val notificationTopicsOwner = scope.get(
                    klass = NotificationTopicsOwner::class,
                    qualifier = null,
                    parameters = null
                ) as NotificationTopicsOwner
                val notificationRepeatRepository = scope.get(
                    klass = NotificationRepeatRepository::class,
                    qualifier = null,
                    parameters = null
                ) as NotificationRepeatRepository
                return TopicsViewModel(
                    context = context,
                    notificationTopicsOwner = notificationTopicsOwner,
                    notificationRepeatRepository = notificationRepeatRepository
                )
            }
            14 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // NotificationManagerCompat.from wraps the system notification service for the
                // given Context, and the holder keeps that wrapper.
                val notificationManagerCompat = NotificationManagerCompat.from(scope.androidContext())
                return NotificationManagerHolder(notificationManagerCompat)
            }
            15 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val context = scope.androidContext()
                // Moshi comes from the container instead of being created here, so the storage
                // uses whatever Moshi definition is registered.
                val moshi = scope.get(
                    klass = Moshi::class,
                    qualifier = null,
                    parameters = null
                ) as Moshi
                return NotificationTopicStorage(
                    context = context,
                    moshi = moshi
                )
            }
            16 -> {
                val oldAlert = p1 as AlertParams
                val newAlert = p2 as AlertParams
                // Two alerts match by id alone, so an alert whose other fields changed still
                // counts as the same alert here. Index 17 is the branch that compares the whole
                // values.
                return oldAlert.id == newAlert.id
            }
            17 -> {
                val oldAlert = p1 as AlertParams
                val newAlert = p2 as AlertParams
                // This relies on AlertParams.equals, so which fields take part depends on how
                // AlertParams defines equality.
                return oldAlert == newAlert
            }
            18 -> {
                // The model is only type-checked, because the placeholder state depends solely on
                // the binding.
                p1 as ShimmerItemModel
                val listItemBinding = p2 as ListItemBinding
                // Each real view has its own placeholder, so the two arrays share no view.
                val dummyViews = arrayOf(
                    listItemBinding.titleDummy,
                    listItemBinding.priceDummy,
                    listItemBinding.changeDummy,
                    listItemBinding.iconDummy,
                    listItemBinding.checkboxDummy
                )
                val loadedViews = arrayOf(
                    listItemBinding.title,
                    listItemBinding.price,
                    listItemBinding.change,
                    listItemBinding.checkbox,
                    listItemBinding.icon
                )
                // Placeholders become VISIBLE while the real views become INVISIBLE rather than
                // GONE, so the real views keep their place in the layout.
                dummyViews.forEach { view ->
                    view.visibility = View.VISIBLE
                }
                loadedViews.forEach { view ->
                    view.visibility = View.INVISIBLE
                }
                listItemBinding.shimmer.start()
                // The branch returns Unit only because the Function2 signature requires a value.
                return Unit
            }
            19 -> {
                p1 as ShimmerItemModel
                p2 as ShimmerItemModel
                // Indexes 19 and 20 both return false for any two ShimmerItemModel values, even
                // when the same instance is passed twice.
                return false
            }
            20 -> {
                p1 as ShimmerItemModel
                p2 as ShimmerItemModel
                return false
            }
            21 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // The view model's only collaborator is ContentApi, resolved without a qualifier.
                val contentApi = scope.get(
                    klass = ContentApi::class,
                    qualifier = null,
                    parameters = null
                ) as ContentApi
                return ThemeSettingsViewModel(contentApi)
            }
            22 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // OnboardingStorage is the type index 23 creates from the Android Context, and
                // index 25 resolves it as well.
                val onboardingStorage = scope.get(
                    klass = OnboardingStorage::class,
                    qualifier = null,
                    parameters = null
                ) as OnboardingStorage
                val userManager = scope.get(
                    klass = UserManager::class,
                    qualifier = null,
                    parameters = null
                ) as UserManager
                return OnboardingViewModel(
                    onboardingStorage = onboardingStorage,
                    userManager = userManager
                )
            }
            23 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val context = scope.androidContext()
                return OnboardingStorage(context)
            }
            24 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Five collaborators are resolved in order, and the RemoteConfigSource is handed
                // to the constructor under the name remoteConfigProvider.
                val instrumentRepository = scope.get(
                    klass = InstrumentRepository::class,
                    qualifier = null,
                    parameters = null
                ) as InstrumentRepository
                val remoteConfigProvider = scope.get(
                    klass = RemoteConfigSource::class,
                    qualifier = null,
                    parameters = null
                ) as RemoteConfigSource
                val moshi = scope.get(
                    klass = Moshi::class,
                    qualifier = null,
                    parameters = null
                ) as Moshi
                val decimalFormatter = scope.get(
                    klass = DecimalFormatter::class,
                    qualifier = null,
                    parameters = null
                ) as DecimalFormatter
                val currencyFormatter = scope.get(
                    klass = CurrencyFormatter::class,
                    qualifier = null,
                    parameters = null
                ) as CurrencyFormatter
                return OnboardingInstrumentRepository(
                    instrumentRepository = instrumentRepository,
                    remoteConfigProvider = remoteConfigProvider,
                    moshi = moshi,
                    decimalFormatter = decimalFormatter,
                    currencyFormatter = currencyFormatter
                )
            }
            25 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val onboardingStorage = scope.get(
                    klass = OnboardingStorage::class,
                    qualifier = null,
                    parameters = null
                ) as OnboardingStorage
                // OnboardingFlowState is also resolved by indexes 26 and 27. Whether they all get
                // one shared instance depends on how that type is registered, not on this code.
                val onboardingFlowState = scope.get(
                    klass = OnboardingFlowState::class,
                    qualifier = null,
                    parameters = null
                ) as OnboardingFlowState
                return OnboardingFlowViewModel(
                    onboardingStorage = onboardingStorage,
                    flowState = onboardingFlowState
                )
            }
            26 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val alertRepository = scope.get(
                    klass = AlertRepository::class,
                    qualifier = null,
                    parameters = null
                ) as AlertRepository
                val onboardingFlowState = scope.get(
                    klass = OnboardingFlowState::class,
                    qualifier = null,
                    parameters = null
                ) as OnboardingFlowState
                return AlertsViewModel(
                    alertRepository = alertRepository,
                    onboardingFlowState = onboardingFlowState
                )
            }
            27 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // Three collaborators are resolved here, and get throws for the first one that has
                // no definition.
                val watchlistSyncRepository = scope.get(
                    klass = WatchlistSyncRepository::class,
                    qualifier = null,
                    parameters = null
                ) as WatchlistSyncRepository
                val onboardingFlowState = scope.get(
                    klass = OnboardingFlowState::class,
                    qualifier = null,
                    parameters = null
                ) as OnboardingFlowState
                val instrumentRepository = scope.get(
                    klass = InstrumentRepository::class,
                    qualifier = null,
                    parameters = null
                ) as InstrumentRepository
                return WatchlistOnboardingViewModel(
                    watchlistSyncRepository = watchlistSyncRepository,
                    flowState = onboardingFlowState,
                    instrumentRepository = instrumentRepository
                )
            }
            28 -> {
                // The item argument is unused; only null is accepted for it
                if (p1 != null) {
                    throw ClassCastException()
                }
                // The binding has one placeholder and one real text view, and it is switched into
                // the shimmer state the same way as the list item in index 18.
                val signUpBinding = p2 as ItemOnboardingSignUpBinding
                val dummyViews = arrayOf(
                    signUpBinding.textDummy
                )
                val loadedViews = arrayOf(
                    signUpBinding.text
                )
                // Here the real view is hidden before the placeholder is shown, the reverse of the
                // order used in index 18.
                loadedViews.forEach { view ->
                    view.visibility = View.INVISIBLE
                }
                dummyViews.forEach { view ->
                    view.visibility = View.VISIBLE
                }
                signUpBinding.shimmer.start()
                return Unit
            }
            else -> {
                // Both arguments are unused; only null is accepted for them
                if (p1 != null) {
                    throw ClassCastException()
                }
                if (p2 != null) {
                    throw ClassCastException()
                }
                // For example, moduleIndex 29 called with (null, null) yields false, while any
                // non-null argument throws before this line is reached.
                return false
            }
        }
    }
}
