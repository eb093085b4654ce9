/*
 * A remote-config advert with six required strings, convertible into an AdvertModel tagged with
 * the RemoteConfig provider.
 */
package com.zalveria.android.feature.advert.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.AdvertModel
import unnamed.AdProvider

@JsonClass(generateAdapter = true)
@Keep
data class RemoteConfigAdDto(
    val action: String,
    val title: String,
    val body: String,
    val image: String,
    val clickUrl: String,
    val company: String
) {
    /**
     * Copies the six strings across by name. The second positional argument is always null.
     */
    fun toAdvertModel(): AdvertModel {
        return AdvertModel(
            AdProvider.RemoteConfig,
            null,
            action = action,
            company = company,
            title = title,
            body = body,
            image = image,
            clickUrl = clickUrl,
        )
    }
}
