/*
 * Command telling the layout with layoutId which chart type, parameters and vertical padding to
 * use.
 */
package unnamed

import com.zalveria.android.model.enums.ChartType
import java.util.UUID

data class SetChartParams(
    val layoutId: UUID,
    val chartType: ChartType,
    val chartParams: ChartLayerParams,
    val chartTypeParams: ChartParams,
    val verticalPadding: Int
) : ChartLayoutCommand()
