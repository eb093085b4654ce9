/*
 * Holds a referral code, its link and optional stats, each possibly absent.
 */
package com.zalveria.android.feature.referral.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReferralCodeData(
    val referralCode: String?,
    val link: String?,
    val stats: ReferralStats?,
)
