/*
 * Moves a constant operand by a percentage step relative to priceValue and stores both the
 * resulting value and its percent. A non-success resource or a non-constant operand at index
 * leaves the model unchanged. Both paths write operandType into eventSource and emit a
 * ComposeDescription effect built from the updated operands.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.extensions.percent
import com.zalveria.android.util.extensions.percentChange
import unnamed.ComposeDescription
import unnamed.InputSource
import unnamed.ResourceSyncEvent
import java.math.BigDecimal

class OnOperandPercentChanged(
    val index: Int,
    private val priceValue: BigDecimal,
    private val percentInc: BigDecimal,
    private val operandType: InputSource?,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): Next<Resource<AdvAlertEditModel>, Any?> {
        val settings = current.takeIfSuccess() ?: return Next.noChange()
        val pxPrecision = settings.pxPrecision
        val operands = settings.operands
        val operand = operands[index] as? AdvAlertOperand.Constant ?: return Next.noChange()
        val base = operand.percent
        // When there is no percent yet, percentInc is ignored and the operand is anchored at
        // priceValue with a zero percent.
        if (base == null) {
            val updatedOperands = operands.toMutableList()
            updatedOperands[index] = operand.copy(
                value = priceValue,
                percent = BigDecimal.ZERO,
                eventSource = operandType,
            )
            val updatedSettings = settings.copy(operands = updatedOperands)
            return Next.next(Success(updatedSettings), setOf(ComposeDescription(updatedOperands, pxPrecision)))
        }
        val newPercent = base + percentInc
        // the percent never drops below -100%
        val safePercent = newPercent.max(BigDecimalConst.MINUS_ONE_HUNDRED) + BigDecimalConst.HUNDRED
        val value = priceValue.percent(safePercent, pxPrecision, null)
        // The stored percent is recomputed from priceValue and the new value rather than copied
        // from newPercent.
        val percentChange = priceValue.percentChange(value)
        val updatedOperands = operands.toMutableList()
        updatedOperands[index] = operand.copy(
            value = value,
            percent = percentChange,
            eventSource = operandType,
        )
        val updatedSettings = settings.copy(operands = updatedOperands, validationError = null)
        return Next.next(Success(updatedSettings), setOf(ComposeDescription(updatedOperands, pxPrecision)))
    }
}
