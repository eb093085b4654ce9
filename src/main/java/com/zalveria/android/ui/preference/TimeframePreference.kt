package com.zalveria.android.ui.preference

import android.content.Context
import androidx.preference.MultiSelectListPreference
import com.zalveria.android.R
import com.zalveria.android.model.enums.Timeframe

class TimeframePreference(context: Context) : MultiSelectListPreference(context) {

    var timeframes: List<Timeframe>? = null

    fun updateSummary(timeframes: List<Timeframe>) {
        // Empty shows the "none" text; a list covering every Timeframe shows "all"; otherwise the
        // names ordered by bar length.
        summary = when {
            timeframes.isEmpty() -> context.getString(R.string.preferences_none_timeframes)
            (Timeframe.values().toList() - timeframes).isEmpty() -> context.getString(R.string.preferences_all_timeframes)
            else -> timeframes.sortedBy { it.millisecond }.joinToString()
        }
    }
}
