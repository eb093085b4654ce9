/*
 * Carries a token, xid and trg as a request event named setCredCurReq, with Moshi generating its
 * JSON adapter.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
@Keep
data class SetTargetCurrencyRequest(
    val token: String,
    val xid: String,
    val trg: String,
) : AbstractResponseEvent(eventName = "setCredCurReq")
