package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.feature.alert.advanced.data.AdvAlertIndicatorsStorage
import com.zalveria.android.feature.alert.advanced.data.model.AdvancedAlertsRemoteConfigModel
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto
import com.zalveria.android.feature.alert.data.entity.AlertDto
import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.toDto
import com.zalveria.android.model.enums.AlertConditionType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.extensions.retryOnceIf

import unnamed.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import java.math.BigDecimal
import java.util.Date
import java.util.UUID

class AlertRepositoryImpl(
    userManager: UserManager,
    private val database: AppDatabase,
    private val alertDao: AlertDao,
    private val alertToOrderDao: AlertToOrderDao,
    private val requestService: RequestService,
    private val instrumentRepository: InstrumentRepository,
    private val analyticsHandler: AnalyticsHandler,
    private val advAlertIndicatorsStorage: AdvAlertIndicatorsStorage,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val inAppNotificationStorage: InAppNotificationStorage,
    moshi: Moshi
) : AlertRepository {

    private val remoteConfigAdapter: JsonAdapter<AdvancedAlertsRemoteConfigModel> = moshi.adapter(
        AdvancedAlertsRemoteConfigModel::class.java
    )

    private val alertsListAdapter: JsonAdapter<List<AdvAlertOperand>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AdvAlertOperand::class.java)
    )

    /**
     * Starts with Unit, so the first user triggers streamAlerts() at once without waiting for an
     * explicit refresh.
     */
    private val refreshSubject = BehaviorSubject.createDefault(Unit)

    // Shared stream of alert updates, restarted whenever the user changes
    private val alertsStream: Observable<AlertUpdate> = userManager.userState
        .map { it.userId }
        .distinctUntilChanged()
        .switchMap { refreshSubject.switchMap { requestService.streamAlerts() } }
        .replay()
        .autoConnect()

    fun observeRemoteConfig(): Single<AdvancedAlertsRemoteConfigModel?> = remoteConfigProvider
        .remoteValue(remoteConfigProvider.advancedAlertsKey)
        .map {
            // An empty config string counts as no config and maps to null instead of going to
            // Moshi.
            if (it.isEmpty()) null
            else remoteConfigAdapter.fromJson(it)
        }

    /**
     * Joins the live server updates with the stored alerts for one instrument and applies the
     * updates on top of the stored list. No feed is emitted until alertsStream, the database query
     * and the remote config have each produced a value.
     */
    override fun observeInstrumentAlerts(instrumentId: InstrumentId): Observable<AlertFeedModel> = Observables.combineLatest(
        alertsStream,
        Observables.combineLatest(
            alertDao.alertsByInstrumentId(instrumentId.exchange, instrumentId.symbol).toObservable(),
            observeAlertUpdates().toObservable()
        ) { alerts, remoteConfig ->
            alerts
                .mapToAlertFeed(
                    instrumentRepository = instrumentRepository,
                    advAlertIndicatorsStorage = advAlertIndicatorsStorage,
                    inAppNotificationStorage = inAppNotificationStorage,
                    alertsListAdapter = alertsListAdapter
                )
                .withRemoteConfig(remoteConfig?.advancedAlert)
        }
    ) { updates, alerts ->
        alerts.updateWith(updates)
    }

    /**
     * defer makes every subscription read the remote config again instead of reusing a value taken
     * when the Single was built.
     */
    override fun observeAlertUpdates(): Single<AdvancedAlertsRemoteConfigModel?> = Single
        .defer {
            observeRemoteConfig()
        }

    override fun deleteAlerts(
        priceAlertIds: List<UUID>,
        advAlertIds: List<UUID>
    ): Single<Resource<Unit>> {
        // An empty id list sends no request and completes at once, so only the non-empty alert
        // kinds reach the server.
        val priceAlertsCompletable = priceAlertIds
            .takeIf { it.isNotEmpty() }
            ?.let {
                requestService
                    .deleteAlerts(it)
                    .retryOnceIf(isInvalidUserCheck)
                    .doOnError(logUnhandledError)
                    .ignoreElement()
            }
            ?: Completable.complete()

        val advAlertsCompletable = advAlertIds
            .takeIf { it.isNotEmpty() }
            ?.let {
                requestService
                    .deleteAdvAlerts(it)
                    .retryOnceIf(isInvalidUserCheck)
                    .doOnError(logUnhandledError)
                    .ignoreElement()
            }
            ?: Completable.complete()

        // Both deletions run at the same time. Local rows, alert-to-order links and indicator data
        // are removed only after both server calls succeed. If either call fails, nothing local is
        // removed and a Failure is returned.
        return Completable
            .mergeArray(priceAlertsCompletable, advAlertsCompletable)
            .doOnComplete {
                if (priceAlertIds.isNotEmpty()) {
                    alertDao.deleteAlerts(priceAlertIds)
                    // A null in the first argument limits the cleanup to price alert ids; the call
                    // below mirrors this for advanced alerts.
                    alertToOrderDao.clearAlertToOrderSuspended(null, priceAlertIds)
                }

                if (advAlertIds.isNotEmpty()) {
                    alertDao.deleteAdvAlerts(advAlertIds)
                    alertToOrderDao.clearAlertToOrderSuspended(advAlertIds, null)
                    advAlertIndicatorsStorage.remove(advAlertIds)
                }
            }
            .toSingleDefault<Resource<Unit>>(Success(Unit))
            .onErrorReturn { Failure(it) }
    }

    override fun markAlertExecuted(alertId: UUID, executed: Date) {
        alertDao.markAlertExecuted(alertId = alertId, executed = executed)
    }

    override fun saveAdvAlert(alert: AdvAlertModel, screen: Analytics.Screen): Single<Resource<AlertDto>> = createAdvAlert(
        id = alert.id,
        instrumentId = alert.instrumentId,
        note = alert.note,
        color = alert.color,
        continuous = alert.continuous,
        timeframe = alert.timeframe,
        operands = alert.operands,
        operation = alert.operation,
        status = alert.status,
        screen = screen
    )

    /**
     * created is set to the device's current time when the request is built. Analytics is recorded
     * only after the server accepts the alert, and any error is turned into Failure instead of
     * being thrown.
     */
    override fun createAdvAlert(
        id: UUID,
        instrumentId: InstrumentId,
        note: String?,
        color: Color?,
        continuous: Boolean,
        timeframe: Timeframe,
        operands: List<AdvAlertOperand>,
        operation: AlertOperation,
        status: AlertStatus,
        screen: Analytics.Screen
    ): Single<Resource<AlertDto>> = requestService
        .postAdvAlert(
            AdvAlertDto(
                id = id,
                instrumentId = instrumentId.toDto(),
                color = color,
                note = note,
                continuous = continuous,
                created = Date(),
                status = status,
                condition = AdvAlertDto.Condition(
                    type = operation,
                    operands = operands.toOperandDtos(),
                    timeframe = timeframe
                )
            )
        )
        .retryOnceIf(isInvalidUserCheck)
        .doOnError(logUnhandledError)
        .doOnSuccess {
            val operandsSize = operands.size
            // This shadows the instrumentId parameter with its analytics form for the events
            // below.
            val instrumentId = instrumentId.toAnalytics()
            val isCreatedFromNotificationsScreen = screen == AnalyticsScreenConstants.NOTIFICATIONS_ADD_ALERT

            // The event is picked from the operation. isGroup is always false here, and count is
            // the number of operands, for example 3 for a three-operand And.
            when (operation) {
                AlertOperation.And -> analyticsHandler.createAdvAlertAnd(
                    count = operandsSize,
                    isCreatedFromNotificationsScreen = isCreatedFromNotificationsScreen,
                    isGroup = false,
                    instrumentId = instrumentId
                )
                AlertOperation.Or -> analyticsHandler.createAdvAlertOr(
                    count = operandsSize,
                    isCreatedFromNotificationsScreen = isCreatedFromNotificationsScreen,
                    isGroup = false,
                    instrumentId = instrumentId
                )
            }
        }
        .map<Resource<AlertDto>> { Success(it) }
        .onErrorReturn { Failure(it) }

    override fun createPriceAlert(
        id: UUID,
        instrumentId: InstrumentId,
        target: BigDecimal,
        note: String?,
        color: Color?,
        continuous: Boolean,
        status: AlertStatus,
        screen: Analytics.Screen
    ): Single<Resource<AlertDto>> = requestService
        .postPriceAlert(
            AlertDto(
                alertId = id,
                status = status,
                instrumentId = instrumentId.toDto(),
                note = note,
                color = color,
                created = Date(),
                conditionType = AlertConditionType.Price,
                conditionValue = target,
                continuous = continuous
            )
        )
        .retryOnceIf(isInvalidUserCheck)
        .doOnError(logUnhandledError)
        .doOnSuccess {
            analyticsHandler.createAlert(
                isCreatedFromNotificationsScreen = screen == AnalyticsScreenConstants.NOTIFICATIONS_ADD_ALERT,
                instrumentId = instrumentId.toAnalytics(),
                from = null
            )
        }
        .map<Resource<AlertDto>> { Success(it) }
        .onErrorReturn { Failure(it) }

    /**
     * When toEntity() returns null, nothing is saved.
     */
    fun saveAlertLocally(dto: AlertDto) {
        val entity = dto.toEntity()
        entity?.let { alertDao.save(it) }
    }
}
