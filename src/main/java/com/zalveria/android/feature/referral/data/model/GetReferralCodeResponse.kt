/*
 * Response to the referral code request, forwarding responseId, code and message to ErrorEvent
 * under getReferralCodeRes and adding optional ReferralCodeData.
 */
package com.zalveria.android.feature.referral.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@Keep
@JsonClass(generateAdapter = true)
internal data class GetReferralCodeResponse(
    override val responseId: String?,
    override val code: String?,
    override val message: String?,
    val data: ReferralCodeData?,
) : ErrorEvent("getReferralCodeRes", responseId, code, message)
