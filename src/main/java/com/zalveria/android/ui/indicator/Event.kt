package com.zalveria.android.ui.indicator

/** What the indicators screen tells its list once. */
sealed class Event {
    /** The plan's indicator limit is reached: no indicator is added. */
    data class IndicatorLimitError(val maxCount: Int) : Event()
}
