/*
 * A text form field whose mandatory-error and enabled flags change only through copies. Each
 * with-method returns a new FormField and leaves the receiver unchanged, so callers must keep the
 * returned value.
 */
package unnamed

data class OrderFormTextOutput(
    override val id: String,
    override val isMandatory: Boolean,
    override val isMandatoryError: Boolean,
    override val errors: List<Error>,
    override val reload: ReloadMode,
    val label: String,
    val enabled: Boolean,
    val available: Boolean,
    override val value: String?,
) : FormField() {
    override fun withMandatoryError(): FormField = copy(isMandatoryError = true)

    override fun withoutMandatoryError(): FormField = copy(isMandatoryError = false)

    /**
     * Enabling is capped by availability, e.g. withEnabled(true) on a field with available = false
     * still yields enabled = false.
     */
    override fun withEnabled(enable: Boolean): FormField = copy(enabled = enable && available)

    /**
     * Names the flags mandatory and mandatoryError.
     */
    override fun toString(): String =
        "OrderFormTextOutput(id=$id, mandatory=$isMandatory, mandatoryError=$isMandatoryError, errors=$errors, " +
            "reload=$reload, label=$label, enabled=$enabled, available=$available, value=$value)"
}
