/*
 * Maps an input according to kind. Kind 0 answers whether no chart indicator has the given UUID.
 * Kinds 5 and 6 give the exact index of a timestamp, or -1 if it is absent. Every other kind looks
 * up the timestamp with searchSorted.
 */
package unnamed

import com.zalveria.android.feature.chart.presentation.view.ChartView
import java.util.UUID

class ChartIndexFunction(val chartView: ChartView, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any {
        if (kind == 0) {
            return (p as UUID).let { id ->
                chartView.indicators.none { it.id == id }
            }
        }
        if (kind == 5 || kind == 6) {
            return chartView.timestamps.indexOf(p as Long)
        }
        val timestamp = p as Long
        return chartView.timestamps.searchSorted(timestamp)
    }
}
