/*
 * Holds the chart toolbar settings as one nullable ChartToolbarSettings object, kept through
 * MoshiNullablePref on top of BaseChartSettings.
 */
package com.zalveria.android.feature.chart.data

import android.content.Context
import com.zalveria.android.feature.chart.presentation.model.ChartToolbarSettings
import com.zalveria.android.util.kotpref.MoshiNullablePref
import unnamed.BaseChartSettings
import unnamed.ChartToolbarSettingsHolder

class PersistentChartToolbarSettingsStorage(
    context: Context,
) : BaseChartSettings(context), ChartToolbarSettingsHolder {

    override var chartToolbarSettings by MoshiNullablePref(ChartToolbarSettings::class.java, null, null, false)
}
