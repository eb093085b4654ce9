/*
 * Keeps the user's price and advanced alerts in step between a request-based server API and the
 * local alert tables. Every server call goes through request, which fetches the user's ID token,
 * builds the request event with it and turns the reply into a Single. Write methods map replies to
 * Success or Failure, or block and throw in the overloads that return nothing. One replayed
 * alertsStream reloads the full alert list whenever refreshSubject emits or the signed-in user
 * changes, so each successful write pushes refreshSubject to make subscribers see the new list.
 * Price rows are told apart from advanced ones by a non-null conditionType.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.feature.alert.advanced.data.AdvAlertIndicatorsStorage
import com.zalveria.android.feature.alert.advanced.data.model.AdvancedAlertsRemoteConfigModel
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.feature.alert.advanced.data.model.CreateAdvAlertRequest
import com.zalveria.android.feature.alert.advanced.data.model.CreateAdvAlertResponse
import com.zalveria.android.feature.alert.advanced.data.model.DeleteAdvAlertsRequest
import com.zalveria.android.feature.alert.advanced.data.model.UpdateAdvAlertRequest
import com.zalveria.android.feature.alert.advanced.data.model.UpdateAdvAlertResponse
import com.zalveria.android.feature.alert.advanced.data.model.UpdateAdvAlertsStatusRequest
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto
import com.zalveria.android.feature.alert.data.entity.AlertDto
import com.zalveria.android.feature.alert.data.event.CreateAlertRequest
import com.zalveria.android.feature.alert.data.event.CreateAlertResponse
import com.zalveria.android.feature.alert.data.event.DeleteAlertRequest
import com.zalveria.android.feature.alert.advanced.domain.model.IndicatorDescription
import com.zalveria.android.feature.alert.data.event.GetAlertIndicatorDescRequest
import com.zalveria.android.feature.alert.data.event.GetAlertIndicatorDescResponse
import com.zalveria.android.feature.alert.data.event.GetAllAlertsRequest
import com.zalveria.android.feature.alert.data.event.GetAllAlertsResponse
import com.zalveria.android.feature.alert.data.event.UpdateAlertRequest
import com.zalveria.android.feature.alert.data.event.UpdateAlertResponse
import com.zalveria.android.feature.alert.data.event.UpdateAlertsStatusRequest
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
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.extensions.retryOnceIf
import com.zalveria.android.util.log.Logger
import com.zalveria.android.network.websocket.error.response.InvalidUserError
import com.zalveria.android.feature.alert.domain.entity.AlertModel

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/**
 * Implements KoinComponent so authProvider can be taken from Koin lazily instead of through the
 * constructor.
 */
