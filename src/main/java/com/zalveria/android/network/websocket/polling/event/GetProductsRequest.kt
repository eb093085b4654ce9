/*
 * Declares the products request event, which adds no fields to its superclass.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
class GetProductsRequest : AbstractResponseEvent("getProdReq", null)
