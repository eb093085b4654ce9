/*
 * Parcelable domain model of an exchange. Its sponsorship flags are derived from its tags, and its
 * natural order sorts by rank, then by name.
 */
package com.zalveria.android.feature.account.core.domain.model

import android.os.Parcelable

import com.zalveria.android.model.entities.ExchangeTradingFeatures
import com.zalveria.android.model.enums.ExchangeStatus
import com.zalveria.android.model.enums.ExchangeTag
import com.zalveria.android.model.enums.ExchangeType

import kotlinx.parcelize.Parcelize

/**
 * Domain Exchange model.
 */
@Parcelize
data class Exchange(
	val id: String,
	val name: String,
	val status: ExchangeStatus,
	val url: String?,
	val referralUrl: String?,
	val rank: Int?,
	val tags: List<ExchangeTag>,
	val features: ExchangeTradingFeatures,
	val type: ExchangeType,
	val operationalExchangeIds: Set<String>,
) : Comparable<Exchange>, Parcelable {
	/**
	 * Each flag is computed once from tags when the instance is built.
	 */
	val hasSponsoredBadge: Boolean = tags.contains(ExchangeTag.SponsoredBadge)
	val isSponsoredUrlOrWatchlist: Boolean =
		tags.contains(ExchangeTag.SponsoredUrl) || tags.contains(ExchangeTag.SponsoredWatchlist)
	val hasSponsoredExclusive: Boolean = tags.contains(ExchangeTag.SponsoredExclusive)
	val hasSponsoredWatchlist: Boolean = tags.contains(ExchangeTag.SponsoredWatchlist)
	val hasSponsoredUrl: Boolean = tags.contains(ExchangeTag.SponsoredUrl)

	/**
	 * A null rank sorts before any rank, and equal ranks fall back to name: rank null, then rank 1
	 * "B", rank 1 "C", then rank 2 "A".
	 */
	override fun compareTo(other: Exchange) = compareValuesBy(
		this,
		other,
		{ it.rank },
		{ it.name },
	)
}
