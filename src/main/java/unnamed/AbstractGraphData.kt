/*
 * Base for chart data whose subclasses must supply a GraphDataDescription.
 */
package unnamed

import com.zalveria.android.model.GraphDataDescription

abstract class AbstractGraphData(gdd: GraphDataDescription) : BaseChartData() {

    abstract fun describeGraphData(): GraphDataDescription
}
