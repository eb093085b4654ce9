/*
 * Carries one ad placement as the JSON API returns it and converts it to an AdvertModel. The body
 * string is itself JSON and is parsed with the body adapter. Its text fields are HTML-decoded
 * before the model is built.
 */
package com.zalveria.android.feature.advert.data.dto

import androidx.annotation.Keep
import androidx.core.text.HtmlCompat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import unnamed.AdProvider
import unnamed.AdvertModel
import java.io.IOException
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
@Keep
data class AdButlerPlacementDto(
    @Json(name = "banner_id")
    val bannerId: String = "0",
    @Json(name = "redirect_url")
    val redirectUrl: String? = null,
    @Json(name = "image_url")
    val imageUrl: String? = null,
    @Json(name = "alt_text")
    val altText: String? = null,
    @Json(name = "tracking_pixel")
    val trackingPixel: String? = null,
    @Json(name = "refresh_url")
    val refreshUrl: String? = null,
    @Json(name = "refresh_time")
    val refreshTime: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val target: String? = null,
    val body: String? = null,
) {
    // The body holds a JSON document whose text fields are HTML-encoded.
    @Throws(IOException::class)
    fun toAdvertModel(moshi: Moshi): AdvertModel {
        // A null body, or a body that is the JSON literal null, leaves this null, and every field
        // below follows its null path.
        val adButlerPlacementDto = body?.let {
            moshi.adapter(AdButlerPlacementBodyDto::class.java).fromJson(it)
        }
        // fromHtml decodes entities and drops tags, so "A &amp; B" becomes the plain text "A & B".
        val action = adButlerPlacementDto?.action
            ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            .toString()
        val advertiser = adButlerPlacementDto?.advertiser
            ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            .toString()
        // The image is passed through as given, without HTML decoding.
        val image = adButlerPlacementDto?.image
        val title = adButlerPlacementDto?.title
            ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            .toString()
        // From here on, body names this decoded inner text, not the raw body property.
        val body = adButlerPlacementDto?.body
            ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            .toString()
        // ZonedDateTime.parse throws DateTimeParseException on text it cannot read, and that
        // exception is not an IOException.
        val countdownDate = adButlerPlacementDto?.countdownDate
            ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            ?.let { ZonedDateTime.parse(it) }
        return AdvertModel(
            AdProvider.AdButler,
            id = bannerId,
            action = action,
            company = advertiser,
            title = title,
            body = body,
            image = image,
            clickUrl = redirectUrl,
            fillColor = adButlerPlacementDto?.fillColor,
            countdownDate = countdownDate,
        )
    }
}
