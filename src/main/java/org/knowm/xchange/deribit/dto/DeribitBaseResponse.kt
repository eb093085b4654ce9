/*
 * Jackson-bound envelope for v1 API replies: timing fields, a testnet flag, a success flag, a
 * typed result, a message and an integer error code, which DeribitException reads.
 */
package org.knowm.xchange.deribit.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class DeribitBaseResponse<T>(
    @param:JsonProperty("usOut") val usOut: Long?,
    @param:JsonProperty("usIn") val usIn: Long?,
    @param:JsonProperty("usDiff") val usDiff: Long?,
    @param:JsonProperty("testnet") val testnet: Boolean?,
    @param:JsonProperty("success") val success: Boolean,
    /** can be an object, an array or a primitive  */
    @param:JsonProperty("result") val result: T,
    @param:JsonProperty("message") val message: String?,
    @param:JsonProperty("error") val error: Int
)
