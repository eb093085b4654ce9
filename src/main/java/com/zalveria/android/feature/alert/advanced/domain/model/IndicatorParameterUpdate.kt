/*
 * Applies an edit to one parameter of the indicator operand at index, where subclasses supply
 * paramTransform to map the matched parameter to its replacement. A null from the transform, a
 * non-success resource, a non-indicator operand or an unknown paramId all return Next.noChange
 * with no effects. Otherwise validationError is cleared and a ComposeDescription effect is built
 * from the new operands.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.network.websocket.entity.dto.NullableIndicatorParameter
import unnamed.ComposeDescription
import unnamed.ResourceSyncEvent

abstract class IndicatorParameterUpdate(
    protected val index: Int,
    protected val paramId: String,
    private val paramTransform: (NullableIndicatorParameter<*>) -> NullableIndicatorParameter<*>?,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): Next<Resource<AdvAlertEditModel>, Any?> {
        val settings = current.takeIfSuccess() ?: return Next.noChange()
        val operands = settings.operands
        // index must lie within operands; the safe cast only guards against an operand of another
        // type.
        val indicator = operands[index] as? AdvAlertOperand.Indicator ?: return Next.noChange()
        val params = indicator.params
        val param = params.find { it.id == paramId } ?: return Next.noChange()
        val resultParam = paramTransform(param) ?: return Next.noChange()
        // find stops at the first match, but map replaces every parameter that shares paramId.
        val updatedParams = params.map { if (it.id == paramId) resultParam else it }
        val updatedOperands = operands.toMutableList()
        updatedOperands[index] = indicator.copy(params = updatedParams)
        val updatedSettings = settings.copy(operands = updatedOperands, validationError = null)
        return Next.next(Success(updatedSettings), setOf(ComposeDescription(updatedOperands, settings.pxPrecision)))
    }
}
