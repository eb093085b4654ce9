/*
 * Holds the optional responseId, code and message of a setCredCurRes reply, passing all three to
 * ErrorEvent's constructor as well as overriding them.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
@Keep
data class SetTargetCurrencyResponse(
    override val responseId: String?,
    override val code: String?,
    override val message: String?,
) : ErrorEvent("setCredCurRes", responseId, code, message)
