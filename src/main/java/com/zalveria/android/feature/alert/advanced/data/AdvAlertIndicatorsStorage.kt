package com.zalveria.android.feature.alert.advanced.data

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.feature.indicator.data.description.IndicatorDescDto
import com.zalveria.android.util.log.Logger
import unnamed.BaseChartSettings

/**
 * Keeps the advanced alert indicator list as a JSON string in chart settings.
 */
class AdvAlertIndicatorsStorage(
    context: Context,
    moshi: Moshi
) : BaseChartSettings(context) {

    private val preference by createPreferenceKey("")

    var indicators: List<IndicatorDescDto>? = null

    private val listAdapter by lazy {
        moshi.adapter<List<IndicatorDescDto>>(
            Types.newParameterizedType(
                List::class.java,
                IndicatorDescDto::class.java
            )
        )
    }

    /**
     * A blank stored value, a parse failure or a JSON null all yield an empty list, never null;
     * parse errors are only logged.
     */
    fun loadIndicators(): List<IndicatorDescDto> {
        return preference?.ifBlank { null }?.let {
            try {
                listAdapter.fromJson(it)
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } ?: emptyList()
    }

}
