/*
 * Immutable checkbox form field whose state changes return modified copies instead of mutating the
 * instance.
 */
package unnamed

data class OrderFormCheckBox(
    override val id: String,
    override val mandatory: Boolean,
    override val mandatoryError: Boolean,
    override val errors: List<String>,
    override val reload: ReloadMode,
    val label: String,
    val enabled: Boolean,
    val available: Boolean,
    override val value: Boolean,
) : FormField() {

    override fun setEnabled(isEnabled: Boolean): FormField {
        // An unavailable box never becomes enabled: setEnabled(true) with available = false still
        // gives enabled = false.
        return copy(
            enabled = isEnabled && available
        )
    }

    override fun clearMandatoryError(): FormField {
        return copy(mandatoryError = false)
    }

    override fun withMandatoryError(): FormField {
        return copy(mandatoryError = true)
    }
}
