/*
 * Holds the ordered toolbar item list; the generated Moshi adapter serializes it.
 */
package com.zalveria.android.feature.chart.presentation

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChartToolbarSettings(val items: List<ChartToolbarItem>)
