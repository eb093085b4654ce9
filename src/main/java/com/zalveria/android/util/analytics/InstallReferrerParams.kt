package com.zalveria.android.util.analytics

import android.net.Uri

/**
 * The UTM values of the install referrer, which the store hands over as a query string
 * ("utm_source=...&utm_medium=...").
 */
data class InstallReferrerParams(
    val utmSource: String?,
    val utmMedium: String?,
    val utmCampaign: String?,
    val utmTerm: String?,
    val utmContent: String?,
) {
    companion object {
        /** Null when the referrer carries no UTM value. */
        fun create(referrer: String): InstallReferrerParams? {
            val query = Uri.Builder().encodedQuery(referrer).build()
            val params = InstallReferrerParams(
                query.getQueryParameter("utm_source"),
                query.getQueryParameter("utm_medium"),
                query.getQueryParameter("utm_campaign"),
                query.getQueryParameter("utm_term"),
                query.getQueryParameter("utm_content"),
            )
            return params.takeIf { it != InstallReferrerParams(null, null, null, null, null) }
        }
    }
}
