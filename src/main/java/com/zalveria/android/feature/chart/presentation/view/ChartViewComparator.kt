/*
 * Orders chart items in ascending order of their sortKey.
 */
package com.zalveria.android.feature.chart.presentation.view

import unnamed.ChartItem

internal class ChartViewComparator<T : ChartItem> : Comparator<T>
{

	override fun compare (a: T, b: T) = compareValues(a.sortKey, b.sortKey)
}
