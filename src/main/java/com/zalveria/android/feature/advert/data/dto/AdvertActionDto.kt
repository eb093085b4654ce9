/*
 * Data holder for an advert action from a provider; id, title, clickUrl and impUrl default to null
 * when absent.
 */
package com.zalveria.android.feature.advert.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.AdProvider

@Keep
@JsonClass(generateAdapter = true)
data class AdvertActionDto(
    val provider: AdProvider,
    val id: String? = null,
    val action: String?,
    val company: String?,
    val title: String? = null,
    val body: String?,
    val image: String?,
    val clickUrl: String? = null,
    val impUrl: String? = null,
) {
    companion object
}
