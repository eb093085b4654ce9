/*
 * Holds a text-input field as parsed from JSON, with every property nullable, and turns it into an
 * OrderFormTextInput for the form.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import unnamed.FormField
import unnamed.FormFieldDto
import unnamed.OrderFormTextInput
import unnamed.ReloadMode

@JsonClass(generateAdapter = true)
data class OrderFormTextInputDto(

    @Json(name = "id")
    val id: String?,

    @Json(name = "type")
    val type: String?,

    val mandatory: Boolean?,

    val errors: List<String>?,

    val reload: ReloadMode?,

    val label: String?,

    val disabled: Boolean?,

    val value: String?,

    val min: BigDecimal?,

    val max: BigDecimal?,
) : FormFieldDto {

    /**
     * Returns null when id or label is missing and otherwise fills the gaps with defaults. For
     * example, {"id":"a","label":"L","disabled":true} gives mandatory false, no errors, reload
     * Unnecessary and available false.
     */
    override fun toFormField(): FormField? {
        return OrderFormTextInput(
        id = id ?: return null,
        mandatory = mandatory ?: false,
        false,
        errors = errors.orEmpty(),
        reload = reload ?: ReloadMode.Unnecessary,
        label = label ?: return null,
        true,
        available = !(disabled ?: false),
        value = value,
        min = min,
        max = max,
        )
    }
}
