/*
 * Reduces a debounced edit of one order-form field into a new order-constructor state, leaving the
 * state unchanged when the model is missing or the event is stale. Input fields first get their
 * amount and percent recomputed. A numeric leverage field then has its errors cleared, server
 * errors are flushed across the form, prices are dropped, and a loading state is emitted with a
 * leverage request. Any other field goes through reduceUpdateDefaulted with prices cleared.
 */
package unnamed

import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import java.math.BigDecimal

/**
 * Input update of a form field, applied after debounce; events older than the form version are ignored
 */

public data class OnInputDebounced(
    val field: OrderFormDecimal,
    val version: Int,
) : FormUpdateEvent() {
    override fun update(current: Resource<OrderConstructorModel?>): EventReduceResult<Resource<OrderConstructorModel>, UserServerRequest> = current.data?.let { data ->
        val instrumentId = data.instrumentId
        val form: OrderForm = data.form
        // Example: a form at version 3 with an event at version 2 is dropped, while an event at
        // version 3 or newer goes on.
        when {
            // user has submitted another event after that
            form.version > version -> EventReduceResult.noChange()

            else -> {
                // recompute amount and percent of input fields
                val updatedField = if (field.isInput()) {
                    val (amount, percent) = computeAmountAndPercent(field = field,
                        amount = field.value,
                        percent = field.percent,
                        constructor = data)
                    field.copy(value = amount, percent = percent)
                } else {
                    field
                }
                when {
                    // leverage update
                    updatedField.isInput() && updatedField.id == "leverageId" && updatedField.value is BigDecimal -> data.copy(form = form
                        .setOrderField(updatedField.id, updatedField.copy(errors = emptyList()))
                        .mapFormFieldsDeep { it.tryFlushServerErrors() },
                        prices = null)
                        .let {
                            // The leverage is truncated by toInt, so a value of 2.7 is sent as 2.
                            EventReduceResult.next(Loading(it), setOf(SetLeverageRequest(accountId = data.accountId, exchange = instrumentId.exchange, symbol = instrumentId.symbol, leverage = updatedField.value
                                .toInt())))
                        }

                    else -> data.copy(prices = null)
                        .reduceUpdateDefaulted(data.pendingInput?.key(), updatedField)
                }
            }
        }
    } ?: EventReduceResult.noChange()
}