class AlertRepositoryImpl(
    userManager: UserManager,
    private val database: AppDatabase,
    private val alertDao: AlertDao,
    private val alertToOrderDao: AlertToOrderDao,
    private val requestService: RequestService,
    private val instrumentRepository: InstrumentRepository,
    private val analyticsHandler: AnalyticsHandler,
    private val advAlertIndicatorsStorage: AdvAlertIndicatorsStorage,
    private val remoteConfigProvider: RemoteConfigSource,
    private val inAppNotificationStorage: InAppNotificationStorage,
    moshi: Moshi
) : AlertRepository, KoinComponent {

    /** The sign-in provider that gives the user's ID token for each request. */
    private val authProvider: Lazy<UserAuthProvider> = inject()

    /**
     * Parses the advanced-alerts remote config JSON; only observeRemoteConfig uses it.
     */
    private val remoteConfigAdapter: JsonAdapter<AdvancedAlertsRemoteConfigModel> = moshi.adapter(
        AdvancedAlertsRemoteConfigModel::class.java
    )

    // Built on first use: the socket's Moshi has no adapter for the domain operands.
    private val alertsListAdapter: JsonAdapter<List<AdvAlertOperand>> by lazy {
        moshi.adapter(Types.newParameterizedType(List::class.java, AdvAlertOperand::class.java))
    }

    // An advanced alert's row keeps the server's operands as JSON text (see AlertEntity).
    private val operandDtosAdapter: JsonAdapter<Any> by lazy {
        // Only observeAlerts uses it, handing it to toAdvAlert for each advanced alert of the
        // stream.
        moshi.adapter<Any>(Types.newParameterizedType(List::class.java, unnamed.AdvAlertOperand::class.java))
    }

    /**
     * Starts out holding Unit, so the first subscription to alertsStream requests the alert list
     * at once, and each later onNext loads it again. Because the subject replays its last value, a
     * user change also issues a fresh request.
     */
    private val refreshSubject = BehaviorSubject.createDefault(Unit)

    // Shared stream of alert updates, restarted whenever the user changes
    private val alertsStream: Observable<AlertUpdate> = userManager.userResource
        .map { it.data?.uid.orEmpty() }
        .distinctUntilChanged()
        .switchMap {
            // distinctUntilChanged keeps a new resource for the same uid from restarting the
            // stream, while the outer switchMap drops the previous user's requests; a missing user
            // maps to the empty uid and still gets a stream.
            refreshSubject.switchMap {
                // Errors are logged and replaced by an empty stream inside the inner switchMap, so
                // a failed load ends only that load and the next refresh tries again; an error
                // passed through would end alertsStream for every subscriber.
                // replay().autoConnect() connects on the first subscriber, stays connected
                // afterwards and hands every past update to later subscribers.
                requestService.streamAlerts()
                    .doOnError { Logger.w(it) }
                    .onErrorResumeNext(Observable.empty<AlertUpdate>())
            }
        }
        .replay()
        .autoConnect()

    /**
     * An empty remote value means no config and gives null; otherwise the JSON is parsed, and a
     * parse error reaches the subscriber as the Single's error.
     */
    fun observeRemoteConfig(): Single<AdvancedAlertsRemoteConfigModel?> = remoteConfigProvider
        .fetchRemoteValue(remoteConfigProvider.advancedAlertsKey)
        .map<AdvancedAlertsRemoteConfigModel?> {
            if (it.isEmpty()) null
            else remoteConfigAdapter.fromJson(it)
        }

    /**
     * Joins the live server updates with the stored price alerts of one instrument: the server's
     * alerts of the instrument replace the stored rows with the same id. No feed is emitted until
     * alertsStream and the database query have each produced a value.
     */
    override fun observeInstrumentAlerts(instrumentId: InstrumentId): Observable<AlertFeedModel> = Observables.combineLatest(
        alertsStream,
        alertDao.alertsByInstrumentId(instrumentId.exchange, instrumentId.symbol).toObservable()
    ) { updates, alerts ->
        val updated = updates.priceAlerts.mapNotNull { it.toEntity() }
            .filter { it.exchangeId == instrumentId.exchange && it.symbolId == instrumentId.symbol }
        // Only server rows of this instrument are kept. For example, if the server sends A and B
        // with only A on this exchange and symbol, and the database holds an older A and C, the
        // feed is the server's A followed by C.
        val ids = updated.map { it.id }.toSet()
        // toModel then drops rows without a condition type or value, so advanced alerts never
        // reach the feed.
        AlertFeedModel((updated + alerts.filter { it.id !in ids }).mapNotNull { it.toModel() })
    }

    /**
     * defer makes the remote value be fetched anew for each subscriber rather than when this
     * method is called.
     */
    override fun observeAlertUpdates(): Single<AdvancedAlertsRemoteConfigModel?> = Single
        .defer {
            observeRemoteConfig()
        }

    override fun deleteAlerts(
        priceAlertIds: List<UUID>,
        advAlertIds: List<UUID>
    ): Single<Resource<Unit>> {
        // An empty id list sends no request and counts as done, so only the kinds actually passed
        // reach the server.
        val priceAlertsCompletable = priceAlertIds
            .takeIf { it.isNotEmpty() }
            ?.let {
                // Retried once through retryOnceIf when the error is InvalidUserError; other
                // errors are logged and fail the merged Completable.
                requestService
                    .deleteAlerts(it)
                    .retryOnceIf { it is InvalidUserError }
                    .doOnError { Logger.w(it) }
                    .ignoreElement()
            }
            ?: Completable.complete()

        val advAlertsCompletable = advAlertIds
            .takeIf { it.isNotEmpty() }
            ?.let {
                requestService
                    .deleteAdvAlerts(it)
                    .retryOnceIf { it is InvalidUserError }
                    .doOnError { Logger.w(it) }
                    .ignoreElement()
            }
            ?: Completable.complete()

        // mergeArray runs both deletions at once. If either fails, doOnComplete never runs, so the
        // database keeps its rows and the caller gets Failure with that error. With both lists
        // empty nothing is sent, a refresh still runs and Success is returned.
        return Completable
            .mergeArray(priceAlertsCompletable, advAlertsCompletable)
            .doOnComplete {
                if (priceAlertIds.isNotEmpty()) {
                    // Rows are removed only after the server has confirmed; their alert-to-order
                    // links go too, with price ids passed as the second argument and advanced ids
                    // as the first.
                    alertDao.deleteByIds(priceAlertIds.map { it.toString() })
                    alertToOrderDao.clearAlertToOrderSuspended(null, priceAlertIds)
                }

                if (advAlertIds.isNotEmpty()) {
                    alertDao.deleteByIds(advAlertIds.map { it.toString() })
                    alertToOrderDao.clearAlertToOrderSuspended(advAlertIds, null)
                }
                // Reloads from the server so alertsStream subscribers see the deletion.
                refreshSubject.onNext(Unit)
            }
            .toSingleDefault<Resource<Unit>>(Success(Unit))
            .onErrorReturn { Failure(it) }
    }

    /** A fired alert (its push): the stored row gets the time, and the user's alerts are loaded again from the server. */
    override fun markAlertExecuted(alertId: UUID, executed: Date) {
        // Blocks the caller until the query returns; each found row is written back with only
        // executed changed. An id with no stored row writes nothing, but the refresh still runs.
        alertDao.selectByIds(arrayListOf(alertId.toString())).blockingGet()
            .forEach { alertDao.insertAll(it.copy(executed = executed)) }
        refreshSubject.onNext(Unit)
    }

    /**
     * Goes through the create request with the model's own id and fields, so the alert is always
     * sent as a new one.
     */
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
     * created is stamped with the device's current time when this method is called, not when the
     * returned Single is subscribed.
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
                instrumentIdDto = instrumentId.toDto(),
                color = color,
                note = note,
                continuous = continuous,
                created = Date(),
                status = status,
                condition = AdvAlertDto.Condition(
                    operation = operation,
                    operands = operands.toOperandDtos(),
                    timeframe = timeframe
                )
            )
        )
        .retryOnceIf { it is InvalidUserError }
        .doOnError { Logger.w(it) }
        .doOnSuccess {
            // Refresh and analytics run only on success; analytics takes the server's symbol title
            // and falls back to the raw symbol.
            refreshSubject.onNext(Unit)
            analyticsHandler.onAlertAdded(instrumentId.exchange, it.symbolTitle ?: instrumentId.symbol, it.symbolSubtitle, screen)
        }
        .map<Resource<AlertDto>> { Success(it.toAlertDto()) }
        .onErrorReturn { Failure(it) }

    /**
     * Unlike createAdvAlert, this sets no created time and sends no analytics; the reply is turned
     * into an AlertDto with null condition fields, as in create.
     */
    override fun updateAdvAlert(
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
        .updateAdvAlert(
            AdvAlertDto(
                id = id,
                instrumentIdDto = instrumentId.toDto(),
                color = color,
                note = note,
                continuous = continuous,
                status = status,
                condition = AdvAlertDto.Condition(
                    operation = operation,
                    operands = operands.toOperandDtos(),
                    timeframe = timeframe
                )
            )
        )
        .retryOnceIf { it is InvalidUserError }
        .doOnError { Logger.w(it) }
        .doOnSuccess { refreshSubject.onNext(Unit) }
        .map<Resource<AlertDto>> { Success(it.toAlertDto()) }
        .onErrorReturn { Failure(it) }

    /**
     * Once advAlertIndicatorsStorage holds indicators, no request is made; otherwise one request
     * fills it. The server's raw list is what gets stored, and toIndicatorDescription runs on
     * every call, dropping entries it can't convert. A failed request stores nothing and fails the
     * Single.
     */
    override fun loadIndicatorDescriptions(): Single<List<IndicatorDescription>> =
        (advAlertIndicatorsStorage.indicators?.let { Single.just(it) }
            ?: request { GetAlertIndicatorDescRequest(it) }
                .map { (it as GetAlertIndicatorDescResponse).data.indicators }
                .doOnSuccess { advAlertIndicatorsStorage.indicators = it })
            .map { indicators -> indicators.mapNotNull { it.toIndicatorDescription() } }

    /**
     * Builds a price condition from target; a null expiration is sent as null. As in
     * createAdvAlert, created is taken when this method is called.
     */
    override fun createPriceAlert(
        id: UUID,
        instrumentId: InstrumentId,
        target: BigDecimal,
        note: String?,
        color: Color?,
        continuous: Boolean,
        status: AlertStatus,
        screen: Analytics.Screen,
        expiration: Date?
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
                continuous = continuous,
                expiration = expiration
            )
        )
        .retryOnceIf { it is InvalidUserError }
        .doOnError { Logger.w(it) }
        .doOnSuccess {
            refreshSubject.onNext(Unit)
            analyticsHandler.onAlertAdded(instrumentId.exchange, it.symbolTitle ?: instrumentId.symbol, it.symbolSubtitle, screen)
        }
        .map<Resource<AlertDto>> { Success(it) }
        .onErrorReturn { Failure(it) }

    /**
     * The given dto is sent as it is; errors turn into Failure, and only a success triggers a
     * refresh.
     */
    override fun updatePriceAlert(alert: AlertDto): Single<Resource<AlertDto>> = requestService
        .updateAlert(alert)
        .doOnSuccess { refreshSubject.onNext(Unit) }
        .map<Resource<AlertDto>> { Success(it) }
        .onErrorReturn { Failure(it) }

    fun saveAlertLocally(dto: AlertDto) {
        // No row is written when toEntity rejects the dto.
        val entity = dto.toEntity()
        entity?.let { alertDao.insertAll(it) }
    }

    /** The user's price alerts as the server lists them, loaded again after each change. */
    override fun refreshAlerts() {
        // Each emission restarts the inner request of alertsStream; switchMap drops a load still
        // running for the previous emission.
        refreshSubject.onNext(Unit)
    }

    /**
     * Price rows come first, then advanced rows, and entries that fail conversion are dropped.
     * LATEST keeps only the newest list while a slow consumer catches up.
     */
    override fun observeAlerts(): Flowable<List<AlertEntity>> = alertsStream
        .map { update ->
            update.priceAlerts.mapNotNull { it.toEntity() } + update.advAlerts.mapNotNull { it.toAdvAlert(operandDtosAdapter) }
        }
        .toFlowable(BackpressureStrategy.LATEST)

    override fun deleteAlerts(alerts: List<AlertEntity>) {
        // A non-null conditionType marks a price alert; every other row is deleted as advanced.
        val (priceAlerts, advAlerts) = alerts.partition { it.conditionType != null }
        // Blocks until both deletions finish and turns a Failure into an exception, since this
        // overload returns nothing.
        val result = deleteAlerts(priceAlerts.map { it.id }, advAlerts.map { it.id }).blockingGet()
        if (result is Failure) throw IllegalStateException("Deleting alerts failed")
    }

    /** Only price alerts carry a color of their own on the server's update request. */
    override fun changeColor(alerts: List<AlertEntity>, color: Color?) {
        // Only price alerts are sent, one update request each, all at once, and each reply is
        // stored locally as it arrives. blockingAwait rethrows the first error, and the refresh is
        // then skipped. An empty or all-advanced list completes at once and still refreshes.
        Completable
            .merge(alerts.filter { it.conditionType != null }.map { alert ->
                requestService.updateAlert(alert.toDto().copy(color = color))
                    .doOnSuccess(::saveAlertLocally)
                    .ignoreElement()
            })
            .doOnComplete { refreshSubject.onNext(Unit) }
            .blockingAwait()
    }

    override fun changeStatus(alerts: List<AlertEntity>, status: AlertStatus) {
        val (priceAlerts, advAlerts) = alerts.partition { it.conditionType != null }
        val ids = priceAlerts.map { it.id }
        // With nothing to change, no request is sent and no refresh runs.
        if (ids.isEmpty() && advAlerts.isEmpty()) return
        // For price alerts the server is asked first and the stored status is changed only
        // afterwards, so a failed request, thrown by blockingGet, leaves the database as it was.
        if (ids.isNotEmpty()) {
            requestService.updateAlertsStatus(ids, status).blockingGet()
            alertDao.updateStatus(ArrayList(ids.map { it.toString() }), status)
        }
        // Advanced alerts change only on the server; their stored rows are not touched here.
        if (advAlerts.isNotEmpty()) {
            request { UpdateAdvAlertsStatusRequest(it, UpdateAdvAlertsStatusRequest.Data(advAlerts.map { alert -> alert.id }, status)) }
                .blockingGet()
        }
        // Reached only when every request above succeeded.
        refreshSubject.onNext(Unit)
    }

    /** Sends a request with the user's current ID token and answers with the server's reply. */
    private fun request(create: (String) -> AbstractResponseEvent): Single<IncomingEvent> =
        (authProvider.value as AuthResultMapper).fetchIdToken(false)
            .flatMap { Single.fromPublisher(requestService.send(create(it)).toFlowable()) }

    /**
     * A reply whose data is null gives an update with two empty lists; a reply of another type
     * fails the cast, and alertsStream logs and swallows that error.
     */
    private fun RequestService.streamAlerts(): Observable<AlertUpdate> =
        request { GetAllAlertsRequest(it) }
            .map { (it as GetAllAlertsResponse).data.let { data -> AlertUpdate(data?.priceAlerts.orEmpty(), data?.advAlerts.orEmpty()) } }
            .toObservable()

    /**
     * A reply without an alert throws at the !!, and callers see it as an error of the Single.
     */
    private fun RequestService.postPriceAlert(alert: AlertDto): Single<AlertDto> =
        request { CreateAlertRequest(it, alert) }.map { (it as CreateAlertResponse).alert!! }

    private fun RequestService.updateAlert(alert: AlertDto): Single<AlertDto> =
        request { UpdateAlertRequest(it, alert) }.map { (it as UpdateAlertResponse).alert!! }

    /**
     * The reply is returned unread; only its arrival counts as success.
     */
    private fun RequestService.updateAlertsStatus(ids: List<UUID>, status: AlertStatus): Single<IncomingEvent> =
        request { UpdateAlertsStatusRequest(it, ids, status) }

    private fun RequestService.deleteAlerts(ids: List<UUID>): Single<IncomingEvent> =
        request { DeleteAlertRequest(it, ids) }

    private fun RequestService.deleteAdvAlerts(ids: List<UUID>): Single<IncomingEvent> =
        request { DeleteAdvAlertsRequest(it, DeleteAdvAlertsRequest.Data(ids, null)) }

    private fun RequestService.updateAdvAlert(alert: AdvAlertDto): Single<AdvAlertDto> =
        request { UpdateAdvAlertRequest(it, alert) }.map { (it as UpdateAdvAlertResponse).alert!! }

    private fun RequestService.postAdvAlert(alert: AdvAlertDto): Single<AdvAlertDto> =
        request { CreateAdvAlertRequest(it, alert) }.map { (it as CreateAdvAlertResponse).alert!! }
}

