package unnamed

/**
 * Text input field to collect information from the user.
 *
 * @param inputId id of the field.
 * @param enabled whether the field is currently enabled or disabled.
 * @param label label of the field.
 * @param mandatory whether the field is mandatory or not.
 * @param maxLength maximum allowed length of the field.
 * @param singleLine whether the input field should handle "new lines" or not.
 * @param error optional error to be associated with the field.
 * @param value actual value of the field, or null.
 * @param lastEventSource source of the last event, or null.
 */
data class FormTextInputField(
    val inputId: String,
    val enabled: Boolean = true,
    val label: InputError,
    val mandatory: Boolean,
    val maxLength: Int,
    val singleLine: Boolean,
    val error: FieldError? = null,
    val value: String? = null,
    val lastEventSource: InputSource? = null
)
