/*
 * Request to start a trial of a feature, carrying a token and a FeatureFlag, sent as the event
 * named startFeatureTrialReq.
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent
import unnamed.FeatureFlag

@JsonClass(generateAdapter = true)
class StartFeatureTrialRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "feature")
    val feature: FeatureFlag,
) : AbstractResponseEvent(eventName = "startFeatureTrialReq")
