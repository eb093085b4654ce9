/*
 * Adds to the chart settings a stored alertFilter property delegated to PreferenceKey, with
 * AlertFilter.DEFAULT passed as its default.
 */
package com.zalveria.android.feature.alert.data

import android.content.Context
import unnamed.AlertFilter
import unnamed.BaseChartSettings
import unnamed.PreferenceKey

class AlertStorage(context: Context) : BaseChartSettings(context) {

    var alertFilter by PreferenceKey(AlertFilter::class, AlertFilter.DEFAULT)
}
