package unnamed

import com.zalveria.android.model.enums.Timeframe
import java.util.UUID

/**
 * Command that sets the timeframe of the layout with this id (the chart's timeframe pick).
 */
data class SetChartIntervalAction(
    val layoutId: UUID,
    val timeframe: Timeframe,
) : ChartLayoutCommand()
