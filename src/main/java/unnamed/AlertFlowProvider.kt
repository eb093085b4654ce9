package unnamed

import com.zalveria.android.feature.alert.data.entity.AlertDto
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.AlertConditionType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.mapData
import com.zalveria.android.model.success
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.model.entities.toDto
import io.reactivex.Observable
import java.util.Date
import java.util.UUID

/**
 * The alert form's effect handler (AlertEditLoopFactory): loads a new or an existing alert into
 * the form, the picked instrument, and saves or deletes the alert at the server.
 */
class AlertFlowProvider(val instrumentRepository: InstrumentRepository, val alertRepository: AlertRepository, val userManager: UserManager) {
    /**
     * Maps the successful user stream through the alert mapping, then drops consecutive emissions
     * that the comparer treats as equal.
     */
    fun buildFlow(): Observable<UserModel> {
        val source = userManager.userResource.success()
        // AlertLambdas case 3 / ComparerLambdas case 14 (declared nowhere): the signed-in user, each change once
        val mapped = source.filter { it != null }.map { it!! }
        return mapped.distinctUntilChanged()
    }

    /** The signed-in user, as the form's plan, limit and expirations come from it. */
    private fun user(): Observable<UserModel> = buildFlow().take(1)

    /** A form for the user: the plan's expiration and each plan's, the alert limit and the next plan's. */
    private fun UserModel.form(screen: Analytics.Screen): AlertEditModel {
        val limit = planLimits.priceAlerts
        return AlertEditModel(
            currentPrice = null,
            precision = null,
            alertPercent = null,
            forceValueChange = false,
            forceSetPriceToValue = false,
            expiration = alertExpiration,
            expirations = limitsByPlan.map { (plan, limits) -> AlertExpiration(limits.alertExpiration, plan) },
            userPlan = tier,
            limit = limit,
            nextLimit = limitsByPlan.filterKeys { it.level > tier.level }.minByOrNull { it.key.level }?.value?.priceAlerts ?: limit,
            screen = screen,
        )
    }

    /** A new alert of the instrument (if any) at the price (if any). */
    fun create(effects: Observable<NewAlert>): Observable<AlertEditEvent> = effects.switchMap { effect ->
        user().map<AlertEditEvent> { user ->
            OnModelChanged(user.form(effect.screen).copy(instrumentId = effect.instrumentId, alertValue = effect.price))
        }
    }

    /** The user's alert [GetAlert.alertId], at the new value when one is given. */
    fun get(effects: Observable<GetAlert>): Observable<AlertEditEvent> = effects.switchMap { effect ->
        user().flatMap { user ->
            alertRepository.observeAlerts().toObservable()
                .map { alerts -> alerts.filter { it.id == effect.alertId } }
                .filter { it.isNotEmpty() }
                .take(1)
                .map<AlertEditEvent> { (alert) ->
                    OnModelChanged(
                        user.form(effect.screen).copy(
                            id = alert.id,
                            instrumentId = com.zalveria.android.model.entities.InstrumentId(alert.exchangeId, alert.symbolId),
                            alertValue = effect.newValue ?: alert.conditionValue,
                            note = alert.note,
                            color = alert.color,
                            isPersistent = alert.continuous,
                            created = alert.created,
                        )
                    )
                }
        }
    }

    /** The picked instrument's snapshot. */
    fun getTarget(effects: Observable<AlertEditTarget>): Observable<AlertEditEvent> = effects.switchMap { effect ->
        instrumentRepository.loadInstrument(effect.instrumentId).toObservable()
            .map<AlertEditEvent> { AlertTargetLoaded(it) }
            .onErrorResumeNext(Observable.empty())
    }

    /**
     * Saves the form: a loaded alert is updated, a new one registered; the alert expires after the
     * chosen expiration (never when it has none).
     */
    fun set(effects: Observable<SetAlert>): Observable<AlertEditEvent> = effects.concatMap { effect ->
        val model = effect.model
        val instrumentId = model.instrumentId!!
        val expiration = model.expiration?.duration?.takeIf { !it.isZero }
            ?.let { Date((model.created ?: Date()).time + it.toMillis()) }
        val saved = if (model.id != null && model.created != null) {
            alertRepository.updatePriceAlert(
                AlertDto(
                    alertId = model.id,
                    status = AlertStatus.Enabled,
                    instrumentId = instrumentId.toDto(),
                    note = model.note,
                    color = model.color,
                    created = model.created,
                    expiration = expiration,
                    conditionType = AlertConditionType.Price,
                    conditionValue = model.alertValue,
                    continuous = model.isPersistent,
                )
            ).map { it.mapData { AlertSaveResult.Updated } }
        } else {
            alertRepository.createPriceAlert(
                model.id ?: UUID.randomUUID(), instrumentId, model.alertValue!!, model.note, model.color,
                model.isPersistent, AlertStatus.Enabled, model.screen, expiration,
            ).map { it.mapData { AlertSaveResult.Registered } }
        }
        saved.toObservable().map<AlertEditEvent> { OnSetAlertResult(it) }
    }

    /** Deletes the alert. */
    fun remove(effects: Observable<RemoveAlert>): Observable<AlertEditEvent> = effects.concatMap { effect ->
        alertRepository.deleteAlerts(listOf(effect.alertId), emptyList()).toObservable()
            .map<AlertEditEvent> { OnDeleteAlertResult(it as Resource<*>) }
    }
}
