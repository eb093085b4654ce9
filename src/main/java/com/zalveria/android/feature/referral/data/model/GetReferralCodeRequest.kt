/*
 * Request body for fetching a referral code, carrying a token and passing getReferralCodeReq and
 * null to AbstractResponseEvent.
 */
package com.zalveria.android.feature.referral.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@Keep
@JsonClass(generateAdapter = true)
internal data class GetReferralCodeRequest(
    val token: String,
) : AbstractResponseEvent("getReferralCodeReq", null)
