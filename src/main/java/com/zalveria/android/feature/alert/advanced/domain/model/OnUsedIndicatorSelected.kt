/*
 * Puts a previously used indicator, picked by indicatorIndex, into the operand slot at
 * operandIndex and requests a new description for the resulting operands.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import unnamed.ComposeDescription
import unnamed.ResourceSyncEvent
import unnamed.SyncChange

internal data class OnUsedIndicatorSelected(
    val indicatorIndex: Int,
    val operandIndex: Int,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): SyncChange {
        val model = current.takeIfSuccess<AdvAlertEditModel>()
            ?: return SyncChange.noChange()

        // An indicatorIndex outside usedIndicators yields no change, but operandIndex must be
        // within operands or the assignment throws.
        val newIndicator = model.usedIndicators
            .getOrNull(indicatorIndex)
            ?: return SyncChange.noChange()

        val newOperands = model.operands.toMutableList()
        newOperands[operandIndex] = newIndicator

        // Unlike an operand change, constants keep their price mode and validationError is left as
        // it was.
        return SyncChange.next(
            Success(
                data = model.copy(
                    operands = newOperands,
                ),
            ),
            setOf(
                ComposeDescription(
                    operands = newOperands,
                    pxPrecision = model.pxPrecision,
                ),
            ),
        )
    }

}
