package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.takeIfSuccess
import java.math.BigDecimal
import java.math.RoundingMode

/*
 * The alert form's actions (AlertEditFragment hands them to the edit loop through the view
 * model's stateSubject): each works out the next model and effects from the loaded one; with no
 * loaded model nothing changes.
 */

private fun Resource<Any?>.alertModel(): AlertEditModel? = takeIfSuccess() as AlertEditModel?

private fun next(model: AlertEditModel, vararg effects: AlertEvent): Next<Any?, Any?> =
    Next.next(Success(model), effects.toSet())

/** The alert's colour, or none. */
data class AChangeColor(val color: Color?) : ModelResourceEventBase() {
    override fun update(current: Resource<Any?>): Next<Any?, Any?> =
        current.alertModel()?.let { next(it.copy(color = color)) } ?: Next.noChange()
}

/** Whether the alert stays on after it fires. */
data class APersistentState(val persistent: Boolean) : ModelResourceEventBase() {
    override fun update(current: Resource<Any?>): Next<Any?, Any?> =
        current.alertModel()?.let { next(it.copy(isPersistent = persistent)) } ?: Next.noChange()
}

/** The value [percents] percent above the current price (below when negative), from the last step. */
private fun AlertEditModel.stepPercents(percents: Int): Next<Any?, Any?> {
    val price = currentPrice ?: return Next.noChange()
    val percent = (alertPercent ?: BigDecimal.ZERO) + BigDecimal(percents)
    val value = (price * (BigDecimal(100) + percent)).divide(BigDecimal(100))
    return next(
        copy(
            alertValue = precision?.let { value.setScale(it, RoundingMode.HALF_UP) } ?: value.stripTrailingZeros(),
            alertPercent = percent,
            forceValueChange = true,
        )
    )
}

data class AIncreasePercents(val percents: Int) : ModelResourceEventBase() {
    override fun update(current: Resource<Any?>): Next<Any?, Any?> =
        current.alertModel()?.stepPercents(percents) ?: Next.noChange()
}

data class ADecreasePercents(val percents: Int) : ModelResourceEventBase() {
    override fun update(current: Resource<Any?>): Next<Any?, Any?> =
        current.alertModel()?.stepPercents(-percents) ?: Next.noChange()
}

/** The value set to the current price. */
object OnActualPriceCLicked : ModelResourceEventBase() {
    override fun update(current: Resource<Any?>): Next<Any?, Any?> {
        val model = current.alertModel() ?: return Next.noChange()
        val price = model.currentPrice ?: return Next.noChange()
        return next(model.copy(alertValue = price, alertPercent = BigDecimal.ZERO, forceValueChange = true))
    }
}

/** Deletes the edited alert; a new alert has nothing to delete. */
object AResetLoading : ModelResourceEventBase() {
    override fun update(current: Resource<Any?>): Next<Any?, Any?> {
        val model = current.alertModel() ?: return Next.noChange()
        val id = model.id ?: return Next.noChange()
        return next(model.copy(alertDeletionStatus = Loading<Unit>()), RemoveAlert(id))
    }
}

/** Another instrument picked for the alert: its snapshot is loaded into the form. */
data class AnInstrumentSelected(val instrumentId: InstrumentId) : ModelResourceEventBase() {
    override fun update(current: Resource<Any?>): Next<Any?, Any?> = Next.dispatch(setOf(AlertEditTarget(instrumentId)))
}

/** The picked instrument's snapshot: its names, price and precision fill the form. */
data class AlertTargetLoaded(val snapshot: InstrumentSnapshotModel) : ModelResourceEventBase() {
    override fun update(current: Resource<Any?>): Next<Any?, Any?> {
        val model = current.alertModel() ?: return Next.noChange()
        val price = snapshot.currentPrice
        val value = model.alertValue
        return next(
            model.copy(
                instrumentId = snapshot.id,
                exchangeName = snapshot.exchangeName,
                symbolTitle = snapshot.symbolTitle,
                symbolSubtitle = snapshot.symbolSubtitle,
                alertCurrency = snapshot.secondCur,
                currentPrice = price,
                precision = snapshot.pxPrecision,
                alertPercent = if (value != null && price != null && price.signum() != 0) {
                    ((value - price) * BigDecimal(100)).divide(price, 2, RoundingMode.HALF_UP)
                } else {
                    null
                },
            )
        )
    }
}
