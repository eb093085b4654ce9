/*
 * Jackson envelope for datatable replies that maps the JSON data field onto result, alongside the
 * optional draw and record counts.
 */
package org.knowm.xchange.deribit.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class DeribitTableResponse<T>
(   @param:JsonProperty("data") val result: T,
    @param:JsonProperty("draw") val draw: Int?,
    @param:JsonProperty("recordsTotal") val recordsTotal: Int?,
    @param:JsonProperty("recordsFiltered") val recordsFiltered: Int?)
