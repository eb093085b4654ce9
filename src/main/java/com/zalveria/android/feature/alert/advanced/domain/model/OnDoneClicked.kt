/*
 * Validates the edited alert before saving and either records the first problem in validationError
 * or starts the save. The checks run in a fixed order: a missing symbolTitle first, then operands
 * from index 0 upward, stopping at the first failure. Results that carry an error emit no effects.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.spotify.mobius.Next
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import unnamed.EmptyConstant
import unnamed.EmptyIndicator
import unnamed.EmptyOperand
import unnamed.NoInstrument
import unnamed.ResourceSyncEvent
import unnamed.SetAlert2

data object OnDoneClicked : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): Next<Resource<AdvAlertEditModel>, Any?> {
        val settings = current.takeIfSuccess() ?: return Next.noChange()
        if (settings.symbolTitle == null) {
            return Next.next(Success(settings.copy(validationError = NoInstrument)))
        }

        // Example: operands [Price, Constant(value = null), None] yield EmptyConstant(1), because
        // the loop returns before it reaches index 2.
        settings.operands.forEachIndexed { index, operand ->
            when (operand) {
                AdvAlertOperand.None -> {
                    return Next.next(Success(settings.copy(validationError = EmptyOperand(index))))
                }
                is AdvAlertOperand.Constant -> if (operand.value == null) {
                    return Next.next(Success(settings.copy(validationError = EmptyConstant(index))))
                }
                is AdvAlertOperand.Indicator -> operand.params.forEach { parameter ->
                    if (parameter.value == null) {
                        return Next.next(Success(settings.copy(validationError = EmptyIndicator(index, parameter.id))))
                    }
                }
                AdvAlertOperand.Price -> Unit
                is AdvAlertOperand.Trendline -> Unit
            }
        }

        // Only a fully valid model gets here; SetAlert2 receives the settings as they were before
        // alertSetStatus became Loading.
        val inProgressSettings = settings.copy(alertSetStatus = Loading<Unit>())
        return Next.next(Success(inProgressSettings), setOf(SetAlert2(settings)))
    }
}
