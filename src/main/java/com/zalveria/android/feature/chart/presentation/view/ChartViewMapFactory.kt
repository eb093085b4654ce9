/*
 * Singleton factory that returns a new, empty ArrayMap on each call.
 */
package com.zalveria.android.feature.chart.presentation.view

internal object ChartViewMapFactory : Function0<androidx.collection.ArrayMap<Any,Any>>
{
	override operator fun invoke () = androidx.collection.ArrayMap<Any,Any>()
}
