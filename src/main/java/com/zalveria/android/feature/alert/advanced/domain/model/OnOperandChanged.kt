package com.zalveria.android.feature.alert.advanced.domain.model

import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.network.websocket.entity.dto.BooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.EnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.FloatEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.FloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IntEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IntIndicatorParameter
import unnamed.ComposeDescription
import unnamed.RequestInstrument
import unnamed.ResourceSyncEvent
import unnamed.ResourceSyncRequest
import unnamed.SelectOperand
import unnamed.SyncChange
import unnamed.UpdateResult
import unnamed.toImmutableSet

internal data class OnOperandChanged(
    val operandId: String,
    val index: Int,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    /**
     * Ignored unless the model is loaded; index must be within operands or the assignment below
     * throws.
     */
    override fun update(current: Resource<AdvAlertEditModel>): SyncChange {
        val model = current.takeIfSuccess<AdvAlertEditModel>()
            ?: return SyncChange.noChange()

        val operands = model.operands
        val requests = mutableSetOf<ResourceSyncRequest>()
        // Another operand (not the one being replaced) already acts as a price
        val isRequiredAnotherPrice = operands.withIndex()
            .any { (operandIndex, operand) ->
                operandIndex != index && when (operand) {
                    is AdvAlertOperand.Price -> true
                    is AdvAlertOperand.Indicator -> operand.isPriceOperand
                    else -> false
                }
            }

        // "Price", "Constant" and "Trendline" are fixed ids; anything else is looked up as an
        // indicator description id.
        val newOperand = when (operandId) {
            "Price" -> AdvAlertOperand.Price
            "Constant" -> AdvAlertOperand.Constant(
                value = model.price.takeIf { isRequiredAnotherPrice },
                isPrice = isRequiredAnotherPrice,
            )

            "Trendline" -> model.trendline
                ?: return SyncChange.dispatch(
                    setOf(RequestInstrument(model.instrumentId)),
                )

            else -> {
                val description = model.indicatorDescriptions
                    .find { it.id == operandId }
                    ?: return SyncChange.noChange()

                requests += SelectOperand(index)

                AdvAlertOperand.Indicator(
                    id = description.id,
                    name = description.name,
                    parameters = description.params.map {
                        when (it) {
                            is FloatIndicatorParameter -> it.toNullable()
                            is IntIndicatorParameter -> it.toNullable()
                            is BooleanIndicatorParameter -> it.toNullable()
                            is EnumIndicatorParameter -> it.toNullable()
                            is FloatEnumIndicatorParameter -> it.toNullable()
                            is IntEnumIndicatorParameter -> it.toNullable()
                        }
                    },
                    components = description.components,
                    selectedComponent = description.components.first(),
                    isPriceOperand = description.isPriceOperand,

                    backendId = description.id,
                )
            }
        }

        val operandIsPrice = newOperand is AdvAlertOperand.Price
            || (newOperand as? AdvAlertOperand.Indicator)?.isPriceOperand == true
        // Every constant operand follows this flag; a constant whose price mode flips loses its
        // text and error, since the old value belongs to the other mode.
        val isPrice = isRequiredAnotherPrice || operandIsPrice
        val newOperands = operands.map { operand ->
            when (operand) {
                is AdvAlertOperand.Constant -> {
                    operand.takeIf { it.isPrice == isPrice }
                        ?: operand.copy(
                            isPrice = isPrice,
                            valueText = null,
                            valueError = null,
                        )
                }

                else -> operand
            }
        }.toMutableList()

        // Replaced after the constants are remapped, so a new constant at index keeps the flag it
        // was built with.
        newOperands[index] = newOperand

        // The description is rebuilt from the final operand list, and the validation error is
        // cleared because the operands changed.
        requests += ComposeDescription(newOperands, model.pxPrecision)

        return UpdateResult(
            Success(
                model.copy(
                    operands = newOperands,
                    validationError = null,
                ),
            ),
            requests.toImmutableSet(),
        )
    }

}
