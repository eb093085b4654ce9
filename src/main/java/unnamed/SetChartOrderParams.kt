package unnamed

import com.zalveria.android.network.websocket.entity.dto.ChartOrderParams
import java.util.UUID

/** Command that sets the order lines' style of one layout (the Orders settings page's, as SetChartTradeParams is the Trades page's). */
data class SetChartOrderParams(val layoutId: UUID, val chartOrderParams: ChartOrderParams) : ChartLayoutCommand()
