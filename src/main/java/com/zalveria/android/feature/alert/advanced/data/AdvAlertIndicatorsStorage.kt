/*
 * Keeps advanced-alert indicator lists in preferences as Moshi JSON text. One key holds indicator
 * descriptions and a second holds the indicator operands used by saved alerts. Reads turn missing,
 * blank or unparseable text into an empty list, logging any parse error. Writes replace the whole
 * stored list. The indicators field lives only in memory and none of these methods fill it.
 */
package com.zalveria.android.feature.alert.advanced.data

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandIndicatorDto
import com.zalveria.android.feature.indicator.data.description.IndicatorDescDto
import com.zalveria.android.util.log.Logger
import unnamed.AdvAlertOperand
import unnamed.BaseChartSettings

class AdvAlertIndicatorsStorage(
    context: Context,
    moshi: Moshi
) : BaseChartSettings(context) {

    private val preference by createPreferenceKey("")

    var indicators: List<IndicatorDescDto>? = null

    // The indicator operands of the user's saved alerts, the latest first.
    private var usedPreference by createPreferenceKey("used")

    /**
     * This is typed with AdvAlertOperand, which the list passed to saveUsedIndicators is assigned
     * to, so any operand kind can be read back. The load keeps only the indicator kind and drops
     * other operands that parse.
     */
    private val usedAdapter by lazy {
        moshi.adapter<List<AdvAlertOperand>>(Types.newParameterizedType(List::class.java, AdvAlertOperand::class.java))
    }

    private val listAdapter by lazy {
        moshi.adapter<List<IndicatorDescDto>>(
            Types.newParameterizedType(
                List::class.java,
                IndicatorDescDto::class.java
            )
        )
    }

    fun loadIndicators(): List<IndicatorDescDto> {
        // ifBlank turns empty or whitespace-only text into null, which skips parsing. That case, a
        // throwing parse and a null parse result all fall through to the empty list.
        return preference?.ifBlank { null }?.let {
            try {
                listAdapter.fromJson(it)
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } ?: emptyList()
    }

    /** The indicators the user's alerts were last saved with; unreadable text gives none. */
    fun loadUsedIndicators(): List<AdvAlertOperandIndicatorDto> =
        usedPreference?.ifBlank { null }?.let {
            try {
                usedAdapter.fromJson(it)
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        }.orEmpty().filterIsInstance<AdvAlertOperandIndicatorDto>()

    fun saveUsedIndicators(indicators: List<AdvAlertOperandIndicatorDto>) {
        // This overwrites the stored text, so callers must pass the full list to keep, not just
        // new entries; an empty list is stored as an empty JSON array.
        usedPreference = usedAdapter.toJson(indicators)
    }
}
