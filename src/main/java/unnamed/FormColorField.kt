/*
 * Immutable state for a form field that picks a color, which may be unset.
 */
package unnamed

import com.zalveria.android.model.enums.Color

data class FormColorField(
    val id: String,
    val enabled: Boolean,
    val label: InputError,
    val value: Color?,
)
