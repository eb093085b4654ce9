/*
 * Loads the frequently used indicator list, which is stored as a JSON string preference, and
 * parses it into IndicatorId values. A blank preference means nothing is stored and returns null.
 * A parse failure is reported to ErrorReporter and also yields null.
 */
package com.zalveria.android.feature.indicator.data

import android.content.Context
import unnamed.ErrorReporter
import unnamed.FrequentlyUsedIndicatorsRepository
import unnamed.JsonAdapterFactory
import unnamed.PreferenceStore

class FrequentlyUsedIndicatorsRepositoryImpl(
    context: Context,
    adapter: JsonAdapterFactory
) : PreferenceStore(context), FrequentlyUsedIndicatorsRepository {

    private var preference: String by stringPreference()
    private val jsonAdapter by lazy { adapter.create<List<IndicatorId>>() }

    override fun loadFrequentlyUsedIndicators(): List<IndicatorId>? {
        val value = preference.takeIf { it.isNotBlank() } ?: return null
        return try {
            jsonAdapter.fromJson(value)
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
    }
}
