/*
 * Switches the selected component of the indicator operand at index to the one whose id matches
 * componentId. A non-success resource, a non-indicator operand or an unknown componentId leaves
 * the model unchanged with no effects. Otherwise validationError is cleared and a
 * ComposeDescription effect is built from the updated operands.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import unnamed.ComposeDescription
import unnamed.ResourceSyncEvent

class OnIndicatorComponentSelected(
    val index: Int,
    private val componentId: String,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): Next<Resource<AdvAlertEditModel>, Any?> {
        val settings = current.takeIfSuccess() ?: return Next.noChange()
        val operands = settings.operands
        val indicator = operands[index] as? AdvAlertOperand.Indicator ?: return Next.noChange()
        val component = indicator.components.find { it.id == componentId } ?: return Next.noChange()
        val updatedOperands = operands.toMutableList()
        updatedOperands[index] = indicator.copy(selectedComponent = component)
        val updatedSettings = settings.copy(operands = updatedOperands, validationError = null)
        return Next.next(Success(updatedSettings), setOf(ComposeDescription(updatedOperands, settings.pxPrecision)))
    }
}
