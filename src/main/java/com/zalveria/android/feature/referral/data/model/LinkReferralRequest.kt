/*
 * Request body that links a referral code, carrying token and code and passing linkReferralReq and
 * null to AbstractResponseEvent.
 */
package com.zalveria.android.feature.referral.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@Keep
@JsonClass(generateAdapter = true)
internal data class LinkReferralRequest(
    val token: String,
    val code: String,
) : AbstractResponseEvent("linkReferralReq", null)
