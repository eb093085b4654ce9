/*
 * Public request listing alert ids under "als" together with a token, passing "delAlsReq" to
 * AbstractResponseEvent.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class DeleteAlertRequest(

    @Json(name = "token")
    val token: String,

    @Json(name = "als")
    val ids: List<UUID>,

) : AbstractResponseEvent("delAlsReq")
