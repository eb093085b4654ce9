/*
 * Describes one page of a list reply. The counters may be null, while items must be present.
 */
package org.knowm.xchange.kucoin.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class KucoinPagedResponse<T> (

    @JsonProperty("totalNum")
    val totalNum: Long?,

    @JsonProperty("totalPage")
    val totalPage: Long?,

    @JsonProperty("pageSize")
    val pageSize: Long?,

    @JsonProperty("currentPage")
    val currentPage: Long?,

    @JsonProperty("items")
    val items: List<T>
)
