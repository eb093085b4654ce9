/*
 * Turns a decimal order-form field read from JSON into the domain OrderFormDecimal, or into null
 * when id, label or increment is missing. The increment's BigDecimal scale sets the scale used for
 * the value, and it is passed on as the field's scale. Server errors are dropped only when the
 * scaled value is present and counts as zero. A Fee is built only when both fee value and fee
 * scale are present. Missing flags get defaults: mandatory false, reload Unnecessary, shortLabel
 * falls back to label, and disabled is inverted into an enabled flag.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalveria.android.util.extensions.isZero
import com.zalveria.android.util.extensions.scaledAmount
import java.math.BigDecimal
import unnamed.Fee
import unnamed.FeeScale
import unnamed.FieldKind
import unnamed.FormField
import unnamed.FormFieldDto
import unnamed.OrderFormDecimal
import unnamed.ReloadMode

@JsonClass(generateAdapter = true)
internal data class OrderFormDecimalDto(
    val id: String?,
    val type: String?,
    val mandatory: Boolean?,
    val errors: List<String>?,
    val reload: ReloadMode?,
    val label: String?,
    val shortLabel: String?,
    val disabled: Boolean?,
    val value: BigDecimal?,
    val unit: String?,
    val min: BigDecimal?,
    val max: BigDecimal?,
    val increment: BigDecimal?,
    val kind: FieldKind?,
    val walletId: String?,
    val feeParams: FeeParamsDto?,
) : FormFieldDto {

    override fun toDomain(): FormField? {
        // Increment is required because its scale drives the value's scale.
        val increment = increment ?: return null
        // BigDecimal scale counts digits after the point: 0.01 gives 2, 0.5 gives 1, 5 gives 0.
        val scale = increment.scale()
        val scaledAmount = value?.scaledAmount(scale)
        // The comparison with true also keeps errors when value is null. Only a present amount for
        // which isZero reports true hides them, such as 0.00 at scale 2.
        val shouldShowErrors = scaledAmount?.isZero() != true
        val normalizedErrors = if (shouldShowErrors) {
            errors ?: emptyList()
        } else {
            emptyList()
        }
        // If feeParams exists but either part is null, fee becomes null instead of a partial Fee.
        val fee = feeParams?.let { params ->
            val feeValue = params.value ?: return@let null
            val feeScale = params.scale ?: return@let null
            Fee(
                value = feeValue,
                scale = feeScale,
            )
        }
        return OrderFormDecimal(
            id ?: return null,
            mandatory ?: false,
            false,
            normalizedErrors,
            reload ?: ReloadMode.Unnecessary,
            label ?: return null,
            shortLabel ?: label,
            true,
            !(disabled ?: false),
            scaledAmount,
            null,
            unit,
            min,
            max,
            increment,
            scale,
            kind,
            false,
            null,
            walletId,
            null,
            fee,
        )
    }

    /**
     * Keep stops code shrinking from stripping or renaming this nested class.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    internal data class FeeParamsDto(
        val value: BigDecimal?,
        val scale: FeeScale?,
    )
}
