package com.zalveria.android.feature.advert.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.AdProvider
import unnamed.AdvertModel

/**
 * Every field is nullable, so a payload missing any key still parses; callers must handle absent
 * values.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RemoteConfigAdvertDto(
    val action:   String?,
    val title:    String?,
    val body:     String?,
    val image:    String?,
    val clickUrl: String?,
    val company:  String?,
) {
    /**
     * Maps the DTO into the shared advert model, always tagged as a RemoteConfig provider; the
     * second argument is passed positionally as null.
     */
    fun toAdvertModel() = AdvertModel(
        provider   = AdProvider.RemoteConfig,
        null,
        action     = action,
        company    = company,
        title      = title,
        body       = body,
        image      = image,
        clickUrl   = clickUrl,
    )
}
