/*
 * Request event without fields of its own, passing getIndDescReq and a null response id to its
 * superclass.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
class IndicatorsRequest : AbstractResponseEvent(
    "getIndDescReq",
    null
)