/** The server's alerts of the user, as one getAllAlertsReq lists them. */
class AlertUpdate(val priceAlerts: List<AlertDto>, val advAlerts: List<AdvAlertDto>)

/**
 * A price alert row of the server's alert; null when the server left out its id, instrument or
 * status. An alert without expiry never expires.
 */
private fun AlertDto.toEntity(): AlertEntity? {
    /**
     * Each missing required field ends the conversion with null instead of a partial row.
     */
    val id = alertId ?: return null
    val exchange = instrumentId?.exchange ?: return null
    val symbol = instrumentId.symbol ?: return null
    /**
     * The status ?: return null sits inside the argument list, so a missing status also gives
     * null; created defaults to now and continuous to false.
     */
    return AlertEntity(
        id = id,
        exchangeId = exchange,
        symbolId = symbol,
        exchangeName = exchangeName ?: exchange,
        symbolTitle = symbolTitle ?: symbolName ?: symbol,
        symbolSubtitle = symbolSubtitle,
        pricePrecision = pricePrecision,
        sizePrecision = null,
        status = status ?: return null,
        created = created ?: Date(),
        executed = executed,
        activated = activated,
        expiration = expiration ?: Date(Long.MAX_VALUE),
        note = note,
        color = color,
        continuous = continuous ?: false,
        conditionType = conditionType,
        conditionValue = conditionValue,
        timeframe = null,
        operands = null,
        operation = null
    )
}

