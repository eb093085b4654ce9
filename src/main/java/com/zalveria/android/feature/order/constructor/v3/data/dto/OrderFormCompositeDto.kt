/*
 * Holds a group of form fields parsed from JSON, whose "fields" array contains further
 * FormFieldDto values. toFormField converts it into a FieldGroup.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import unnamed.FieldGroup
import unnamed.FormElement
import unnamed.FormFieldDto

@JsonClass(generateAdapter = true)
data class OrderFormCompositeDto(
    val id: String?,
    val type: String?,
    @Json(name = "fields")
    val components: List<FormFieldDto>?
) : FormFieldDto {
    override fun toFormField(): FormElement? {
        val id = id ?: return null
        // Children that convert to null are dropped. A missing id or list yields null, but an
        // empty list still produces an empty FieldGroup.
        return components?.mapNotNull { it.toFormField() }?.let { items ->
            FieldGroup(
                id = id,
                fields = items
            )
        }
    }
}
