/*
 * Turns the advanced alert form's effects into events: apply routes each effect to its own stream
 * and merges the results. Loading first takes the signed-in user and the server's indicator
 * descriptions and builds the base form with form(). It then either fills in a new alert, or waits
 * for the saved alert in observeAlerts and rebuilds its operands from JSON. Saving calls the
 * repository's update or create depending on the model's id. SaveIndicatorsAction only rewrites
 * the local list of used indicators and emits no event.
 */
package com.zalveria.android.feature.alert.advanced.presentation

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.R
import com.zalveria.android.feature.alert.advanced.data.AdvAlertIndicatorsStorage
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModel
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.feature.alert.advanced.domain.model.IndicatorDescription
import com.zalveria.android.feature.alert.advanced.domain.model.OnDeleteAlertResult
import com.zalveria.android.feature.alert.advanced.domain.model.OnDescriptionUpdate
import com.zalveria.android.feature.alert.advanced.domain.model.OnInstrumentUpdate
import com.zalveria.android.feature.alert.advanced.domain.model.OnModelChanged
import com.zalveria.android.feature.alert.advanced.domain.model.OnSetAlertResult
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineCap
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.mapData
import com.zalveria.android.model.success
import com.zalveria.android.util.formatter.DecimalFormatter
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.math.BigDecimal
import java.util.UUID
import unnamed.AlertOperation
import unnamed.AlertRepository
import unnamed.AlertSaveResult
import unnamed.ComposeDescription
import unnamed.DeleteAlertCommand
import unnamed.InstrumentRepository
import unnamed.OperandType
import unnamed.ResourceSyncEvent
import unnamed.SaveIndicatorsAction
import unnamed.SetAlert2
import unnamed.SubscribeInstrument
import unnamed.UserManager
import unnamed.toIndicatorDto
import unnamed.toIndicatorOperand
import unnamed.toOperand

/**
 * The advanced alert form's effects: loads the form (a new alert for the signed-in user, or the
 * saved alert), the picked instrument, the condition's text, and saves or deletes the alert at the
 * server.
 */
