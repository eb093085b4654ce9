/*
 * Chart layout command that targets one layout by UUID and carries the trade parameters for it.
 * Two commands are equal when both the layout id and the parameters are equal, and hashCode
 * combines the same two fields so that equal commands hash alike.
 */
package unnamed

import com.zalveria.android.network.websocket.entity.dto.ChartTradeParams
import java.util.UUID

class SetChartTradeParams(
    val layoutId: UUID,
    val chartTradeParams: ChartTradeParams
) : ChartLayoutCommand() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is SetChartTradeParams) {
            return false
        } else if (this.layoutId != other.layoutId) {
            return false
        } else if (this.chartTradeParams != other.chartTradeParams) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = layoutId.hashCode()
        result = 31 * result + chartTradeParams.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetChartTradeParams(layoutId=" + this.layoutId + ", chartTradeParams=" + this.chartTradeParams + ")"
    }
}
