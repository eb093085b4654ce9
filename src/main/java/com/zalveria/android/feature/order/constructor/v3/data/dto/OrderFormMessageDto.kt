/*
 * Turns a parsed form message into an OrderFormMessage. toFormField returns null when id or label
 * is missing, and gives defaults for every other absent value.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonClass
import unnamed.FormField
import unnamed.FormFieldDto
import unnamed.OrderFormMessage
import unnamed.ReloadMode

/** A message shown in the form; like the text output, a missing id or label drops it. */
@JsonClass(generateAdapter = true)
data class OrderFormMessageDto(
    val id: String?,
    val type: String?,
    val mandatory: Boolean?,
    val errors: List<String>?,
    val reload: ReloadMode?,
    val label: String?,
    val disabled: Boolean?,
    val value: String?,
) : FormFieldDto {

    override fun toFormField(): FormField? {
        // id is checked before label. mandatory defaults to false, errors to an empty list and
        // reload to Unnecessary. disabled is negated, so an absent or false disabled gives true.
        return OrderFormMessage(
            id ?: return null,
            mandatory ?: false,
            false,
            errors ?: emptyList(),
            reload ?: ReloadMode.Unnecessary,
            label ?: return null,
            true,
            !(disabled ?: false),
            value,
        )
    }
}
