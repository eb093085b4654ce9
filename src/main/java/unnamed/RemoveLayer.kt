/*
 * A chart layout command that carries a layout UUID and the ChartLayer it targets.
 */
package unnamed

import com.zalveria.android.model.enums.ChartLayer
import java.util.UUID

data class RemoveLayer(
    val layoutId: UUID,
    val chartLayer: ChartLayer
) : ChartLayoutCommand()
