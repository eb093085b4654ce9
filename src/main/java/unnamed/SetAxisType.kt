package unnamed

import com.zalveria.android.model.enums.ChartValueAxisType
import java.util.UUID

/**
 * Action that changes the value axis type of a chart layout.
 *
 * @property layoutId Identifier of the target chart layout.
 * @property axisType New value axis type.
 */
data class SetAxisType(
    val layoutId: UUID,
    val axisType: ChartValueAxisType
) : ChartLayoutCommand()
