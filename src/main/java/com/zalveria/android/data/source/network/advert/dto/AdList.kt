/*
 * Wraps the list of ads; ads is null, not an empty list, unless a value is given.
 */
package com.zalveria.android.data.source.network.advert.dto

data class AdList (
    val ads: List<AdEntity>? = null
)
