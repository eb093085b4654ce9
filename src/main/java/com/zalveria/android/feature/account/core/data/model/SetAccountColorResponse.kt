/*
 * Holds the reply to a set-color request, with optional responseId, code and message that it
 * passes, along with the fixed tag "setCredColorRes", to ErrorEvent.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
@Keep
data class SetAccountColorResponse(override val responseId: String?, override val code: String?, override val message: String?) : ErrorEvent("setCredColorRes", responseId, code, message)
