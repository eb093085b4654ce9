/*
 * Runs the alerts screen by merging the repository's alert stream with the filter, sort,
 * search-text and search-open subjects into a filtered, sorted row list and an empty flag, both
 * exposed as LiveData. As the raw list passes, it is cached in items. The enable, color, status
 * and delete actions look their entities up there by id, then run the repository call on the io
 * scheduler, keeping each subscription through save. The sort comes from the settings stream in
 * init or from setSortOption. Row selection is a separate set subject that feeds the selected rows
 * and their count.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.R
import com.zalveria.android.feature.alert.data.AlertStorage
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandConstantDto
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandIndicatorDto
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandPriceDto
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandTrendlineDto
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.model.success
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.toLiveData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID

internal class AlertViewModel(
    visible: Boolean,
    private val userManager: UserManager,
    instrumentRepository: InstrumentRepository,
    private val context: Context,
    private val instrumentId: InstrumentId?,
    private val alertRepository: AlertRepository,
    private val decimalFormatter: DecimalFormatter,
    private val dateFormatter: DateFormatter,
    private val settingsDataRepository: PurchaseStore,
    val alertStorage: AlertStorage,
    moshi: Moshi
) : ActionStateViewModel() {

    /** Reads back the server's operands that an advanced alert's row keeps as JSON text. */
    private val operandsAdapter: JsonAdapter<List<AdvAlertOperand>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdvAlertOperand::class.java))

    /**
     * The repository's alert list with no instrument, filter or search applied.
     */
    val alertsLiveData = alertRepository.observeAlerts()
            .toObservable()
            .toLiveData()

    /**
     * Starts at the visible argument and becomes true once notification permission is granted.
     */
    private val visibilitySubject = BehaviorSubject.createDefault(visible)
    /**
     * Has no initial value, so alertsLive prefixes it with AlertSort.DEFAULT and can list rows
     * before the settings arrive.
     */
    private val sortSubject = BehaviorSubject.create<AlertSort>()
    private val sortLiveData = sortSubject.toLiveData()
    /**
     * Seeded from the filter kept in alertStorage, and public so a new filter can be pushed in
     * from outside.
     */
    val filterSubject = BehaviorSubject.createDefault(alertStorage.alertFilter)
    private val filterLiveData = filterSubject.toLiveData()
    val filterLive: LiveData<AlertFilter> = filterLiveData

    init {
        // Feeds the sort stored in the settings into the sort stream
        val settingsRepository = settingsDataRepository as SettingsDataRepositoryImpl
        // The cast needs the concrete settings repository, and any other PurchaseStore throws
        // ClassCastException at construction. distinctUntilChanged passes a sort only when it
        // differs from the previous one, and each one that passes is also written to sort.
        settingsRepository.settings.success()
                .map { it.alertSort }
                .observeOn(settingsRepository.scheduler)
                .distinctUntilChanged()
                .map { it.also { restored -> sort = restored } }
                .subscribeOn(Schedulers.io())
                .subscribe(sortSubject::onNext)
                .save()
    }

    /**
     * loadState runs on the first access to lazyState only, and its result is reused after that.
     */
    private val lazyState = lazy { loadState() }

    /**
     * Without an instrument this is an empty MutableLiveData that never receives a value.
     */
    private val instrumentLiveData = if (instrumentId != null) {
        instrumentRepository.observeSnapshot(instrumentId).toLiveData()
    } else {
        MutableLiveData<Any>()
    }
    private val messageEvents = PublishLiveData<MessageEvent>()
    val events: PublishLiveData<MessageEvent> = messageEvents
    val alertsCallback = AlertsCallback(this, 0)
    val secondaryAlertsCallback = AlertsCallback(this, 1)
    /**
     * The last sort applied, whether restored from the settings or set by setSortOption with
     * byFilter; null until one arrives.
     */
    var sort: AlertSort? = null

    /** The alerts last listed, as the repository keeps them. */
    private var items: List<AlertEntity>? = null

    /** The alerts last listed, as the list's rows. */
    val alerts: List<AdvAlertBase>?
        get() = items?.mapNotNull { it.toUiModel() }

    /** The search field's text; empty while nothing is searched. */
    private val querySubject = BehaviorSubject.createDefault("")

    /** Whether the search field is open. */
    private val searchExpanded = BehaviorSubject.createDefault(false)

    /**
     * The user's price and advanced alerts, newest first by the chosen sort, of the stored filter and the search
     * (and of the instrument when the list is an instrument's); the list follows the repository.
     */
    val alertsLive: LiveData<Resource<AlertListData>> = Observable.combineLatest(
        alertRepository.observeAlerts().toObservable().doOnNext { items = it },
        filterSubject,
        sortSubject.startWith(AlertSort.DEFAULT),
        querySubject,
        searchExpanded
    ) { alerts: List<AlertEntity>, filter: AlertFilter, sort: AlertSort, query: String, expanded: Boolean ->
        val rows = alerts
            .filter { instrumentId == null || (it.exchangeId == instrumentId.exchange && it.symbolId == instrumentId.symbol) }
            .mapNotNull { it.toUiModel() }
            .filter { filter.matches(it) && (query.isEmpty() || it.match(query)) }
            .sortedWith(
                // The soonest expiring first; by the other dates the newest first.
                if (sort == AlertSort.Expiration) compareBy { it.sortDate(sort) } else compareByDescending { it.sortDate(sort) }
            )
        // Rows are already filtered and sorted here, so the count is the filtered count, and an
        // empty query is passed on as null. Sorting by Expiration lists an alert expiring at 10:00
        // before one expiring at 12:00, while Created lists the one created at 12:00 first. The
        // cast widens Success so the stream's type is Resource.
        Success(AlertListData(rows, rows.size, query.ifEmpty { null }, expanded, 0)) as Resource<AlertListData>
    }.toLiveData()

    /**
     * Applies the same instrument, filter and search checks as alertsLive but skips sorting, which
     * cannot change emptiness. A search for a text that no exchange, symbol or note contains gives
     * true.
     */
    val emptyLive: LiveData<Boolean> = Observable.combineLatest(
        alertRepository.observeAlerts().toObservable(),
        filterSubject,
        querySubject
    ) { alerts: List<AlertEntity>, filter: AlertFilter, query: String ->
        alerts
            .filter { instrumentId == null || (it.exchangeId == instrumentId.exchange && it.symbolId == instrumentId.symbol) }
            .mapNotNull { it.toUiModel() }
            .none { filter.matches(it) && (query.isEmpty() || it.match(query)) }
    }.toLiveData()

    /** Pull to refresh: the alerts are listed again from the server. */
    fun forceUpdate() {
        alertRepository.refreshAlerts()
    }

    /** Searches the list for [query] (exchange, symbol or note); null ends the search. */
    fun setSearchQuery(query: String?) {
        // A null query becomes the empty string, which alertsLive treats as no search.
        querySubject.onNext(query.orEmpty())
    }

    /** Opens or closes the search field; closing it ends the search. */
    fun setSearchExpanded(expanded: Boolean) {
        // The query is cleared first, so the emission carrying expanded false never carries an old
        // search text.
        if (!expanded) querySubject.onNext("")
        searchExpanded.onNext(expanded)
    }

    /**
     * Finds the entity by id in the cached items; before items arrives, the repository is called
     * with an empty list.
     */
    fun setAlertEnabled(alert: AdvAlertBase, enabled: Boolean) {
        val alerts = items.orEmpty().filter { it.id == alert.alertId() }
        changeAlertsStatus(alerts, if (enabled) AlertStatus.Enabled else AlertStatus.Disabled)
    }

    /**
     * Enables every cached alert whose type is in type.types, limited to this screen's instrument;
     * unlike deleteAlertsOfType, the current filter is not applied.
     */
    fun enableAlerts(type: AlertType) {
        changeAlertsStatus(items.orEmpty().filter {
            type.types.contains(it.type())
                    && (instrumentId == null || (it.exchangeId == instrumentId.exchange && it.symbolId == instrumentId.symbol))
        }, AlertStatus.Enabled)
    }

    fun removeByType(type: AlertType) {
        deleteAlertsOfType(type)
    }

    /** The rows the user has picked in the list's selection mode. */
    private val selectionSubject = BehaviorSubject.createDefault(emptySet<AdvAlertBase>())
    val selectedAlerts: LiveData<Set<AdvAlertBase>> = selectionSubject.toLiveData()
    val selectionLive: LiveData<Set<AdvAlertBase>> = selectedAlerts
    val countLive: LiveData<Int> = selectionSubject.map { it.size }.toLiveData()

    /**
     * Selecting takes the set union, so a row already selected stays in once, and deselecting
     * removes the rows by set difference.
     */
    fun select(alerts: List<AdvAlertBase>, selected: Boolean) {
        val current = selectionSubject.value.orEmpty()
        selectionSubject.onNext(if (selected) current + alerts else current - alerts.toSet())
    }

    fun clearSelection() {
        selectionSubject.onNext(emptySet())
    }

    /** Colors the given rows' alerts; a null color takes their color away. */
    fun applyColor(alerts: List<AdvAlertBase>, color: Color?) {
        // Rows that are neither AlertUiModel nor AdvAlertUiModel have no id and are dropped before
        // matching.
        val ids = alerts.mapNotNull { it.alertId() }.toSet()
        changeAlertsColor(items.orEmpty().filter { it.id in ids }, color)
    }

    /** Enables or disables the given rows' alerts. */
    fun changeStatus(alerts: List<AdvAlertBase>, status: AlertStatus) {
        changeAlertsStatus(entitiesOf(alerts), status)
    }

    /** Removes the given rows' alerts. */
    fun removeAlerts(alerts: List<AdvAlertBase>) {
        deleteAlerts(entitiesOf(alerts))
    }

    /**
     * Maps rows back to cached entities by id; a row whose alert is no longer in items is skipped.
     */
    private fun entitiesOf(alerts: List<AdvAlertBase>): List<AlertEntity> {
        val ids = alerts.mapNotNull { it.alertId() }.toSet()
        return items.orEmpty().filter { it.id in ids }
    }

    /** The permission the list was made without has been granted since. */
    fun onNotificationPermissionGranted() {
        visibilitySubject.onNext(true)
    }

    /**
     * Only the two row classes carry an id; any other subtype gives null.
     */
    private fun AdvAlertBase.alertId(): UUID? = (this as? AlertUiModel)?.id ?: (this as? AdvAlertUiModel)?.id

    /**
     * An entity with a conditionType becomes a price-alert row, and one without it is read as an
     * advanced alert. A price alert without a value gives null and so drops out of the list. With
     * no pricePrecision, the value's own scale is used, so 1.2500 is formatted with four decimals.
     */
    private fun AlertEntity.toUiModel(): AdvAlertBase? {
        val type = conditionType ?: return toAdvUiModel()
        val value = conditionValue ?: return null
        val precision = pricePrecision ?: value.scale()
        return AlertUiModel(
            id, InstrumentId(exchangeId, symbolId), exchangeName, symbolTitle, symbolSubtitle, precision, status,
            created, executed, activated, null, expiration, dateFormatter.formatDateTime(expiration.time), note, color,
            type, value, decimalFormatter.format(value, precision), continuous
        )
    }

    /** An advanced alert's row; its condition reads "operand operation operand". */
    private fun AlertEntity.toAdvUiModel(): AdvAlertUiModel? {
        // A missing operation, timeframe or operands text, or JSON that parses to null, gives
        // null, and the alert is left out of the list.
        val operation = operation ?: return null
        val timeframe = timeframe ?: return null
        val dtos = operands?.let { operandsAdapter.fromJson(it) } ?: return null
        // True when any operand is a price, and passed to every operand's conversion.
        val isPrice = dtos.any { it is AdvAlertOperandPriceDto }
        // Operands are joined by the localized crossing word. For a price and the constant 100
        // with precision 2 this reads as the price title, the crossing word, then 100.00. An
        // operand of another kind contributes empty text.
        val description = dtos.joinToString(" " + context.getString(R.string.adv_alert_operation_crossing) + " ") { operand ->
            when (operand) {
                is AdvAlertOperandPriceDto -> context.getString(OperandType.Price.titleRes)
                is AdvAlertOperandConstantDto -> pricePrecision?.let { decimalFormatter.format(operand.value, it) } ?: operand.value.toPlainString()
                is AdvAlertOperandIndicatorDto -> operand.indicator.uppercase()
                is AdvAlertOperandTrendlineDto -> context.getString(OperandType.Trendline.titleRes)
                else -> ""
            }
        }
        return AdvAlertUiModel(
            id, InstrumentId(exchangeId, symbolId), exchangeName, symbolTitle, symbolSubtitle, pricePrecision, status,
            created, executed, activated, null, dateFormatter.formatDateTime(expiration.time), expiration, note, color,
            description, continuous, timeframe, dtos.mapNotNull { it.toOperand(emptyList(), isPrice) }, operation
        )
    }

    /**
     * Alerts not yet triggered fall back to their creation date under Triggered.
     */
    private fun AdvAlertBase.sortDate(sort: AlertSort) = when (sort) {
        AlertSort.Created -> created
        AlertSort.Triggered -> executed ?: created
        AlertSort.Activated -> getUpdateDate()
        AlertSort.Expiration -> expiration
    }

    /**
     * Keeps the subscription in the base class's disposables.
     */
    private fun Disposable.save() {
        disposables.add(this)
    }

    /**
     * Runs the repository deletion on the io scheduler without waiting; the list updates through
     * observeAlerts.
     */
    fun deleteAlerts(alerts: List<AlertEntity>) {
        Completable.fromAction { alertRepository.deleteAlerts(alerts) }
                .subscribeOn(Schedulers.io())
                .subscribe()
                .save()
    }

    fun changeAlertsColor(alerts: List<AlertEntity>, color: Color?) {
        Completable.fromAction { alertRepository.changeColor(alerts, color) }
                .subscribeOn(Schedulers.io())
                .subscribe()
                .save()
    }

    /**
     * With byFilter, the sort goes straight to the list and to sort without being saved.
     * Otherwise, the settings are read once, rewritten by AlertSortSaver and saved with setData.
     * In that case sortSubject is not touched here, so the list only follows the settings
     * subscription in init.
     */
    fun setSortOption(sort: AlertSort, byFilter: Boolean) {
        if (byFilter) {
            this.sort = sort
            sortSubject.onNext(sort)
        } else {
            val settingsRepository = settingsDataRepository as SettingsDataRepositoryImpl
            settingsRepository.settings.singleSuccess()
                    .map(AlertSortSaver(sort))
                    .doOnSuccess(settingsRepository::setData)
                    .ignoreElement()
                    .subscribeOn(Schedulers.io())
                    .subscribe()
                    .save()
        }
    }


    fun changeAlertsStatus(alerts: List<AlertEntity>, status: AlertStatus) {
        Completable.fromAction { alertRepository.changeStatus(alerts, status) }
                .subscribeOn(Schedulers.io())
                .subscribe()
                .save()
    }

    /**
     * Does nothing until items has arrived. It deletes only alerts of the given types, of this
     * screen's instrument, that match the current filter; while filterLiveData holds no value, the
     * elvis gives false and nothing is deleted.
     */
    fun deleteAlertsOfType(type: AlertType) {
        val alerts = items ?: return
        val alertsToDelete = alerts.filter {
            type.types.contains(it.type())
                    && (instrumentId == null || (it.exchangeId == instrumentId.exchange && it.symbolId == instrumentId.symbol))
                    && filterLiveData.value?.matches(it) ?: false
        }
        // Skips the repository call when nothing matched.
        if (!alertsToDelete.isNullOrEmpty()) {
            deleteAlerts(alertsToDelete)
        }
    }

    /**
     * Maps the feature check through AlertsScreenIntentMapper and mapState, and is reached only
     * through lazyState.
     */
    private fun loadState() = userManager.checkPrivateFeature(AccessiblePlatform.TT)
            .map(AlertsScreenIntentMapper)
            .mapState()
}
