/*
 * Maps an upstream value into an AdvAlertEditModel2, with kind fixed by the constructor that built
 * the instance. Kind 1 takes a stored AdvAlertModel and copies its fields, the user's preferences
 * and the source and target lists directly into an AdvAlertEditModel. Kind 0 takes a timeframe
 * paired with a Success response and has the formatter build the model instead. Both paths need
 * every captured field, so a null one fails with NullPointerException when invoke runs, not when
 * the instance is constructed.
 */
package unnamed

import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModel
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModel2
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.extensions.hasTextValue
import kotlin.jvm.functions.Function1

class AdvAlertMapper2 : Function1<Any, Any> {

    val kind: Int
    val user: UserModel?
    val sourceList: List<*>?
    val targetList: List<*>?
    val alertState: AdvAlertArgs?
    val alertFormatter: AdvAlertEditor?

    constructor(state: AdvAlertArgs?, formatter: AdvAlertEditor?, user: UserModel?, sources: List<*>?, targets: List<*>?) {
        kind = 1
        alertState = state
        alertFormatter = formatter
        this.user = user
        sourceList = sources
        targetList = targets
    }
    /**
     * Takes the same values as the constructor above but in a different order, and that order
     * alone selects kind 0.
     */
    constructor(user: UserModel?, sources: List<*>?, targets: List<*>?, state: AdvAlertArgs?, formatter: AdvAlertEditor?) {
        kind = 0
        this.user = user
        sourceList = sources
        targetList = targets
        alertState = state
        alertFormatter = formatter
    }
    override fun invoke(p1: Any): Any {
        return when(kind){
            1-> {
                val model = p1 as AdvAlertModel
                val operands = model.operands
                // Only the first Trendline operand is kept, and if there is none the trendline is
                // null.
                val operand = operands.find {
                    when (it) {
                        is AdvAlertOperand.Trendline -> {
                            true
                        }

                        else -> false
                    }
                }
                val trendline = operand as? AdvAlertOperand.Trendline
                val state = alertState!!
                val alertId = state.alertId
                val instrumentId = state.instrumentId
                val precision = model.precision
                val formatter = alertFormatter!!
                // The condition text and the validity flag both come from the same operand list,
                // so they describe the same conditions as the stored model.
                val conditionText = formatter.formatCondition(operands, precision)
                val isParamsValid = AdvAlertEditor.isValid(operands)
                val u = user!!
                val alertExpiration = u.alertExpiration
                val alertMethods = u.alertMethods
                val timeZone = u.timeZone
                val primaryStyleValue = u.primaryStyle.value
                val secondaryStyleValue = u.secondaryStyle.value
                val screen = state.screen
                val sources = sourceList!!
                val targets = targetList!!
                // canPaste reflects whether the formatter's clipboard holds text at the moment of
                // mapping, not at some later time.
                val editModel = AdvAlertEditModel(
                    alertId = alertId,
                    instrumentId = instrumentId,
                    canPaste = formatter.clipboard.hasTextValue(),
                    conditionText = conditionText,
                    isParamsValid = isParamsValid,
                    color = model.color,
                    note = model.note,
                    timeframe = model.timeframe,
                    operands = model.operands,
                    trigger = model.trigger,
                    sourceList = sources,
                    targetList = targets,
                    trendline = trendline,
                    expiration = alertExpiration,
                    alertMethods = alertMethods,
                    timeZone = timeZone,
                    primaryStyleValue = primaryStyleValue,
                    secondaryStyleValue = secondaryStyleValue,
                    screen = screen,
                    enabled = model.enabled,
                )
                AdvAlertEditModel2(editModel)
            }
            else -> {
                // Expects a Pair of a nullable timeframe and a Success. A null timeframe fails the
                // assertion below, and the response data must be InstrumentDetails to supply the
                // precision.
                val (timeframe, response) = p1 as Pair<Timeframe?, Success<*>>
                val u = user!!
                val sources = sourceList!!
                val targets = targetList!!
                val frame = timeframe!!
                val state = alertState!!
                // The formatter builds the model from the user, the lists, the timeframe and the
                // instrument's precision, because this path has no stored alert to copy from.
                val editModel = alertFormatter!!.buildEditModel(
                    u,
                    sources,
                    targets,
                    frame,
                    state.instrumentId,
                    (response.data as InstrumentDetails).precision,
                    state.screen,
                    null,
                )
                AdvAlertEditModel2(editModel)
            }
        }

    }
}
