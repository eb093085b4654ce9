/*
 * Base wire shape for components, holding only a nullable id that subtypes pass up.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class IndicatorComponentDto(open val id: String?)
