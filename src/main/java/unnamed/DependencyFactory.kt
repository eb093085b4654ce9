/*
 * Builds objects on request from a single function type, where the index given at construction
 * picks which branch of one when expression runs. Most branches cast the first argument to
 * DependencyScope and pull their constructor arguments from it by class. Branches that need
 * call-site values also cast the second argument to DefinitionParameters and read those values by
 * position. A few branches ignore both arguments. Any index outside 0 through 28 falls to a branch
 * that builds nothing and instead writes a filter option's title into a view binding.
 */
package unnamed

import com.google.android.gms.common.util.Clock
import com.squareup.moshi.Moshi
import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.feature.chart.presentation.model.ShapesConfig
import com.zalveria.android.feature.indicator.data.IndicatorsStorageImpl
import com.zalveria.android.feature.instrument.data.InstrumentStorage
import com.zalveria.android.feature.instrument.data.PersistentInstrumentTabSettingsStorage
import com.zalveria.android.feature.notification.inapp.InAppNotificationStorageImpl
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.Loading
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.ScopeReferenceCounter
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import java.util.UUID

/**
 * One instance stands for one recipe: the same class is instantiated with different index values,
 * and a mismatch between the index and the argument types a caller passes shows up only as a
 * ClassCastException at invoke time.
 */
class DependencyFactory(val index: Int) : (Any?, Any?) -> Any? {

