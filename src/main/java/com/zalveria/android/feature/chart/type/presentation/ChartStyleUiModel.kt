/*
 * Holds one chart's edited style: the chart type, ChartParams with candle, line and four bar-style
 * groups, and two snap flags. It is parcelled by hand: writeToParcel stores every enum as its
 * ordinal in a fixed order, followed by the two booleans, and CREATOR reads them back in exactly
 * that order, so the two lists must change together. withBarStyle returns a copy with the
 * bar-style group of the current type replaced.
 */
package com.zalveria.android.feature.chart.type.presentation

import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Source
import com.zalveria.android.model.enums.Width
import com.zalveria.android.util.extensions.readBool
import com.zalveria.android.util.extensions.writeBool
import unnamed.BarStyle
import unnamed.CandleStyle
import unnamed.ChartParams
import unnamed.LineStyle

data class ChartStyleUiModel(
        val type: ChartType,
        val chartParams: ChartParams,
        val snapToCandles: Boolean,
        val snapToHorizontal: Boolean
) : Parcelable {

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Parcelable looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<ChartStyleUiModel> {
        /**
         * Reads 20 ints and then 2 booleans. Each int indexes values(), so an ordinal written
         * under a different enum order gives a wrong constant or throws. The six styles are passed
         * by position, in the order candles, line, bar, candle, heikin, hollow, matching
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) =
                ChartStyleUiModel(ChartType.values()[parcel.readInt()],
                        ChartParams(
                                CandleStyle(Color.values()[parcel.readInt()],
                                        Color.values()[parcel.readInt()],
                                        Source.values()[parcel.readInt()],
                                        Width.values()[parcel.readInt()]
                                ),
                                LineStyle(Color.values()[parcel.readInt()],
                                        Source.values()[parcel.readInt()],
                                        Width.values()[parcel.readInt()]
                                ),
                                BarStyle(Color.values()[parcel.readInt()],
                                        Color.values()[parcel.readInt()],
                                        Color.values()[parcel.readInt()]
                                ),
                                BarStyle(Color.values()[parcel.readInt()],
                                        Color.values()[parcel.readInt()],
                                        Color.values()[parcel.readInt()]
                                ),
                                BarStyle(Color.values()[parcel.readInt()],
                                        Color.values()[parcel.readInt()],
                                        Color.values()[parcel.readInt()]
                                ),
                                BarStyle(Color.values()[parcel.readInt()],
                                        Color.values()[parcel.readInt()],
                                        Color.values()[parcel.readInt()]
                                )
                        ),
                        parcel.readBool(),
                        parcel.readBool()
                )

        override fun newArray(size: Int): Array<ChartStyleUiModel?> = arrayOfNulls(size)
    }

    /**
     * Only Bar, Candle, Heikin and Hollow have a BarStyle slot, and any other type throws
     * IllegalStateException. For example, with type Heikin only chartParams.heikin is replaced and
     * every other field is copied unchanged.
     */
    fun withBarStyle(style: BarStyle) = when (type) {
        ChartType.Bar -> copy(chartParams = chartParams.copy(bar = style))
        ChartType.Candle -> copy(chartParams = chartParams.copy(candle = style))
        ChartType.Heikin -> copy(chartParams = chartParams.copy(heikin = style))
        ChartType.Hollow -> copy(chartParams = chartParams.copy(hollow = style))
        else -> error("Current chartType is not bar type: $type")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type goes first and the two snap flags last; changing this order, or adding a field
        // without updating createFromParcel, shifts every later value.
        parcel.writeInt(type.ordinal)
        parcel.writeInt(chartParams.candles.upColor.ordinal)
        parcel.writeInt(chartParams.candles.downColor.ordinal)
        parcel.writeInt(chartParams.candles.source.ordinal)
        parcel.writeInt(chartParams.candles.width.ordinal)
        parcel.writeInt(chartParams.line.color.ordinal)
        parcel.writeInt(chartParams.line.source.ordinal)
        parcel.writeInt(chartParams.line.width.ordinal)
        // Four three-colour groups follow, each written as up, down, neutral.
        parcel.writeInt(chartParams.bar.upColor.ordinal)
        parcel.writeInt(chartParams.bar.downColor.ordinal)
        parcel.writeInt(chartParams.bar.neutralColor.ordinal)
        parcel.writeInt(chartParams.candle.upColor.ordinal)
        parcel.writeInt(chartParams.candle.downColor.ordinal)
        parcel.writeInt(chartParams.candle.neutralColor.ordinal)
        parcel.writeInt(chartParams.heikin.upColor.ordinal)
        parcel.writeInt(chartParams.heikin.downColor.ordinal)
        parcel.writeInt(chartParams.heikin.neutralColor.ordinal)
        parcel.writeInt(chartParams.hollow.upColor.ordinal)
        parcel.writeInt(chartParams.hollow.downColor.ordinal)
        parcel.writeInt(chartParams.hollow.neutralColor.ordinal)
        parcel.writeBool(snapToCandles)
        parcel.writeBool(snapToHorizontal)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0
}
