/*
 * Analytics value carrying a layout's ID, timeframe and chart bar type.
 */
package unnamed

import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.Timeframe
import java.util.UUID

data class LayoutAnalyticsModel(
    val layoutId: UUID,
    val timeframe: Timeframe,
    val barType: ChartType
)
