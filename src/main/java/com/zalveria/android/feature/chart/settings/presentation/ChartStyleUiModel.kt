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
		// Only bar-style chart types own a bar params slot; any other type fails fast with an
		// exception.
		return when (type) {
			ChartType.candles -> copy(chartParams = chartParams.copy(candles = barTypeParams))
			ChartType.hollow_candles -> copy(chartParams = chartParams.copy(hollowCandles = barTypeParams))
			ChartType.ohlc -> copy(chartParams = chartParams.copy(ohlc = barTypeParams))
			ChartType.heiken_ashi -> copy(chartParams = chartParams.copy(heikinAshi = barTypeParams))
			else -> error("Current chartType is not bar type: $type")
		}
	}

	/**
	 * Enums are written by ordinal, so reordering or inserting constants in these enums makes
	 * older saved state restore wrong values. ChartStyleUiModelCreator must read fields in exactly
	 * this order; adding a field means changing both sides.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(type.ordinal)
		parcel.writeInt(chartParams.line.color.ordinal)
		parcel.writeInt(chartParams.line.style.ordinal)
		parcel.writeInt(chartParams.line.width.ordinal)
		parcel.writeInt(chartParams.line.marker.ordinal)
		parcel.writeInt(chartParams.area.lineColor.ordinal)
		parcel.writeInt(chartParams.area.fillColor.ordinal)
		parcel.writeInt(chartParams.area.style.ordinal)
		parcel.writeInt(chartParams.candles.upColor.ordinal)
		parcel.writeInt(chartParams.candles.downColor.ordinal)
		parcel.writeInt(chartParams.candles.style.ordinal)
		parcel.writeInt(chartParams.hollowCandles.upColor.ordinal)
		parcel.writeInt(chartParams.hollowCandles.downColor.ordinal)
		parcel.writeInt(chartParams.hollowCandles.style.ordinal)
		parcel.writeInt(chartParams.ohlc.upColor.ordinal)
		parcel.writeInt(chartParams.ohlc.downColor.ordinal)
		parcel.writeInt(chartParams.ohlc.style.ordinal)
		parcel.writeInt(chartParams.heikinAshi.upColor.ordinal)
		parcel.writeInt(chartParams.heikinAshi.downColor.ordinal)
		parcel.writeInt(chartParams.heikinAshi.style.ordinal)
		parcel.writeBool(snapToCandles)
		parcel.writeBool(snapToHorizontal)
		// Padding is written last; the reader must consume it after the two booleans.
		parcel.writeInt(chartPadding)
	}

	override fun describeContents(): Int {
		return 0
	}
}
