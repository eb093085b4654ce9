/*
 * Stores indicator preferences on top of BaseChartSettings: a set of trial indicator ids and a
 * list of frequently used indicators. The list is kept as a JSON string preference and decoded on
 * every read by a Moshi list adapter that is built on first use.
 */
package com.zalveria.android.feature.indicator.data

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.util.log.Logger
import unnamed.BaseChartSettings
import unnamed.IndicatorsStorage

internal class IndicatorsStorageImpl(
    context: Context,
    moshi: Moshi
) : IndicatorsStorage, BaseChartSettings(context) {

    private var frequentlyUsedIndicatorsJson by createPreferenceKey()
    /**
     * The parameterized List<FrequentlyUsedIndicatorModel> adapter is built once, on the first
     * decode.
     */
    private val frequentlyUsedAdapter: Lazy<JsonAdapter<List<FrequentlyUsedIndicatorModel>>> = lazy {
        val type = Types.newParameterizedType(
            List::class.java,
            FrequentlyUsedIndicatorModel::class.java
        )
        moshi.adapter(type)
    }

    /**
     * The ids of the indicators on trial; changes to the set are stored.
     */
    val trialIndicators: MutableSet<String> by createSetProvider()

    val frequentlyUsedIndicators: List<FrequentlyUsedIndicatorModel>?
        get() {
            // Null, empty or blank JSON returns null without parsing. Malformed JSON is logged and
            // also returns null, so callers cannot tell missing data from corrupt data.
            return frequentlyUsedIndicatorsJson
                .takeIf { it.isNullOrBlank().not() }
                ?.let { json ->
                    return try {
                        frequentlyUsedAdapter.value.fromJson(json)
                    } catch (e: Exception) {
                        Logger.e(e)
                        return null
                    }
                }
        }
}
