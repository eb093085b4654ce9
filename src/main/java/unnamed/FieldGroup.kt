/*
 * A form element with its own id that nests further form elements.
 */
package unnamed

data class FieldGroup(
    override val id: String,
    val fields: List<FormElement>,
) : FormElement
