/*
 * Holds a date form field read from JSON, with every property optional, and maps it to a DateField
 * through toFormField.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import java.util.Date
import unnamed.DateField
import unnamed.FormField
import unnamed.FormFieldDto
import unnamed.ReloadMode

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public data class OrderFormDateDto(
        public val id: String?,
        public val type: String?,
        public val mandatory: Boolean?,
        public val errors: List<String>?,
        public val reload: ReloadMode?,
        public val label: String?,
        public val disabled: Boolean?,
        public val value: Date?,
) :
        FormFieldDto {
    /**
     * The arguments are positional. A missing id or label makes the result null. mandatory
     * defaults to false, errors to an empty list and reload to Unnecessary. disabled is inverted,
     * so disabled=true gives false and a missing disabled gives true.
     */
    public override fun toFormField(): FormField? {
        return DateField(
        id ?: return null,
        mandatory ?: false,
        false,
        errors ?: emptyList(),
        reload ?: ReloadMode.Unnecessary,
        label ?: return null,
        true,
        disabled?.not() ?: true,
        value,
        )
    }
}
