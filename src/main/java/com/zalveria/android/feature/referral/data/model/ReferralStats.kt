/*
 * Holds three optional referral counts, with null where a count is absent.
 */
package com.zalveria.android.feature.referral.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReferralStats(
    val totalReferrals: Int?,
    val convertedReferrals: Int?,
    val pendingReferrals: Int?,
)
