/*
 * Applies a list selection to the order form model, doing nothing unless the model is loaded
 * successfully. A margin type choice is stored directly and the model goes into a loading state
 * with a margin mode effect. Any other list field goes through the shared price recalculation.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.takeIfSuccess

data class ListFieldChange(val fieldId: String, val value: String) : FormFieldAction() {
    override fun update(current: Resource<OrderConstructorModel>): Next {
        val model = current.takeIfSuccess()
            ?: return Next.noChange()
        val id = model.instrumentId
        val form = model.form
        // first throws if no field has this id, and the cast throws unless that field is an
        // OrderFormList.
        val oldFormField = form.first { it.fieldId == fieldId } as OrderFormList
        // A new margin type reloads the form and requests the margin mode switch for the instrument.
        if (fieldId == "marginTypeId") {
            val newModel = model.copy(
                form = form.withField(fieldId, oldFormField.copy(errors = emptyList(), value = value))
                    .mapFormFieldsDeep { field ->
                        field.borderSide?.let {
                            // Rebuilding each border side from only its side leaves every other
                            // FormBorderSide parameter at its default.
                            field.copy(borderSide = FormBorderSide(side = it.side))
                        } ?: field
                    }
            )
            return Next.next(
                Loading(newModel), setOf(
                    SetMarginModeAction(
                        id.exchange,
                        id.symbol,
                        model.xid,
                        value
                    )
                )
            )
        }
        // The previous value is passed alongside the updated field, and ignoreTaskRules is set on
        // the model copy before recalculation.
        return PriceCalculations.updateField(
            model.copy(ignoreTaskRules = true),
            oldFormField.value,
            oldFormField.copy(value = value)
        )
    }

    override fun toString(): String = "List(fieldId=$fieldId, value=$value)"
}
