package com.zalveria.android.feature.alert.advanced.domain.model

import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.extensions.percentChange
import java.math.BigDecimal
import unnamed.ComposeDescription
import unnamed.InputSource
import unnamed.ResourceSyncEvent
import unnamed.UpdateResult2

class ConstantOperandUpdate(
    val index: Int,
    val eventSource: InputSource?,
    val percent: BigDecimal?
) : ResourceSyncEvent() {

    /**
     * No change when the resource is not a success or the operand at index is not a Constant. An
     * index outside operands throws rather than being ignored.
     */
    override fun update(current: Resource): UpdateResult2 {
        val model = (current.takeIfSuccess() as AdvAlertEditModel?) ?: return UpdateResult2.noChange()
        val operand = model.operands[index] as? AdvAlertOperand.Constant ?: return UpdateResult2.noChange()
        val newOperands = model.operands.toMutableList()
        // For a price constant the entered number goes into value and its percentChange against
        // the current price goes into percent; if the model has no price, percent ends up null.
        if (operand.isPrice) {
            val newValue = model.price?.percentChange(percent)
            newOperands[index] = operand.copy(
                value = percent,
                percent = newValue,
                eventSource = eventSource
            )
        } else {
            newOperands[index] = operand.copy(
                value = percent,
                percent = null,
                eventSource = eventSource
            )
        }
        return UpdateResult2.next(
            Success(
                model.copy(operands = newOperands)
            ),
            setOf(ComposeDescription(newOperands, model.pxPrecision))
        )
    }
}
