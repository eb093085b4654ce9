package unnamed

import com.zalveria.android.network.websocket.entity.dto.ChartPositionParams
import java.util.UUID

/** Command that sets the position lines' style of one layout (the Positions settings page's, as SetChartTradeParams is the Trades page's). */
data class SetChartPositionParams(val layoutId: UUID, val chartPositionParams: ChartPositionParams) : ChartLayoutCommand()
