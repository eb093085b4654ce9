package com.zalveria.android.feature.chart.presentation.view

internal object ChartViewMapFactory : Function0<androidx.collection.a_2<Any,Any>>
{
	/**
	 * Each call returns a new, empty map, so callers never share one instance.
	 */
	override operator fun invoke () = androidx.collection.a_2<Any,Any>()
}
