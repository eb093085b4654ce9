/*
 * Holds the products response event: a required response id, which is also passed to the
 * superclass, and an optional list of product groups.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ResponseEvent

@JsonClass(generateAdapter = true)
data class GetProductsResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "productGroups") val productGroups: List<ProductGroupDto>?,
) : ResponseEvent("getProdRes", responseId)
