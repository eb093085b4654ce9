/*
 * Immutable form field whose state setters return modified copies instead of mutating.
 */
package unnamed

data class OrderFormMessage(
    override val id: String,
    override val mandatory: Boolean,
    override val mandatoryError: Boolean,
    override val errors: List<Any>,
    override val reload: ReloadMode,
    val label: String,
    val enabled: Boolean,
    val available: Boolean,
    override val value: String?
) : FormField() {

    override fun setEnabled(enabled: Boolean): FormField {
        // An unavailable field stays disabled: setEnabled(true) with available=false yields
        // enabled=false.
        return copy(enabled = enabled && available)
    }

    override fun setMandatoryError(): FormField {
        return copy(mandatoryError = true)
    }

    override fun clearMandatoryError(): FormField {
        return copy(mandatoryError = false)
    }
}
