/*
 * A decimal order-form field with optional bounds, an increment, a precision, a fee and a wallet.
 * Its helpers return modified copies for availability, mandatory marking and error reset.
 */
package unnamed

import com.zalveria.android.model.enums.Color
import java.math.BigDecimal

data class OrderFormDecimal(
    override val id: String,
    override val mandatory: Boolean,
    override val mandatoryError: Boolean,
    override val errors: List<String>,
    override val reload: ReloadMode,
    val label: String,
    val shortLabel: String,
    val enabled: Boolean,
    val available: Boolean,
    override val value: BigDecimal?,
    val percent: BigDecimal?,
    val unit: String?,
    val min: BigDecimal?,
    val max: BigDecimal?,
    val increment: BigDecimal,
    val precision: Int,
    val kind: FieldKind?,
    val belowMinError: Boolean,
    val lastEventSource: InputSource?,
    val walletId: String?,
    val color: Color?,
    val fee: Fee?
) : FormField() {

    /**
     * True only if both value and min are set and value is strictly below min, so a value equal to
     * min does not count.
     */
    val valueBelowMin = value != null && min != null && value < min

    override fun isBelowMinError() = super.isBelowMinError() || belowMinError

    // Clamps to min first, then to max (max wins if min > max)
    fun coerceInRange(value: BigDecimal?) =
        when {
            value == null -> null
            // For example, with min 5 and max 3, a value of 1 gives 3, and a value of 7 falls to
            // the max branch and also gives 3.
            min != null && value < min -> if (max != null && min > max) max else min
            max != null && value > max -> max
            else -> value
        }

    /**
     * A field whose available flag is false stays disabled whatever availability is passed in.
     */
    override fun withAvailability(availability: Boolean) =
        copy(enabled = availability && available)

    override fun asMandatory() =
        copy(mandatoryError = true)

    /**
     * Clears both error flags and keeps the value and the errors list.
     */
    override fun reset() =
        copy(mandatoryError = false, belowMinError = false)
}
