/*
 * Response to a link-referral request, holding only responseId, code and message, which it
 * forwards to ErrorEvent under the event name linkReferralRes.
 */
package com.zalveria.android.feature.referral.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@Keep
@JsonClass(generateAdapter = true)
internal data class LinkReferralResponse(
    override val responseId: String?,
    override val code: String?,
    override val message: String?,
) : ErrorEvent("linkReferralRes", responseId, code, message)
