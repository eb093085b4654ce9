/*
 * Int state held through BaseChartSettings, created without an explicit default.
 */
package com.zalveria.android.feature.reward.data

import android.content.Context
import unnamed.BaseChartSettings

class PromoEventStorage(context: Context) : BaseChartSettings(context) {
    var seenEventsHash by createIntState()
}
