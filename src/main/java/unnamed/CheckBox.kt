/*
 * Applies a checkbox change to the order form model: it acts only when the resource is a success
 * and otherwise returns no change. It sets the matching field's checked flag and marks the model
 * as updated.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.takeIfSuccess

internal data class CheckBox(
    val fieldId: String,
    val value: Boolean
) : FormFieldAction() {
    override fun update(current: Resource<OrderConstructorModel>): Next? {
        // Both `first` and the cast throw if no field has this id or the matching field is not an
        // `OrderFormCheckBox`. The copy with `updated = true` is made before the reducer runs, so
        // the reducer works on the flagged model.
        current.takeIfSuccess()
            ?.let { model ->
                return model.fields.first { field -> field.id == fieldId }
                    .let { it as OrderFormCheckBox }
                    .let { field ->
                        model
                            .copy(updated = true)
                            .reduceUpdateDefaulted(
                                position = field.position,
                                field = field.copy(checked = value)
                            )
                    }
            }
            ?: return Next.noChange()
    }
}
