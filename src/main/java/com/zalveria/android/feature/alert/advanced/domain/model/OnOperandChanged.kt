/*
 * Replaces the operand at index with one built from operandId, which is "Price", "Constant",
 * "Trendline" or an indicator type. Before the swap, constants are brought into line with whether
 * the condition now involves a price. The model is stored with validationError cleared, along with
 * a ComposeDescription request. An unloaded model, a missing trendline or an unknown indicator
 * type leaves the state unchanged.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import unnamed.ComposeDescription
import unnamed.ResourceSyncEvent
import unnamed.SyncChange
import unnamed.toImmutableSet

internal data class OnOperandChanged(
    val operandId: String,
    val index: Int,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): SyncChange {
        val model = current.takeIfSuccess<AdvAlertEditModel>()
            ?: return SyncChange.noChange()

        val operands = model.operands
        val requests = mutableSetOf<Any>()
        // Another operand (not the one being replaced) already acts as a price
        val isRequiredAnotherPrice = operands.withIndex()
            .any { (operandIndex, operand) ->
                operandIndex != index && when (operand) {
                    is AdvAlertOperand.Price -> true
                    is AdvAlertOperand.Indicator -> operand.isPriceOperand
                    else -> false
                }
            }

        // A new Constant starts from the model price only when another operand is a price;
        // otherwise it starts empty and non-price.
        val newOperand = when (operandId) {
            "Price" -> AdvAlertOperand.Price
            "Constant" -> AdvAlertOperand.Constant(
                value = model.price.takeIf { isRequiredAnotherPrice },
                isPrice = isRequiredAnotherPrice,
                percent = null,
                eventSource = null,
            )

            // Only a form opened on a chart's trendline has one to pick.
            "Trendline" -> model.trendline
                ?: return SyncChange.noChange()

            else -> {
                val description = model.indicatorDescriptions
                    .find { it.type == operandId }
                    ?: return SyncChange.noChange()

                // The description must list at least one component, since first() throws on an
                // empty list; the indicator type also serves as the short name.
                AdvAlertOperand.Indicator(
                    indicatorType = description.type,
                    name = description.name,
                    params = description.params,
                    components = description.components,
                    selectedComponent = description.components.first(),
                    isPriceOperand = description.isPriceIndicator,
                    shortName = description.type,
                )
            }
        }

        val operandIsPrice = newOperand is AdvAlertOperand.Price
            || (newOperand as? AdvAlertOperand.Indicator)?.isPriceOperand == true
        val isPrice = isRequiredAnotherPrice || operandIsPrice
        // Example: operands are [Price, Constant(isPrice=true, value=10)], index is 0 and
        // operandId is "Constant". No other price exists and isPrice is false, so the constant at
        // 1 is reset to isPrice=false with value and percent null.
        val newOperands = operands.map { operand ->
            when (operand) {
                is AdvAlertOperand.Constant -> {
                    operand.takeIf { it.isPrice == isPrice }
                        ?: operand.copy(
                            isPrice = isPrice,
                            value = null,
                            percent = null,
                        )
                }

                else -> operand
            }
        }.toMutableList()

        // index must lie within operands or the assignment throws; it overwrites whatever the
        // mapping produced at that slot.
        newOperands[index] = newOperand

        requests += ComposeDescription(newOperands, model.pxPrecision)

        return Next.next(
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
