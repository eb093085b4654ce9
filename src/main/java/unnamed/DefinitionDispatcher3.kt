/*
 * Builds objects and runs small callbacks for one integer key, fixed per instance in
 * definitionIndex_, so that many callers can share one two-argument function type. Most branches
 * read the first argument as an InjectionScope, resolve their dependencies from it and construct
 * one object. Some also read positional values from a ParametersHolder in the second argument. The
 * other branches treat the two arguments as a context, a list item and its binding, two user
 * models, or a saver scope and a draggable state. No state is kept between calls beyond the key.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.runtime.saveable.SaverScope
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.common.util.Clock
import com.valtatix.android.internal.common.di.g
import com.valtatix.android.internal.common.di.j
import com.squareup.moshi.Moshi
import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.feature.alert.advanced.data.AdvAlertIndicatorsStorage
import com.zalveria.android.feature.alert.advanced.presentation.model.AdvAlertOperandOption
import com.zalveria.android.feature.alert.data.AlertStorage
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.util.advertising.AdvertisingIdProvider
import com.zalveria.android.util.advertising.AdvertisingIdProviderImpl
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.extensions.getClipboardManager
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import java.io.Serializable
import java.math.BigDecimal
import java.util.UUID
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import androidx.compose.foundation.gestures.AnchoredDraggableState as FoundationAnchoredDraggableState
import androidx.compose.material3.internal.AnchoredDraggableState as Material3AnchoredDraggableState
import org.koin.core.parameter.parametersOf

/**
 * Dependency definitions, list callbacks and saver callbacks, selected by [definitionIndex_].
 */
