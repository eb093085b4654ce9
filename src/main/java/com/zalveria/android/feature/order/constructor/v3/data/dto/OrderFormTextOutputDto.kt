/*
 * Holds a text-output field as parsed from JSON, with all properties nullable, and maps it to an
 * OrderFormTextOutput; unlike the input DTO it has no min or max.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.FormField
import unnamed.FormFieldDto
import unnamed.OrderFormTextOutput
import unnamed.ReloadMode

@JsonClass(generateAdapter = true)
data class OrderFormTextOutputDto(

    @Json(name = "id")
    val id: String?,

    val type: String?,

    val mandatory: Boolean?,

    val errors: List<String>?,

    val reload: ReloadMode?,

    val label: String?,

    val disabled: Boolean?,

    val value: String?,
) : FormFieldDto {

    /**
     * Returns null if id or label is missing. Otherwise mandatory and disabled default to false
     * and reload defaults to Unnecessary. Each errors string is passed to Error's constructor, and
     * null errors gives an empty list.
     */
    override fun toFormField(): FormField? {
        return OrderFormTextOutput(
        id = id ?: return null,
        isMandatory = mandatory ?: false,
        false,
        errors = errors.orEmpty().map(::Error),
        reload = reload ?: ReloadMode.Unnecessary,
        label = label ?: return null,
        true,
        available = !(disabled ?: false),
        value = value,
        )
    }
}
