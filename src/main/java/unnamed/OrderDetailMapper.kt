/*
 * Maps a resource holding the order constructor model to one holding the order form state, and on
 * the way copies xid, form and isFormChanged onto the view model. mapData applies the lambda to
 * the model. The form's dropdown field and two decimal fields are looked up by key, their values
 * are formatted, and each value is paired with its wallet balance.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import com.zalveria.android.util.extensions.isNullOrZero

private class OrderDetailMapper(
    private val this_: OrderConstructorV3ViewModel,
) : (Resource<List<FormFieldItem<*>>, OrderConstructorModel>) -> Resource<List<FormFieldItem<*>>, OrderFormState> {
    override fun invoke(
        resource: Resource<List<FormFieldItem<*>>, OrderConstructorModel>,
    ): Resource<List<FormFieldItem<*>>, OrderFormState> {
        return resource.mapData { model ->
            val xid = model.xid
            val walletId = model.walletId
            val balances = model.balances
            // These writes to the view model happen on every mapping, before the state object is
            // built.
            this_.xid = xid
            val form = model.form.also { this_.form = it }
            this_.isFormChanged = model.isFormChanged

            // Any of the three keys may be missing, which gives a null field. The value and unit
            // then become null, and the below-minimum flag becomes false.
            val formSide = form.dropDownField("formType")
            val returnFormAmount = form.decimalField("amount")
            val returnTotal = form.decimalField("totalId")

            val formAmount = returnFormAmount?.value
            val unit = returnFormAmount?.unit
            val total = returnTotal?.value
            val totalUnit = returnTotal?.unit

            // A dash is used when there is no value or when the formatter returns null.
            val formAmountStr = if (formAmount != null) {
                this_.numberFormatter.formatDecimal(amount = formAmount) ?: "—"
            } else {
                "—"
            }

            val totalStr = if (total != null) {
                this_.numberFormatter.formatDecimal(amount = total) ?: "—"
            } else {
                "—"
            }

            // True if at least one field in the form reports errors; an empty form gives false.
            val hasErrors = form.any { formField -> formField.hasErrors }

            // Balances are read from walletBalances by wallet id and then by unit, and a null or
            // zero balance becomes null. The selected type is the label of the option whose value
            // equals selectedValue, or null when no option matches.
            OrderFormState(
                orderConstructorModel = model,
                walletAddress = walletId,
                exchange = model.instrumentId.exchange,
                exchangeName = model.instrument.exchangeName,
                symbol = model.instrument.symbolTitle,
                baseSymbol = model.instrument.symbolSubtitle,
                formState = model.placingStatus,
                side = model.orderSide,
                isComingSoon = model.emitPriceFields,
                hasLimitPriceField = form.priceFields.isNotEmpty(),
                orderConfirmationSupported = model.orderConfirmationRequired,
                pending = model.orderConfirmationInProgress,
                amounts = OrderFormAmounts(
                    amount = formAmountStr,
                    amountDouble = formAmount,
                    amountCurrency = unit,
                    balance = balances.walletBalances[walletId]?.get(unit).takeUnless { it.isNullOrZero() },
                    isBelowMin = returnFormAmount?.isBelowMin() ?: false,
                    estimatedTotal = totalStr,
                    estimatedTotalDouble = total,
                    estimatedTotalCurrency = totalUnit,
                    estimatedTotalBalance = balances.walletBalances[walletId]?.get(totalUnit).takeUnless { it.isNullOrZero() },
                    isEstimatedTotalBelowMin = returnTotal?.isBelowMin() ?: false,
                    type = formSide?.let { f ->
                        f.options.find { it.value == f.selectedValue }
                            ?.label
                    },
                    types = formSide?.options ?: emptyList(),
                ),
                hasErrors = hasErrors,
                isFormPinned = model.isFormPinned,
            )
        }
    }
}
