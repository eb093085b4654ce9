/*
 * Holds the totpToken string sent as a one-field JSON object.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotpDeauthRequest(
    val totpToken: String
)
