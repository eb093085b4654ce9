/*
 * Persists the UTM campaign values and a timestamp in a private SharedPreferences file, so they
 * outlive the process. setUtmParams writes all six keys in one batch, getUtmParams and
 * getUtmParamsTime read them back, and clearUtmParams removes the same six keys.
 */
package com.zalveria.android.util.analytics

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class AnalyticsStorage(context: Context) {

    companion object {

        private const val UTM_SOURCE = "utm_source"
        private const val UTM_MEDIUM = "utm_medium"
        private const val UTM_CAMPAIGN = "utm_campaign"
        private const val UTM_CONTENT = "utm_content"
        private const val UTM_TERM = "utm_term"
        private const val UTM_TIME = "utm_time"

    }

    /**
     * The file is opened lazily on first use, so constructing the class does no disk work; the
     * Context is held until that first access.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.zalveria.android.util.analytics",
            Context.MODE_PRIVATE
        )
    }

    fun clearUtmParams() {
        preferences.edit {
            remove(UTM_SOURCE)
            remove(UTM_MEDIUM)
            remove(UTM_CAMPAIGN)
            remove(UTM_CONTENT)
            remove(UTM_TERM)
            remove(UTM_TIME)
        }
    }

    /**
     * A key that was never written, or has since been cleared, reads as null.
     */
    fun getUtmParams() = UtmParams(
        source = preferences.getString(UTM_SOURCE, null),
        medium = preferences.getString(UTM_MEDIUM, null),
        campaign = preferences.getString(UTM_CAMPAIGN, null),
        content = preferences.getString(UTM_CONTENT, null),
        term = preferences.getString(UTM_TERM, null),
    )

    /**
     * Returns 0 when no time is stored, so an absent time and a stored 0 look the same.
     */
    fun getUtmParamsTime() = preferences.getLong(UTM_TIME, 0)

    /**
     * A null field in utmParams makes putString remove that key, so a later read returns null for
     * it. All six writes are applied together as one apply() batch.
     */
    fun setUtmParams(utmParams: UtmParams, time: Long) {
        preferences.edit {
            putString(UTM_SOURCE, utmParams.source)
            putString(UTM_MEDIUM, utmParams.medium)
            putString(UTM_CAMPAIGN, utmParams.campaign)
            putString(UTM_CONTENT, utmParams.content)
            putString(UTM_TERM, utmParams.term)
            putLong(UTM_TIME, time)
        }
    }

}
