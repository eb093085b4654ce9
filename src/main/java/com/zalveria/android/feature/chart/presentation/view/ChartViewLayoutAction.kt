/*
 * Wraps a chart view so that invoking it recalculates its areas.
 */
package com.zalveria.android.feature.chart.presentation.view

internal class ChartViewLayoutAction (private val chartView: ChartView) : Function0<Unit>
{

	override operator fun invoke () = chartView.calcAreas()
}
