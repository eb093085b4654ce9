/*
 * Saves toolbar settings as a nullable Moshi-serialized ChartToolbarSettings property in a Kotpref
 * preferences model, following the model's commitAllPropertiesByDefault setting for writes.
 */
package com.zalveria.android.feature.chart.presentation

import android.content.Context
import com.chibatching.kotpref.KotprefModel
import com.zalveria.android.util.kotpref.MoshiNullablePref
import unnamed.ChartToolbarSettingsStorage

class PersistentChartToolbarSettingsStorage(context: Context) : KotprefModel(context), ChartToolbarSettingsStorage {

    override var chartToolbarSettings by MoshiNullablePref(
        ChartToolbarSettings::class.java,
        null,
        null,
        commitAllPropertiesByDefault
    )
}
