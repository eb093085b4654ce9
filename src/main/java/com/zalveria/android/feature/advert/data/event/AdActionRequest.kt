/*
 * Carries an ad action, its advert data and an optional user id as an event, passing the tag
 * "adActionReq" and null to its base.
 */
package com.zalveria.android.feature.advert.data.event

import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.advert.data.dto.AdvertActionDto
import unnamed.AbstractResponseEvent
import unnamed.AdAction

@JsonClass(generateAdapter = true)
data class AdActionRequest(
    val action: AdAction,
    val data: AdvertActionDto,
    val adUserId: String?,
) : AbstractResponseEvent(
    "adActionReq",
    null,
)
