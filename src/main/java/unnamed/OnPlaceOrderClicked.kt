/*
 * Handles a place-order click on a loaded form: it validates all fields, then shows errors, opens
 * order confirmation, or locks the form and emits a PlaceOrder effect. Other states are left
 * unchanged.
 */
package unnamed

import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.takeIfSuccess

/** Нажата кнопка размещения ордера. */
internal data class OnPlaceOrderClicked(val orderSide: OrderSide) : FormUpdateEvent() {
    override fun update(current: Resource<OrderFormState>) = current.takeIfSuccess()?.let { data ->
        var hasErrors = false
        // Each field is revalidated and marked touched; hasErrors turns true on any error, and the
        // mapping still visits every field.
        val newForm = data.form.mapFormFieldsDeep { field ->
            val newField = field.selected.validateSelf(ValidationTiming.OnTouchedAndChange, orderSide).copy(touched = true)
            if (newField.error != null) hasErrors = true
            field.copy(selected = newField)
        }.let {
            // The validated form is kept only when there are errors; otherwise the touched flags
            // are dropped and data.form is used below.
            when {
                hasErrors -> it
                else -> null
            }
        }

        when {
            newForm != null -> qm6.next(Success(data.copy(form = newForm)))

            data.orderConfirmationRequired -> qm6.next(Success(data.copy(askForOrderConfirmation = orderSide, showOrderConfirmation = true)))

            else -> {
                // The disabled fields and the Loading placeOrderRequest go out together with the
                // PlaceOrder effect, which carries this same form.
                val newForm = data.form.mapFormFieldsDeep { field -> field.copy(enabled = false) }

                data.copy(form = newForm, placeOrderRequest = Loading())
                    .let { data ->
                        qm6.next(Success(data), setOf(OrderRelatedEffect.PlaceOrder(data.xid, data.screen, newForm, orderSide)))
                    }
            }
        }
    } ?: qm6.noChange()
}
