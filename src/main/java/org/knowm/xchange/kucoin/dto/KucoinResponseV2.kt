/*
 * Generic reply envelope: a status code, a message and the payload, where any of them may be null.
 */
package org.knowm.xchange.kucoin.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class KucoinResponseV2<T>(
        @JsonProperty("code")
        val code: Int?,

        @JsonProperty("msg")
        val msg: String?,

        @JsonProperty("data")
        val data: T?

)
