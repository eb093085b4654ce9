package unnamed

import com.zalveria.android.model.enums.Timeframe

/**
 * A row of the chart tab's timeframe sheet (BottomLayoutDelegate.showTimeframeSheet): the
 * timeframe, its title, and its flags (the current one, recent, favorite, locked by the user's plan).
 */
data class TimeframeItem(
    val timeframe: Timeframe,
    val title: String,
    val selected: Boolean,
    val recent: Boolean,
    val favorite: Boolean,
    val locked: Boolean,
    val id: Long,
)
