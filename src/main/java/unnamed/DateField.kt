/*
 * An immutable form field holding an optional date; each change below returns a modified copy.
 */
package unnamed

import java.util.Date

data class DateField(
    override val id: String,
    override val mandatory: Boolean,
    override val mandatoryError: Boolean,
    override val errors: List<String>,
    override val reload: ReloadMode,
    val label: String,
    val enabled: Boolean,
    val available: Boolean,
    override val value: Date?,
) : FormField() {

    /**
     * Enabling takes effect only for an available field; with available false, withEnabled(true)
     * still yields enabled false.
     */
    override fun withEnabled(enable: Boolean): FormField = copy(enabled = enable && available)

    override fun withMandatoryError(): FormField = copy(mandatoryError = true)

    override fun clearMandatoryError(): FormField = copy(mandatoryError = false)
}
