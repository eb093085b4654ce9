/*
 * A form field whose value is the id of the option picked from options. Each with- and clear-
 * method returns a changed copy and leaves this field as it is.
 */
package unnamed

data class OrderFormList(
    override val id: String,
    override val mandatory: Boolean,
    override val mandatoryError: Boolean,
    override val errors: List<String>,
    override val reload: ReloadMode,
    val label: String,
    val enabled: Boolean,
    val available: Boolean,
    override val value: String?,
    val options: List<FormOption>,
) : FormField() {

    val selectedOptionId: String? get() = value

    /**
     * A list that is not available stays disabled whatever is asked: enable true with available
     * false gives enabled false.
     */
    override fun withEnabled(enable: Boolean): FormField = copy(enabled = enable && available)

    override fun withMandatoryError(): FormField = copy(mandatoryError = true)

    override fun clearMandatoryError(): FormField = copy(mandatoryError = false)
}

data class FormOption(
    val id: String,
    val label: String,
)
