/*
 * Response to a form-input save: three nullable strings handed to ErrorEvent under the event name
 * saveFormInputRes.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class SaveOrderFormInputResponse
    (
    override val responseId: String?,
    override val code: String?,
    override val message: String?) : ErrorEvent(eventName = "saveFormInputRes", responseId = responseId, code = code, message = message)