class DefinitionDispatcher3(@JvmField val definitionIndex_: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Both arguments are untyped, and each branch casts them itself, so a caller that passes the
     * wrong kinds for the key gets a ClassCastException at that cast rather than a null result.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // The key is checked only here and never changes after construction, so one instance
        // always takes the same branch.
        return when (definitionIndex_) {
            0 -> {
                val context = first as Context
                val intent = Intent(context, SearchActivity::class.java)
                // The casts pick which putExtra overload is used; both extras are still written
                // under their keys, but with null values.
                intent.putExtra("watchlist_id", null as Serializable?)
                intent.putExtra("query", null as String?)
                intent
            }
            1 -> {
                val scope = first as InjectionScope
                val params = second as ParametersHolder
                // Parameters are read by position, so callers must pass screen, UUID, instrument
                // and shape data in exactly this order; a wrong order fails at the cast.
                val metaState = params.elementAt(0, Analytics.Screen::class) as Analytics.Screen
                val key = params.elementAt(1, UUID::class) as UUID
                val instrument = params.elementAt(2, InstrumentId::class) as InstrumentId
                // Only this parameter is cast to a nullable type, so a missing preview shape is
                // allowed here while the first three must be present.
                val preview = params.elementAt(3, ShapeData::class) as ShapeData?
                val intentFlow = AlertIntentLoop()
                // Created before the order view model is resolved so that the same instance can be
                // handed to it and then to the edit view model, letting both work on one loop.
                val context = scope.scopeContext()
                val savedState = scope.get(SavedStateHandle::class, null, null) as SavedStateHandle
                // The resolution goes through the scope with the loop as its only extra parameter
                // and no qualifier.
                val orderViewModel = scope.getWithParameters(
                    parametersOf(intentFlow),
                    null,
                    AdvAlertOrderViewModel::class
                ) as AdvAlertOrderViewModel
                AdvAlertEditViewModel(
                    context,
                    key,
                    instrument,
                    metaState,
                    savedState,
                    preview,
                    intentFlow,
                    orderViewModel
                )
            }
            2 -> {
                val scope = first as InjectionScope
                val params = second as ParametersHolder
                // The edit arguments must be the first parameter; they are forwarded unchanged
                // when the data source is resolved.
                val args = params.elementAt(0, AdvAlertEditArgs::class) as AdvAlertEditArgs
                val dataSource = scope.getWithParameters(
                    parametersOf(args),
                    null,
                    AdvAlertOrderDataSource::class
                ) as AdvAlertOrderDataSource
                AdvAlertOrderViewModel(dataSource)
            }
            3 -> {
                val scope = first as InjectionScope
                val params = second as ParametersHolder
                val args = params.elementAt(0, AdvAlertEditArgs::class) as AdvAlertEditArgs
                // The clipboard manager is taken from the scope context rather than resolved as a
                // binding, and the edit arguments are passed last.
                AdvAlertOrderDataSource(
                    scope.scopeContext(),
                    scope.get(InstrumentRepository::class, null, null) as InstrumentRepository,
                    scope.get(UserManager::class, null, null) as UserManager,
                    scope.get(AlertRepository::class, null, null) as AlertRepository,
                    scope.get(AppState::class, null, null) as AppState,
                    scope.get(DecimalFormatter::class, null, null) as DecimalFormatter,
                    scope.scopeContext().getClipboardManager(),
                    args
                )
            }
            4 -> {
                val scope = first as InjectionScope
                AdvAlertIndicatorsStorage(
                    scope.scopeContext(),
                    scope.get(Moshi::class, null, null) as Moshi
                )
            }
            5 -> {
                // This branch binds a list header, not a dependency: the option's title is written
                // into the binding's header view and Unit is returned.
                val header = first as AdvAlertOperandOption.Header
                val itemBinding = second as OperandSelectionItemBinding
                itemBinding.header.setText(header.title)
                Unit
            }
            6 -> {
                val scope = first as InjectionScope
                AdvertisingIdProviderImpl(scope.scopeContext())
            }
            7 -> {
                val scope = first as InjectionScope
                // Dependencies are resolved in one order but passed to the constructor in another
                // (ad id provider before request service, clock before Moshi), so a change to the
                // constructor must keep the argument order, not the resolution order.
                val adServiceRegistry = scope.get(AdServiceRegistry::class, null, null) as AdServiceRegistry
                val requestService = scope.get(AdvertRequestService::class, null, null) as AdvertRequestService
                val adsIdProvider = scope.get(AdvertisingIdProvider::class, null, null) as AdvertisingIdProvider
                val remoteConfigProvider = scope.get(RemoteConfigSource::class, null, null) as RemoteConfigSource
                val moshi = scope.get(Moshi::class, null, null) as Moshi
                val clock = scope.get(Clock::class, null, null) as Clock
                AdvertLoader(adServiceRegistry, adsIdProvider, requestService, remoteConfigProvider, clock, moshi)
            }
            8 -> {
                val scope = first as InjectionScope
                // The three ad services share one type and differ only by named qualifier, so each
                // lookup needs its own qualifier; the constructor receives them in the same order
                // as they are resolved here.
                val adButlerQualifier = named("AdButlerService")
                val adButlerService = scope.get(AdService::class, adButlerQualifier, null) as AdService
                val applovinQualifier = named("ApplovinService")
                val applovinService = scope.get(AdService::class, applovinQualifier, null) as AdService
                val remoteQualifier = named("RemoteService")
                val remoteService = scope.get(AdService::class, remoteQualifier, null) as AdService
                AdServiceRegistry(adButlerService, applovinService, remoteService)
            }
            9 -> {
                val scope = first as InjectionScope
                val moshi = scope.get(Moshi::class, null, null) as Moshi
                // This client is looked up with the external API qualifier, so an OkHttpClient
                // registered without that qualifier is not used here.
                val okHttpClient = scope.get(
                    OkHttpClient::class,
                    OkHttpQualifiers.externalApiOkHttpQualifier,
                    null
                ) as OkHttpClient
                RequestServiceImpl(moshi, okHttpClient)
            }
            10 -> {
                val scope = first as InjectionScope
                CachedContextSource(scope.scopeContext())
            }
            11 -> {
                val scope = first as InjectionScope
                val remoteConfigProvider = scope.get(RemoteConfigSource::class, null, null) as RemoteConfigSource
                val moshi = scope.get(Moshi::class, null, null) as Moshi
                RemoteConfigStorage(remoteConfigProvider, moshi)
            }
            12 -> {
                val scope = first as InjectionScope
                val context = scope.scopeContext()
                val versionStorage = scope.get(VersionStorage::class, null, null) as VersionStorage
                val userManager = scope.get(UserManager::class, null, null) as UserManager
                val advertProvider = scope.get(AdvertProvider::class, null, null) as AdvertProvider
                AdvertConfigStorage(context, versionStorage, userManager, advertProvider)
            }
            13 -> {
                val scope = first as InjectionScope
                AdvertIntroViewModel(scope.get(AdvertIntroRepository::class, null, null) as AdvertIntroRepository)
            }
            14 -> {
                val oldItem = first as UserModel
                val newItem = second as UserModel
                // Returns true only when all six fields match; for example, two models with the
                // same session, tier, chart limit, chart usage and plan but different prices give
                // false, while fields not listed here are ignored.
                oldItem.sessionId == newItem.sessionId &&
                    oldItem.planTier == newItem.planTier &&
                    oldItem.limits.charts == newItem.limits.charts &&
                    oldItem.usage.charts == newItem.usage.charts &&
                    oldItem.plan == newItem.plan &&
                    oldItem.price == newItem.price
            }
            15 -> {
                val scope = first as InjectionScope
                (scope.get(AppDatabase::class, null, null) as AppDatabase).alertDao()
            }
            16 -> {
                val scope = first as InjectionScope
                // Eleven dependencies are resolved, each without a qualifier, and passed in this
                // order; any binding that is missing makes the whole construction fail.
                AlertRepositoryImpl(
                    scope.get(UserManager::class, null, null) as UserManager,
                    scope.get(AppDatabase::class, null, null) as AppDatabase,
                    scope.get(AlertDao::class, null, null) as AlertDao,
                    scope.get(AlertToOrderDao::class, null, null) as AlertToOrderDao,
                    scope.get(RequestService::class, null, null) as RequestService,
                    scope.get(InstrumentRepository::class, null, null) as InstrumentRepository,
                    scope.get(AnalyticsHandler::class, null, null) as AnalyticsHandler,
                    scope.get(AdvAlertIndicatorsStorage::class, null, null) as AdvAlertIndicatorsStorage,
                    scope.get(RemoteConfigSource::class, null, null) as RemoteConfigSource,
                    scope.get(InAppNotificationStorage::class, null, null) as InAppNotificationStorage,
                    scope.get(Moshi::class, null, null) as Moshi
                )
            }
            17 -> {
                val scope = first as InjectionScope
                val params = second as ParametersHolder
                // The instrument must be the first parameter and the flag the second; the flag is
                // cast to non-null Boolean, so it has to be supplied.
                val instrument = params.elementAt(0, InstrumentId::class) as InstrumentId
                val immediately = params.elementAt(1, Boolean::class) as Boolean
                // Unlike branches that call scopeContext, this one resolves Context as an ordinary
                // binding.
                AlertViewModel(
                    immediately,
                    scope.get(UserManager::class, null, null) as UserManager,
                    scope.get(InstrumentRepository::class, null, null) as InstrumentRepository,
                    scope.get(Context::class, null, null) as Context,
                    instrument,
                    scope.get(AlertRepository::class, null, null) as AlertRepository,
                    scope.get(DecimalFormatter::class, null, null) as DecimalFormatter,
                    scope.get(DateFormatter::class, null, null) as DateFormatter,
                    scope.get(PurchaseStore::class, null, null) as PurchaseStore,
                    scope.get(AlertStorage::class, null, null) as AlertStorage
                )
            }
            18 -> {
                val scope = first as InjectionScope
                val params = second as ParametersHolder
                val instrument = params.elementAt(0, InstrumentId::class) as InstrumentId
                // Four values are read by position: instrument, open price, editing key and
                // screen; a missing or reordered value fails at its cast.
                val openPrice = params.elementAt(1, BigDecimal::class) as BigDecimal
                val editingKey = params.elementAt(2, UUID::class) as UUID
                val metaState = params.elementAt(3, Analytics.Screen::class) as Analytics.Screen
                val savedState = scope.get(SavedStateHandle::class, null, null) as SavedStateHandle
                // Instrument, open price and editing key are forwarded in this order as parameters
                // when the loop factory is resolved, so they are available to that definition.
                val alertFlowLoopFactory = scope.getWithParameters(
                    parametersOf(instrument, openPrice, editingKey),
                    null,
                    AlertEditLoopFactory::class
                ) as AlertEditLoopFactory
                val alertRepository = scope.get(AlertRepository::class, null, null) as AlertRepository
                AlertEditViewModel(
                    instrument,
                    openPrice,
                    editingKey,
                    savedState,
                    metaState,
                    alertRepository,
                    alertFlowLoopFactory
                )
            }
            19 -> {
                val scope = first as InjectionScope
                // Any parameters passed to this definition are ignored; only the flow provider is
                // resolved.
                AlertEditLoopFactory(scope.get(AlertFlowProvider::class, null, null) as AlertFlowProvider)
            }
            20 -> {
                val scope = first as InjectionScope
                // All three collaborators are resolved without qualifiers and passed in the order
                // instrument, alert, user.
                AlertFlowProvider(
                    scope.get(InstrumentRepository::class, null, null) as InstrumentRepository,
                    scope.get(AlertRepository::class, null, null) as AlertRepository,
                    scope.get(UserManager::class, null, null) as UserManager
                )
            }
            21 -> {
                val scope = first as InjectionScope
                AlertStorage(scope.get(Context::class, null, null) as Context)
            }
            // This and the next four branches act as saver callbacks: each casts the first
            // argument to a SaverScope and the second to the matching draggable state type, calls
            // the companion function and returns its result unchanged.
            22 -> AnchoredDraggableState.Companion.a(first as SaverScope, second as AnchoredDraggableState<*>)
            // Uses the Material 3 draggable state, so the second argument must be that type and
            // not the material or foundation one.
            23 -> Material3AnchoredDraggableState.Companion.a(
                first as SaverScope,
                second as Material3AnchoredDraggableState<*>
            )
            // Three branches call different companion functions on the foundation state, so the
            // key alone decides which one runs for the same state.
            24 -> FoundationAnchoredDraggableState.Companion.a(
                first as SaverScope,
                second as FoundationAnchoredDraggableState<*>
            )
            25 -> FoundationAnchoredDraggableState.Companion.b(
                first as SaverScope,
                second as FoundationAnchoredDraggableState<*>
            )
            26 -> FoundationAnchoredDraggableState.Companion.d(
                first as SaverScope,
                second as FoundationAnchoredDraggableState<*>
            )
            27 -> {
                val scope = first as InjectionScope
                val context = scope.get(Context::class, null, null) as Context
                // A Context is resolved from the scope rather than taken from scopeContext before
                // the notification manager is obtained for it.
                NotificationManagerCompat.from(
                    context
                )
            }
            // Both this branch and the fallback pass the scope and parameters straight through;
            // any key not handled above, including a negative one, reaches the fallback.
            28 -> j(first as InjectionScope, second as ParametersHolder)
            else -> g(first as InjectionScope, second as ParametersHolder)
        }
    }
}
