/*
 * Holds the chart style screen's state and writes it to a Parcel by hand, while
 * ChartStyleUiModelCreator, published as CREATOR, reads it back. withBarType stores bar colours in
 * the slot for the current chart type.
 */
package com.zalveria.android.feature.chart.settings.presentation

import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.util.extensions.writeBool
import unnamed.ChartBarTypeParams
import unnamed.ChartParams
import unnamed.ChartStyleUiModelCreator

data class ChartStyleUiModel(
	val type: ChartType,
	val chartParams: ChartParams,
	val snapToCandles: Boolean,
	val snapToHorizontal: Boolean,
	val chartPadding: Int
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = ChartStyleUiModelCreator()
	}

	fun withBarType(barTypeParams: ChartBarTypeParams): ChartStyleUiModel {
		// Example: with type Heikin, only heikinParams is replaced; any type besides the four
		// listed throws IllegalStateException.
		return when (type) {
			ChartType.Bar -> copy(chartParams = chartParams.copy(barParams = barTypeParams))
			ChartType.Candle -> copy(chartParams = chartParams.copy(candleParams = barTypeParams))
			ChartType.Heikin -> copy(chartParams = chartParams.copy(heikinParams = barTypeParams))
			ChartType.Hollow -> copy(chartParams = chartParams.copy(hollowParams = barTypeParams))
			else -> error("Current chartType is not bar type: $type")
		}
	}

	/**
	 * Enums are written as ordinals in a fixed order: type, four area fields, three line fields,
	 * then 3 colours for each of 4 bar sets, for 20 ints in all. Two booleans and the padding
	 * follow. The creator must read them back in the same order.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(type.ordinal)
		parcel.writeInt(chartParams.areaParams.color.ordinal)
		parcel.writeInt(chartParams.areaParams.fill.ordinal)
		parcel.writeInt(chartParams.areaParams.source.ordinal)
		parcel.writeInt(chartParams.areaParams.width.ordinal)
		parcel.writeInt(chartParams.lineParams.color.ordinal)
		parcel.writeInt(chartParams.lineParams.source.ordinal)
		parcel.writeInt(chartParams.lineParams.width.ordinal)
		for (bar in listOf(chartParams.barParams, chartParams.candleParams, chartParams.heikinParams, chartParams.hollowParams)) {
			parcel.writeInt(bar.downColor.ordinal)
			parcel.writeInt(bar.neutralColor.ordinal)
			parcel.writeInt(bar.upColor.ordinal)
		}
		parcel.writeBool(snapToCandles)
		parcel.writeBool(snapToHorizontal)
		parcel.writeInt(chartPadding)
	}

	override fun describeContents(): Int {
		return 0
	}
}