/**
 * Reverses toEntity for the update request. An expiration of Long.MAX_VALUE, which toEntity writes
 * when none is given, is sent back as null, so an alert without expiry keeps none. Fields that
 * toEntity defaulted, such as created, go out with those defaults.
 */
private fun AlertEntity.toDto() = AlertDto(
    alertId = id,
    status = status,
    instrumentId = InstrumentIdDto(exchange = exchangeId, symbol = symbolId),
    exchangeName = exchangeName,
    symbolTitle = symbolTitle,
    symbolSubtitle = symbolSubtitle,
    pricePrecision = pricePrecision,
    note = note,
    color = color,
    created = created,
    expiration = expiration.takeIf { it.time != Long.MAX_VALUE },
    executed = executed,
    activated = activated,
    conditionType = conditionType,
    conditionValue = conditionValue,
    continuous = continuous
)

/** A stored price alert as the screens show it; null for an advanced alert's row. */
private fun AlertEntity.toModel(): AlertModel? {
    // A row with a type but no value is dropped as well; a missing pricePrecision becomes 0 below.
    val type = conditionType ?: return null
    val value = conditionValue ?: return null
    return AlertModel(
        id = id,
        instrumentId = InstrumentId(exchangeId, symbolId),
        exchangeName = exchangeName,
        symbolTitle = symbolTitle,
        symbolSubtitle = symbolSubtitle,
        pricePrecision = pricePrecision ?: 0,
        status = status,
        created = created,
        executed = executed,
        activated = activated,
        expiration = expiration,
        note = note,
        color = color,
        conditionType = type,
        conditionValue = value,
        continuous = continuous
    )
}

/** The server's advanced alert in the reply form the alert screens take. */
private fun AdvAlertDto.toAlertDto() = AlertDto(
    alertId = id,
    status = status,
    instrumentId = instrumentIdDto,
    exchangeName = exchangeName,
    symbolTitle = symbolTitle,
    symbolSubtitle = symbolSubtitle,
    pricePrecision = pricePrecision,
    note = note,
    color = color,
    created = created,
    expiration = expiration,
    executed = executed,
    activated = activated,
    conditionType = null,
    conditionValue = null,
    continuous = continuous
)
