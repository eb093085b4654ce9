/*
 * Reduces a text edit in one form field into the next order-constructor model. update finds the
 * field by fieldId, marks the form as user-changed, and passes the old and new text to
 * reduceUpdateDefaulted together with a changed flag.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource

internal data class TextFormInputUpdate(
    val fieldId: String,
    val value: String?,
) : FormFieldAction() {

    override fun toString(): String {
        return "Text(fieldId=$fieldId, value=$value)"
    }

    override fun update(current: Resource<OrderConstructorModel>): Next {
        val form = current.data ?: return Next.noChange()
        // first throws if no field has this id, and the cast throws if that field is not a text
        // input.
        val field = form.form.first { it.id == fieldId } as OrderFormTextInput
        val oldText = field.decimalValue
        val handleTextChanged = form.copy(
            userChangedForm = true,
        ).reduceUpdateDefaulted(
            oldText = oldText,
            newField = field.copy(
                textValue = value,
            ),
            changed = oldText != value,
        )
        return handleTextChanged
    }
}
