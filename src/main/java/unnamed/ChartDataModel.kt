package unnamed

import com.zalveria.android.feature.chart.presentation.view.GraphData

/**
 * What the chart tab shows of its bars: no bars that are not an empty state ask the tab for a bar
 * count (BarCountAction), from its width at [barSpacingDp] a bar.
 */
data class ChartDataModel(
    val graphData: GraphData,
    val showReturnChart: Boolean = false,
    val barSpacingDp: Float = 6f
)

/** How many bars the chart tab asks for. */
data class BarCountAction(val count: Int)
