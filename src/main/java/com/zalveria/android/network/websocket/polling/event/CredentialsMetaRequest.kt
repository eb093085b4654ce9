/*
 * An event whose only constructor arguments are the fixed tag "getCredMetaReq" and null.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
class CredentialsMetaRequest : AbstractResponseEvent("getCredMetaReq", null)
