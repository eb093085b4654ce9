/*
 * Moshi DTO with a generated adapter that reads the JSON field "credentialID" into the UUID xid.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
@Keep
data class BalanceChannelDto(
        @Json(name = "credentialID")
        val xid: UUID
)
