/*
 * Reducer that sets or clears the error list on the form's "leverageId" decimal field. It then
 * passes the form through mapFormFieldsDeep with QuoteProtoSerialization, even when that field is
 * absent, and emits the result as a new Success. Equality depends only on the error text.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

class LeverageErrorUpdate(val error: String?) : ResourceReducer() {

    override fun update(current: Resource<DataLoadedState>): ResourceUpdate<DataLoadedState> {
        // Without loaded data there is no form to edit, so nothing changes.
        val loadedState = current.data ?: return ResourceUpdate.noChange()
        val currentForm = loadedState.form
        val currentLeverageField = currentForm.firstOrNull { it.fieldId() == "leverageId" } as? OrderFormDecimal
        val updatedForm = (if (currentLeverageField != null) {
            currentForm.withField(
                "leverageId",
                currentLeverageField.copy(errors = listOfNotNull(error)),
            )
        } else {
            currentForm
        }).mapFormFieldsDeep(::QuoteProtoSerialization)

        return ResourceUpdate.next(
            loadedState.copy(form = updatedForm)
                .let(::Success)
        )
    }

    override fun equals(other: Any?): Boolean = this === other
            || other is LeverageErrorUpdate && error == other.error

    override fun hashCode(): Int = error?.hashCode() ?: 0
    override fun toString(): String = "OnLeverageSetError(error=$error)"
}
