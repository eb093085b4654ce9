/*
 * Holds per-account count limits and allowed timeframes with a Moshi-generated adapter, and builds
 * them from a network LimitsDto, replacing every missing value with zero or an empty list.
 */
package com.zalveria.android.domain.user.entity

import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.network.websocket.polling.event.LimitsDto

@JsonClass(generateAdapter = true)
data class Limits(
	val watchlists: Int = 0,
	val tickers: Int = 0,
	val shapes: Int = 0,
	val layouts: Int = 0,
	val indicators: Int = 0,
	val templates: Int = 0,
	val alerts: Int = 0,
	val credentials: Int = 0,
	val orders: Int = 0,
	val timeframes: List<Timeframe> = emptyList()
) {
	companion object {
		/**
		 * A null DTO gives a value equal to Limits(), with all counts 0 and no timeframes; a DTO
		 * with only alerts = 5 gives alerts 5 and 0 everywhere else.
		 */
		fun fromDto(limitsDto: LimitsDto?): Limits {
			return Limits(
				watchlists = limitsDto?.watchlists ?: 0,
				tickers = limitsDto?.tickers ?: 0,
				shapes = limitsDto?.shapes ?: 0,
				layouts = limitsDto?.layouts ?: 0,
				indicators = limitsDto?.indicators ?: 0,
				templates = limitsDto?.templates ?: 0,
				alerts = limitsDto?.alerts ?: 0,
				credentials = limitsDto?.credentials ?: 0,
				orders = limitsDto?.orders ?: 0,
				timeframes = limitsDto?.timeframes ?: emptyList()
			)
		}
	}
}
