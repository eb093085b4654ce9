/*
 * Handles a successful leverage change in the order constructor. It clears the value of the
 * "leverageId" decimal field, then runs the form through mapFormFieldsDeep with
 * clearDependingFields. The result is returned as a new Success model.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

data object OnLeverageSetSuccess : FormUpdateEvent() {
    override fun update(current: Resource<OrderConstructorModel>): Next<OrderConstructorModel, Any?> {
        // If the resource has no data, the model is left untouched.
        val constructorModel = current.data ?: return Next.noChange()
        val form = constructorModel.form
        val fieldId = "leverageId"
        val leverageField = form.find { it.id == fieldId } as? OrderFormDecimal
        val clearedLeverage = leverageField?.copy(value = null)
        // If there is no field with this id, or it is not an OrderFormDecimal, the original form
        // is used.
        val newFormWithCleanedLeverageField = clearedLeverage?.let { form.withField(fieldId, it) } ?: form
        val newModel = constructorModel.copy(form = newFormWithCleanedLeverageField.mapFormFieldsDeep(::clearDependingFields))
        return Next.next(Success(newModel))
    }
}
