package com.zalveria.android.feature.advert.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/** One ad of the BuySellAds list (AdList.ads); every field may be absent. */
@JsonClass(generateAdapter = true)
@Keep
data class BsaAdDto(
    val active: String? = null,
    val bannerid: String? = null,
    val callToAction: String? = null,
    val company: String? = null,
    val companyTagline: String? = null,
    val description: String? = null,
    val image: String? = null,
    val statimp: String? = null,
    val statlink: String? = null,
    val title: String? = null,
    val zoneid: String? = null,
    val zonekey: String? = null
)
