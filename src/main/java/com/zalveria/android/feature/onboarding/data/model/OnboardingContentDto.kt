/*
 * Moshi model for onboarding content: a nullable list of benefits, each with a nullable id, text
 * and tooltip, plus the attributes inherited from ContentDto.AttributesDto.
 */
package com.zalveria.android.feature.onboarding.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.help.data.model.ContentDto

@Keep
@JsonClass(generateAdapter = true)
data class OnboardingContentDto(
    val benefits: List<Benefits>?,
) : ContentDto.AttributesDto() {

    @Keep
    @JsonClass(generateAdapter = true)
    data class Benefits(
        val id: Long?,
        val benefit: String?,
        val tooltip: String?,
    )
}
