/*
 * Maps a single-choice list field to OrderFormList. An option without id or label is dropped, and
 * a missing options list, id or label drops the whole field. With no value, the first kept
 * option's id is selected. Reload defaults to Debounce here.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonClass
import unnamed.FormField
import unnamed.FormFieldDto
import unnamed.FormOption
import unnamed.OrderFormList
import unnamed.ReloadMode

@JsonClass(generateAdapter = true)
internal data class OrderFormListDto(
    val id: String?,
    val type: String?,
    val mandatory: Boolean?,
    val errors: List<String>?,
    val reload: ReloadMode?,
    val label: String?,
    val disabled: Boolean?,
    val value: String?,
    val options: List<OrderFormListOptionDto>?,
) : FormFieldDto {

    override fun toDomain(): FormField? {
        // For example, options [{id "a", label "A"}, {id null}] keep only "a". An empty list is
        // still valid and leaves the default value null.
        val mappedOptions = options?.mapNotNull { option ->
            val optionId = option.id ?: return@mapNotNull null
            val optionLabel = option.label ?: return@mapNotNull null
            FormOption(
                id = optionId,
                label = optionLabel,
            )
        } ?: return null

        return OrderFormList(
            id ?: return null,
            mandatory ?: false,
            false,
            errors ?: emptyList(),
            reload ?: ReloadMode.Debounce,
            label ?: return null,
            true,
            !(disabled ?: false),
            value ?: mappedOptions.firstOrNull()?.id,
            mappedOptions,
        )
    }
}
