/*
 * Holds the ordered toolbar items, which Moshi serializes as a list of enum names.
 */
package com.zalveria.android.feature.chart.presentation.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChartToolbarSettings(
    val items: List<ChartToolbarItem>,
)
