/*
 * Wire form of a band under the keys id, n, tl, bl and f. Every field is nullable, and name
 * defaults to null when n is absent, which is why its adapter tracks a mask.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndicatorBandDto(
	@Json(name = "id") override val id: String?,
	@Json(name = "n") val name: String? = null,
	@Json(name = "tl") val topLevel: IndicatorComponentDto?,
	@Json(name = "bl") val bottomLevel: IndicatorComponentDto?,
	@Json(name = "f") val background: FillDescDto?
) : IndicatorComponentDto(id)
