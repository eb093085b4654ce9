/*
 * Instrument-screen settings built on BaseChartSettings: a market-data visibility flag defaulting
 * to true, a tracking flag defaulting to false, and a string for shapes configuration, with a
 * ShapesConfig adapter for converting it.
 */
package com.zalveria.android.feature.instrument.data

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.chart.presentation.model.ShapesConfig
import unnamed.BaseChartSettings

class InstrumentStorage(context: Context, moshi: Moshi) : BaseChartSettings(context) {
    val shapesConfigAdapter: JsonAdapter<ShapesConfig> = moshi.adapter(ShapesConfig::class.java)
    var isMarketDataVisible: Boolean by createOnboardingState(true)
    /** Read by the instrument screen when it opens. */
    var isTrackingEnabled: Boolean by booleanPref(false)
    var shapesConfigJson: String by stringPref()
}
