/*
 * A field-less event that passes "tReq" and null to AbstractResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonClass

import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
class TimeRequest : AbstractResponseEvent("tReq", null)
