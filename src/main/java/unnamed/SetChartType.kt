/*
 * Chart layout command carrying a layout UUID and a ChartType.
 */
package unnamed

import com.zalveria.android.model.enums.ChartType
import java.util.UUID

data class SetChartType(
    val layoutId: UUID,
    val chartType: ChartType,
) : ChartLayoutCommand()
