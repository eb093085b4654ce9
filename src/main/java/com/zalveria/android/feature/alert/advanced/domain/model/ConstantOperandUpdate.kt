/*
 * Puts a new value into one constant operand of the edit model and asks for the alert description
 * to be recomposed. Nothing changes unless takeIfSuccess yields a model and the operand at
 * operandId is a Constant. The side-effect set holds a ComposeDescription built from the updated
 * operand list and the model's pxPrecision. The source is stored on the operand as its
 * eventSource.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.extensions.percentChange
import java.math.BigDecimal
import unnamed.ComposeDescription
import unnamed.InputSource
import unnamed.ResourceSyncEvent
import unnamed.SyncChange

class ConstantOperandUpdate(
    val operandId: Int,
    val value: BigDecimal?,
    val source: InputSource?
) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): SyncChange {
        val model = current.takeIfSuccess() ?: return SyncChange.noChange()
        val operand = model.operands[operandId] as? AdvAlertOperand.Constant ?: return SyncChange.noChange()
        val newOperands = model.operands.toMutableList()
        // Price constants recompute percent from the model price and the new value. The safe call
        // leaves percent null when the model has no price. Other constants always clear percent.
        if (operand.isPrice) {
            val newValue = model.price?.percentChange(value)
            newOperands[operandId] = operand.copy(
                value = value,
                percent = newValue,
                eventSource = source
            )
        } else {
            newOperands[operandId] = operand.copy(
                value = value,
                percent = null,
                eventSource = source
            )
        }
        return SyncChange.next(
            Success(
                model.copy(operands = newOperands)
            ),
            setOf(ComposeDescription(newOperands, model.pxPrecision))
        )
    }
}
