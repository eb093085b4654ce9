/*
 * Lists four sponsored exchange tags.
 */
package com.zalveria.android.model.enums

enum class ExchangeTag {
    SponsoredBadge,
    SponsoredUrl,
    SponsoredWatchlist,
    SponsoredExclusive
}
