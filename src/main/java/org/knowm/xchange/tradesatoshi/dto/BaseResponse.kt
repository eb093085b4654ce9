/*
 * Jackson-bound reply envelope holding a nullable success flag and message around a payload of
 * generic type T.
 */
package org.knowm.xchange.tradesatoshi.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class BaseResponse<T>(
        @JsonProperty("success") val success: Boolean?,
        @JsonProperty("message") val message: String?,
        @JsonProperty("result") val result: T
)
