/*
 * Holds a nullable plan status, description and list of benefit items as content attributes read
 * through Moshi. Each benefit item is an object holding one nullable benefit string.
 */
package com.zalveria.android.feature.pro.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.help.data.model.ContentDto
import unnamed.UserStatus

@JsonClass(generateAdapter = true)
data class ProductBenefitsDto(
    @Json(name = "plan")
    val plan: UserStatus?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "benefits")
    val benefits: List<BenefitItemDto>?
) : ContentDto.AttributesDto() {

    @JsonClass(generateAdapter = true)
    data class BenefitItemDto(
        @Json(name = "benefit")
        val benefit: String?
    )
}
