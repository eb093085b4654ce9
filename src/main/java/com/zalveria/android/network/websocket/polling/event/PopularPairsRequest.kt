/*
 * Request carrying an optional size under "sz", passing "list_popular_pairs_req" to its
 * AbstractResponseEvent base.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class PopularPairsRequest(
    @Json(name = "sz") val size: Int?
) : AbstractResponseEvent("list_popular_pairs_req")
