/*
 * Immutable state for a timeframe list: enabled and pro timeframes, the selection, the rewarded-ad
 * flag and an optional remaining time.
 */
package unnamed

import com.zalveria.android.model.enums.Timeframe
import java.time.Duration

public data class TimeframeListUiModel(
    val enabledTimeframes: List<Timeframe>,
    val proTimeframes: List<Timeframe>,
    val selectedTimeframe: Timeframe,
    val rewardedAdEnabled: Boolean,
    val remaining: Duration?,
)
