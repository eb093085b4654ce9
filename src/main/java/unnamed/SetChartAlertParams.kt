package unnamed

import com.zalveria.android.network.websocket.entity.dto.ChartAlertParams
import java.util.UUID

/** Command that sets the alert lines' style of one layout (the Alerts settings page's, as SetChartTradeParams is the Trades page's). */
data class SetChartAlertParams(val layoutId: UUID, val chartAlertParams: ChartAlertParams) : ChartLayoutCommand()
