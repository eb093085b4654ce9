/*
 * A text field of an order form whose helpers return changed copies and never modify the original.
 * Availability gates the enabled flag, and the mandatory error is switched on or off.
 */
package unnamed

import java.math.BigDecimal

data class OrderFormTextInput(
    override val id: String,
    override val mandatory: Boolean,
    override val mandatoryError: Boolean,
    override val errors: List<ValidationAdvice>,
    override val reload: ReloadMode,
    val label: String,
    val enabled: Boolean,
    val available: Boolean,
    override val value: String?,
    val min: BigDecimal?,
    val max: BigDecimal?
) : FormField() {

    /**
     * Enabled only when both the argument and this field's own available are true. For example,
     * available false always gives enabled false; available itself is left as it was.
     */
    override fun withAvailable(available: Boolean): FormField = copy(
        enabled = available && this.available
    )

    /**
     * Only mandatoryError changes; errors and value are kept.
     */
    override fun withMandatory(): FormField = copy(mandatoryError = true)
    override fun withoutError(): FormField = copy(mandatoryError = false)

    override fun toString(): String {
        return "OrderFormTextInput(id=$id, mandatory=$mandatory, mandatoryError=$mandatoryError, " +
            "errors=$errors, reload=$reload, label=$label, enabled=$enabled, available=$available, " +
            "value=$value, min=$min, max=$max)"
    }
}
