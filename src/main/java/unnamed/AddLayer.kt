/*
 * Command value pairing a layout ID with the chart layer to add.
 */
package unnamed

import com.zalveria.android.model.enums.ChartLayer
import java.util.UUID

data class AddLayer(val layoutId: UUID, val chartLayer: ChartLayer) : ChartLayoutCommand()
