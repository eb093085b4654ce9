package com.zalveria.android.util.analytics

/**
 * The UTM values of the last app link (setUtmParams); a value the link didn't carry is null.
 */
data class UtmParams(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val content: String?,
    val term: String?,
)