class AdvAlertEditEffectHandler(
    private val context: Context,
    private val instrumentRepository: InstrumentRepository,
    private val alertRepository: AlertRepository,
    private val userManager: UserManager,
    private val decimalFormatter: DecimalFormatter,
    moshi: Moshi,
    private val indicatorsStorage: AdvAlertIndicatorsStorage,
) : ObservableTransformer<Any, ResourceSyncEvent<AdvAlertEditModel>> {

    // A saved alert keeps the server's operands as JSON text (AlertEntity.operands).
    private val operandsAdapter: JsonAdapter<List<unnamed.AdvAlertOperand>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, unnamed.AdvAlertOperand::class.java))

    /**
     * flatMap runs each effect's stream concurrently, so events from a slow load and from a later
     * effect can arrive in either order. A failed instrument load emits nothing, and
     * SaveIndicatorsAction runs saveUsed on subscription without emitting an event. Effects of any
     * other type are ignored.
     */
    override fun apply(effects: Observable<Any>): ObservableSource<ResourceSyncEvent<AdvAlertEditModel>> =
        effects.flatMap { effect ->
            when (effect) {
                is LoadAdvAlertForm -> load(effect)
                is SubscribeInstrument -> instrumentRepository.loadInstrument(effect.instrumentId).toObservable()
                    .map<ResourceSyncEvent<AdvAlertEditModel>> { OnInstrumentUpdate(it) }
                    .onErrorResumeNext(Observable.empty())
                is ComposeDescription -> Observable.just(OnDescriptionUpdate(describe(effect), null))
                is SetAlert2 -> save(effect.model)
                is SaveIndicatorsAction -> Observable.fromCallable { saveUsed(effect.operands) }
                    .flatMap { Observable.empty<ResourceSyncEvent<AdvAlertEditModel>>() }
                is DeleteAlertCommand -> alertRepository.deleteAlerts(emptyList(), listOf(effect.alertId)).toObservable()
                    .map<ResourceSyncEvent<AdvAlertEditModel>> { OnDeleteAlertResult(it) }
                else -> Observable.empty()
            }
        }

    /** The signed-in user, as the form's plan, limit and expirations come from it. */
    private fun user(): Observable<UserModel> = userManager.userResource.success().filter { it != null }.map { it!! }.take(1)

    /**
     * Base form shared by new and saved alerts: description, color and note are null, and the
     * indicator lists are empty until callers fill them with copy. nextLimit is the advanced-alert
     * limit of the lowest plan above the user's tier. With plans at levels 0 to 3 and a tier at
     * level 1, it is the level 2 limit. At the top tier no plan qualifies, so the user's own limit
     * is used.
     */
    private fun UserModel.form(effect: LoadAdvAlertForm, instrumentId: InstrumentId?, operands: List<AdvAlertOperand>) =
        AdvAlertEditModel(
            instrumentId = instrumentId,
            hasClipboardValue = false,
            description = null,
            descriptionError = null,
            color = null,
            note = null,
            timeframe = Timeframe.DEFAULT,
            operands = operands,
            indicatorDescriptions = emptyList(),
            usedIndicators = emptyList(),
            trendline = null,
            expiration = alertExpiration,
            expirations = limitsByPlan.map { (plan, limits) -> AlertExpiration(limits.alertExpiration, plan) },
            userPlan = tier,
            limit = planLimits.advancedAlerts,
            nextLimit = limitsByPlan.filterKeys { it.level > tier.level }.minByOrNull { it.key.level }?.value?.advancedAlerts
                ?: planLimits.advancedAlerts,
            screen = effect.screen,
        )

    /** The indicators the form offers; without them the form offers price, constant and trendline. */
    private fun descriptions(): Observable<List<IndicatorDescription>> =
        alertRepository.loadIndicatorDescriptions().onErrorReturnItem(emptyList()).toObservable()

    /** The indicators of the user's saved alerts that the server still describes. */
    private fun used(descriptions: List<IndicatorDescription>) =
        indicatorsStorage.loadUsedIndicators().mapNotNull { it.toIndicatorOperand(descriptions) }

    /** A saved alert's indicators come first among the used ones, each once. */
    private fun saveUsed(operands: List<Any>) {
        // Only indicator operands are recorded; price, constant and trendline operands are
        // dropped.
        val saved = operands.filterIsInstance<AdvAlertOperand.Indicator>().map { it.toIndicatorDto() }
        // The new indicators go first, and distinct keeps first occurrences, so a reused indicator
        // moves to the front without being duplicated: saved [A] with stored [B, A] gives [A, B].
        indicatorsStorage.saveUsedIndicators((saved + indicatorsStorage.loadUsedIndicators()).distinct())
    }

    private fun load(effect: LoadAdvAlertForm): Observable<ResourceSyncEvent<AdvAlertEditModel>> {
        // A new alert: the price against the chart's trendline it opened on, if any, else an operand to pick.
        val trendline = effect.trendline?.toTrendline()
        // Without an alert id the form is for a new alert with two operands: the price, then
        // either the trendline or None.
        val alertId = effect.alertId
            ?: return user().flatMap { user ->
                descriptions().map {
                    // The trendline is kept on the model as a field as well as among the operands.
                    OnModelChanged(
                        user.form(effect, effect.instrumentId, listOf(AdvAlertOperand.Price, trendline ?: AdvAlertOperand.None))
                            .copy(trendline = trendline, indicatorDescriptions = it, usedIndicators = used(it))
                    )
                }
            }
        // For a saved alert the stream waits until observeAlerts lists an alert with this id, then
        // completes after the first match. If that alert never appears, no event is emitted.
        // Malformed operands JSON makes Moshi's fromJson throw, which errors this stream.
        return user().flatMap { user -> descriptions().map { user to it } }.flatMap { (user, descriptions) ->
            alertRepository.observeAlerts().toObservable()
                .map { alerts -> alerts.filter { it.id == alertId } }
                .filter { it.isNotEmpty() }
                .take(1)
                .map<ResourceSyncEvent<AdvAlertEditModel>> { (alert) ->
                    val dtos = alert.operands?.let { operandsAdapter.fromJson(it) }.orEmpty()
                    // The same isPrice flag is passed to toOperand for every operand of the alert.
                    val isPrice = dtos.any { it is com.zalveria.android.feature.alert.data.entity.AdvAlertOperandPriceDto }
                    // A DTO that toOperand cannot convert becomes None, so the form keeps one
                    // operand per stored DTO.
                    val operands = dtos.map { it.toOperand(descriptions, isPrice) ?: AdvAlertOperand.None }
                    // Saved values replace form()'s defaults. A missing timeframe falls back to
                    // Timeframe.DEFAULT and a missing operation to Crossing, while trendline stays
                    // null.
                    OnModelChanged(
                        user.form(effect, InstrumentId(alert.exchangeId, alert.symbolId), operands).copy(
                            id = alert.id,
                            color = alert.color,
                            note = alert.note,
                            timeframe = alert.timeframe ?: Timeframe.DEFAULT,
                            operation = alert.operation ?: AlertOperation.Crossing,
                            isPersistent = alert.continuous,
                            indicatorDescriptions = descriptions,
                            usedIndicators = used(descriptions),
                        )
                    )
                }
        }
    }

    /**
     * Missing caps fall back to LineCap.DEFAULT. The line color comes from the first line style,
     * else Color.DEFAULT. Building the BigDecimal from the value's text keeps its printed digits:
     * for a Double 0.1 this gives exactly 0.1, whereas BigDecimal(Double) would give the full
     * binary expansion.
     */
    private fun ShapeData.toTrendline() = AdvAlertOperand.Trendline(
        id = id,
        coordinates = coordinates.mapTo(ArrayList()) { AdvAlertOperand.Trendline.Coordinate(it.timestamp, BigDecimal(it.value.toString())) },
        endCap = endCap ?: LineCap.DEFAULT,
        startCap = startCap ?: LineCap.DEFAULT,
        lineColor = lineStyles.firstOrNull()?.color ?: Color.DEFAULT,
    )

    /** The condition as the form shows it: "operand crossing operand". */
    private fun describe(effect: ComposeDescription): CharSequence =
        effect.operands.joinToString(" " + context.getString(R.string.adv_alert_operation_crossing) + " ") { operand ->
            when (operand) {
                is AdvAlertOperand.Constant -> operand.value
                    ?.let { value -> effect.pxPrecision?.let { decimalFormatter.format(value, it) } ?: value.toPlainString() }
                    ?: "\u2014"
                is AdvAlertOperand.Indicator -> operand.shortName.uppercase()
                is AdvAlertOperand.Trendline -> context.getString(OperandType.Trendline.titleRes)
                // Price is matched by equality, not by type. A Constant is formatted to
                // pxPrecision when one is given, and otherwise with toPlainString, which avoids
                // exponents (1E+3 shows as 1000). A Constant without a value, and any other
                // operand such as None, shows as an em dash.
                AdvAlertOperand.Price -> context.getString(OperandType.Price.titleRes)
                else -> "\u2014"
            }
        }

    /** A saved alert is updated, a new one created. */
    private fun save(model: AdvAlertEditModel): Observable<ResourceSyncEvent<AdvAlertEditModel>> {
        // Without an instrument nothing is saved and no result event is emitted.
        val instrumentId = model.instrumentId ?: return Observable.empty()
        // The id alone decides between updating and creating.
        val id = model.id
        val saved = if (id != null) {
            // Both branches pass AlertStatus.Enabled, whatever the alert's earlier status was.
            alertRepository.updateAdvAlert(
                id, instrumentId, model.note, model.color, model.isPersistent, model.timeframe, model.operands,
                model.operation, AlertStatus.Enabled, model.screen,
            ).map { it.mapData { AlertSaveResult.Updated } }
        } else {
            // Each call draws a fresh random UUID, so running the effect twice creates two alerts.
            alertRepository.createAdvAlert(
                UUID.randomUUID(), instrumentId, model.note, model.color, model.isPersistent, model.timeframe, model.operands,
                model.operation, AlertStatus.Enabled, model.screen,
            ).map { it.mapData { AlertSaveResult.Registered } }
        }
        // mapData turns the repository's data into Updated or Registered, and that result is
        // passed on in OnSetAlertResult.
        return saved.toObservable().map { OnSetAlertResult(it) }
    }
}
