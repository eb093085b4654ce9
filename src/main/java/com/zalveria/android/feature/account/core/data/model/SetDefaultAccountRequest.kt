/*
 * Request to make an account the default, carrying token and xid and passing the tag
 * "setDefCredReq" and null to AbstractResponseEvent.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
@Keep
data class SetDefaultAccountRequest(val token: String, val xid: String) : AbstractResponseEvent("setDefCredReq", null)
