/*
 * Holds client details serialized under short keys; build, version, platform and directTrading
 * have defaults, and directTrading, lacking @Json, uses its property name as its key.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientInfo(

	@Json(name = "bld")
	val build: Int = 7060301,

	@Json(name = "version")
	val version: String = "7.6.3",

	@Json(name = "plt")
	val platform: String = "ANDROID",

	@Json(name = "lang")
	val language: String,

	@Json(name = "reg")
	val region: String,

	@Json(name = "timeZone")
	val timeZone: String,

	@Json(name = "dId")
	val deviceId: String,

	val directTrading: Boolean = false,
)