    /**
     * Every scope lookup below passes the requested class plus null for both extra arguments, so
     * each asks for the single binding of that type; if the scope has none, the failure comes from
     * get rather than from this method.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (index) {
            0 -> {
                val scope = first as DependencyScope
                // Action3.androidContext reads the platform context out of the same scope, so this
                // branch needs the scope to provide one.
                return InAppNotificationStorageImpl(Action3.androidContext(scope))
            }

            1 -> {
                val scope = first as DependencyScope
                return RetentionNotificationScheduler(
                    scope.get<RemoteConfigSource>(RemoteConfigSource::class, null, null),
                    scope.get<ContentApi>(ContentApi::class, null, null),
                    scope.get<InAppNotificationStorage>(InAppNotificationStorage::class, null, null),
                    scope.get<Clock>(Clock::class, null, null),
                    scope.get<ContextProvider2>(ContextProvider2::class, null, null),
                    scope.get<Moshi>(Moshi::class, null, null)
                )
            }

            2 -> {
                val scope = first as DependencyScope
                return NotificationAnalytics(
                    Action3.androidContext(scope),
                    scope.get<AnalyticsHandler>(AnalyticsHandler::class, null, null)
                )
            }

            3 -> {
                val scope = first as DependencyScope
                val repository = scope.get<NotificationRepository>(NotificationRepository::class, null, null)
                val topicsOwner = scope.get<NotificationTopicsOwner>(NotificationTopicsOwner::class, null, null)
                val analytics = scope.get<NotificationAnalytics>(NotificationAnalytics::class, null, null)
                // Lookups run in repository, topics owner, analytics order, but the constructor
                // takes repository, analytics, topics owner, so the lookup order and the argument
                // order are not the same.
                return NotificationTopicRequest(repository, analytics, topicsOwner)
            }

            4 -> {
                val scope = first as DependencyScope
                return NotificationsManager(
                    scope.get<NotificationRepository>(NotificationRepository::class, null, null)
                )
            }

            5 -> {
                val scope = first as DependencyScope
                return ContextHolder5(Action3.androidContext(scope))
            }

            6 -> {
                val scope = first as DependencyScope
                return JsonConfigStore(
                    scope.get<RemoteConfigSource>(RemoteConfigSource::class, null, null),
                    scope.get<Moshi>(Moshi::class, null, null)
                )
            }

            7 -> {
                val scope = first as DependencyScope
                return IndicatorsStorageImpl(
                    Action3.androidContext(scope),
                    scope.get<Moshi>(Moshi::class, null, null)
                )
            }

            8 -> {
                val scope = first as DependencyScope
                return IndicatorRepositoryImpl(
                    scope.get<InstrumentRequestService>(InstrumentRequestService::class, null, null),
                    scope.get<InitCallbackHolder>(InitCallbackHolder::class, null, null)
                )
            }

            9 -> {
                val scope = first as DependencyScope
                // Position matters: element 0 must be an InstrumentId and element 1 a UUID, and
                // each is requested with its class, so parameters swapped at the call site fail
                // here rather than later inside the view model.
                val params = second as DefinitionParameters
                val instrumentId = params.elementAt<InstrumentId>(0, InstrumentId::class)
                val key = params.elementAt<UUID>(1, UUID::class)
                return InstrumentTabSetupViewModelLike(
                    Action3.androidContext(scope),
                    instrumentId,
                    key,
                    scope.get<TabSetupSource>(TabSetupSource::class, null, null),
                    scope.get<ExchangeContext>(ExchangeContext::class, null, null),
                    scope.get<TabSetupRepository>(TabSetupRepository::class, null, null)
                )
            }

            10 -> {
                val scope = first as DependencyScope
                // The DAO comes from whatever AppDatabase the scope returns, so this branch
                // depends on a database being registered in that scope.
                return scope.get<AppDatabase>(AppDatabase::class, null, null).instrumentDao()
            }

            11 -> {
                // Neither argument is read, so this branch can be called with anything, and it
                // constructs a new instance on each call.
                return InstrumentRepository()
            }

            12 -> {
                val scope = first as DependencyScope
                return InstrumentStorage(
                    Action3.androidContext(scope),
                    scope.get<Moshi>(Moshi::class, null, null)
                )
            }

            13 -> {
                val scope = first as DependencyScope
                return InstrumentDataUploader(
                    scope.get<RequestService>(RequestService::class, null, null)
                )
            }

            14 -> {
                return SomeMapper()
            }

            15 -> {
                return RelayConnector()
            }

            16 -> {
                val scope = first as DependencyScope
                return PersistentInstrumentTabSettingsStorage(
                    Action3.androidContext(scope)
                )
            }

            17 -> {
                val scope = first as DependencyScope
                return InstrumentTabsHolder(
                    scope.get<SettingsStorage>(SettingsStorage::class, null, null)
                )
            }

            18 -> {
                return ScopeReferenceCounter()
            }

            19 -> {
                val scope = first as DependencyScope
                return scope.get<AppDatabase>(AppDatabase::class, null, null).fundingDao()
            }

            20 -> {
                val params = second as DefinitionParameters
                val instrumentId = params.elementAt<InstrumentId>(0, InstrumentId::class)
                // The scope is unused and only the instrument id is read from the parameters; what
                // comes back is the result of startFrom given a new Loading value, not the
                // InstrumentLoopFactory itself.
                return InstrumentLoopFactory(instrumentId).startFrom(Loading())
            }

            21 -> {
                // Unlike the other branches, this one indexes params.values directly with
                // unchecked casts, so the caller must supply six values in exactly this order;
                // values 1 and 4 are cast to non-null types and fail on null, while the other four
                // accept null.
                val params = second as DefinitionParameters
                // Value 4 accepts any Number and is narrowed with toFloat, so an Int 3 becomes
                // 3.0f and a Double 0.75 becomes 0.75f.
                return BarsRequest2(
                    params.values[0] as GraphDataDescription?,
                    params.values[1] as InstrumentSnapshotModel,
                    params.values[2] as List<Nothing>?,
                    params.values[3] as Boolean?,
                    (params.values[4] as Number).toFloat(),
                    params.values[5] as ShapesConfig?
                )
            }

            22 -> {
                val scope = first as DependencyScope
                val params = second as DefinitionParameters
                val instrumentId = params.elementAt<InstrumentId>(0, InstrumentId::class)
                return SomeSource(
                    instrumentId,
                    scope.get<DateFormatter>(DateFormatter::class, null, null),
                    scope.get<DecimalFormatter>(DecimalFormatter::class, null, null)
                )
            }

            23 -> {
                val scope = first as DependencyScope
                val params = second as DefinitionParameters
                val instrumentId = params.elementAt<InstrumentId>(0, InstrumentId::class)
                val key = params.elementAt<UUID>(1, UUID::class)
                // The same two parameters as branch 9 are read, but here the key is passed ahead
                // of the instrument id, matching this constructor's parameter order.
                return InstrumentTabSetupViewModel(
                    key,
                    instrumentId,
                    scope.get<DecimalFormatter>(DecimalFormatter::class, null, null)
                )
            }

            24 -> {
                val scope = first as DependencyScope
                val params = second as DefinitionParameters
                val instrumentId = params.elementAt<InstrumentId>(0, InstrumentId::class)
                return OrderFormAvailabilityViewModel(
                    instrumentId,
                    scope.get<ExplorerStateHolder>(ExplorerStateHolder::class, null, null),
                    scope.get<ExchangeRepository>(ExchangeRepository::class, null, null),
                    scope.get<AccountRepository>(AccountRepository::class, null, null)
                )
            }

            25 -> {
                val scope = first as DependencyScope
                val params = second as DefinitionParameters
                val instrumentId = params.elementAt<InstrumentId>(0, InstrumentId::class)
                val key = params.elementAt<UUID>(1, UUID::class)
                return BalanceDetailsViewModel(
                    key,
                    instrumentId,
                    scope.get<InstrumentRepository>(InstrumentRepository::class, null, null),
                    scope.get<AccountRepository>(AccountRepository::class, null, null),
                    scope.get<BalanceRepository>(BalanceRepository::class, null, null),
                    scope.get<DecimalFormatter>(DecimalFormatter::class, null, null)
                )
            }

            26 -> {
                val scope = first as DependencyScope
                val params = second as DefinitionParameters
                val instrumentId = params.elementAt<InstrumentId>(0, InstrumentId::class)
                val key = params.elementAt<UUID>(1, UUID::class)
                // Key and instrument id come from the call-site parameters, and the six remaining
                // arguments come from the scope.
                return AppPreferences(
                    key,
                    instrumentId,
                    scope.get<OrderbookDisplaySettings>(OrderbookDisplaySettings::class, null, null),
                    scope.get<OrderRepository>(OrderRepository::class, null, null),
                    scope.get<InstrumentRepository>(InstrumentRepository::class, null, null),
                    scope.get<InstrumentRequestService>(InstrumentRequestService::class, null, null),
                    scope.get<InstrumentSettingsStore>(InstrumentSettingsStore::class, null, null),
                    scope.get<DecimalFormatter>(DecimalFormatter::class, null, null)
                )
            }

            27 -> {
                val scope = first as DependencyScope
                return OrderbookSettingsViewModel(
                    scope.get<OrderbookDisplaySettings>(OrderbookDisplaySettings::class, null, null)
                )
            }

            28 -> {
                val scope = first as DependencyScope
                val params = second as DefinitionParameters
                val instrumentId = params.elementAt<InstrumentId>(0, InstrumentId::class)
                return SelectionViewModel(
                    instrumentId,
                    scope.get<DateFormatter>(DateFormatter::class, null, null),
                    scope.get<Clock>(Clock::class, null, null)
                )
            }

            else -> {
                // This branch is reached for any index other than 0 through 28, negatives
                // included. Here the arguments are a FilterOption and its FilterOptionBinding
                // rather than a scope and parameters, and the work is a side effect on the
                // binding.
                val item = first as FilterOption
                val binding = second as FilterOptionBinding
                binding.header.setText(item.title)
                // Unit is returned so the function still yields a value of its declared Any?
                // result type.
                return Unit
            }
        }
    }
}
