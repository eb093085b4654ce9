/*
 * Holds a checkbox form field exactly as parsed from JSON, with every property nullable.
 * toFormField converts it to the OrderFormCheckBox model. The type string is kept on the DTO but
 * plays no part in the conversion.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonClass

import unnamed.FormField
import unnamed.FormFieldDto
import unnamed.OrderFormCheckBox
import unnamed.ReloadMode

@JsonClass(generateAdapter = true)
data class OrderFormCheckBoxDto(
    val id: String?,
    val type: String?,
    val mandatory: Boolean?,
    val errors: List<String>?,
    val reload: ReloadMode?,
    val label: String?,
    val disabled: Boolean?,
    val value: Boolean?,
) : FormFieldDto {

    override fun toFormField(): FormField? {
        // A missing id or a missing label makes the whole result null. Other missing values fall
        // back to false, an empty error list or ReloadMode.Unnecessary.
        val id = id ?: return null
        // Arguments are positional, so their order must match the OrderFormCheckBox constructor;
        // disabled is inverted into an enabled flag.
        return OrderFormCheckBox(
            id,
            mandatory ?: false,
            false,
            errors ?: listOf(),
            reload ?: ReloadMode.Unnecessary,
            label ?: return null,
            true,
            !(disabled ?: false),
            value ?: false
        )

    }
}
