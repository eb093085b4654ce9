/*
 * Pairs a chart type with the full set of display parameters for every type, and lets the pair
 * travel as a Parcelable. writeToParcel flattens each enum to its ordinal in a fixed order.
 * CREATOR reads them back in that same order and indexes each enum's values() array, so the two
 * sequences must stay aligned field for field. withBarTypeParams replaces only the one bar slot
 * chosen by the current type.
 */
package com.zalveria.android.feature.chart.type.presentation

import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Source
import com.zalveria.android.model.enums.Width
import unnamed.AreaTypeParams
import unnamed.BarTypeParams
import unnamed.ChartParams
import unnamed.LineTypeParams

data class ChartUiModel(val type: ChartType, val chartParams: ChartParams) : Parcelable {

    // Chart types with ordinals 2 to 5 are the bar types, each with its own params
    fun withBarTypeParams(barTypeParams: BarTypeParams): ChartUiModel =
        when (type.ordinal) {
            // Ordinal 2 writes firstBarParams up to ordinal 5 writing fourthBarParams, so
            // reordering ChartType constants changes which slot is updated; the type and all other
            // slots are kept as they were.
            2 -> copy(chartParams = chartParams.copy(firstBarParams = barTypeParams))
            3 -> copy(chartParams = chartParams.copy(secondBarParams = barTypeParams))
            4 -> copy(chartParams = chartParams.copy(thirdBarParams = barTypeParams))
            5 -> copy(chartParams = chartParams.copy(fourthBarParams = barTypeParams))

            else -> throw IllegalStateException("Current chartType is not bar type: $type")
        }

    /**
     * No file descriptors are written, so the contents mask is zero.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Twenty ints are written: one for the type, four for area, three for line and three for
        // each of the four bar slots; createFromParcel must read exactly this sequence.
        parcel.writeInt(type.ordinal)
        // Values are stored by declaration position, so a reader with a different constant order
        // for Color, Source, Width or ChartType would rebuild different values.
        parcel.writeInt(chartParams.areaParams.firstColor.ordinal)
        parcel.writeInt(chartParams.areaParams.secondColor.ordinal)
        parcel.writeInt(chartParams.areaParams.source.ordinal)
        parcel.writeInt(chartParams.areaParams.width.ordinal)
        parcel.writeInt(chartParams.lineParams.color.ordinal)
        parcel.writeInt(chartParams.lineParams.source.ordinal)
        parcel.writeInt(chartParams.lineParams.width.ordinal)
        parcel.writeInt(chartParams.firstBarParams.firstColor.ordinal)
        parcel.writeInt(chartParams.firstBarParams.secondColor.ordinal)
        parcel.writeInt(chartParams.firstBarParams.thirdColor.ordinal)
        parcel.writeInt(chartParams.secondBarParams.firstColor.ordinal)
        parcel.writeInt(chartParams.secondBarParams.secondColor.ordinal)
        parcel.writeInt(chartParams.secondBarParams.thirdColor.ordinal)
        parcel.writeInt(chartParams.thirdBarParams.firstColor.ordinal)
        parcel.writeInt(chartParams.thirdBarParams.secondColor.ordinal)
        parcel.writeInt(chartParams.thirdBarParams.thirdColor.ordinal)
        parcel.writeInt(chartParams.fourthBarParams.firstColor.ordinal)
        parcel.writeInt(chartParams.fourthBarParams.secondColor.ordinal)
        parcel.writeInt(chartParams.fourthBarParams.thirdColor.ordinal)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<ChartUiModel> {
        /**
         * Kotlin evaluates these arguments left to right, so each readInt lines up with the
         * matching writeInt; an ordinal outside an enum's range throws
         * ArrayIndexOutOfBoundsException.
         */
        override fun createFromParcel(parcel: Parcel) = ChartUiModel(
            ChartType.values()[parcel.readInt()],
            ChartParams(
                areaParams = AreaTypeParams(
                    Color.values()[parcel.readInt()],
                    Color.values()[parcel.readInt()],
                    Source.values()[parcel.readInt()],
                    Width.values()[parcel.readInt()]
                ),
                lineParams = LineTypeParams(
                    Color.values()[parcel.readInt()],
                    Source.values()[parcel.readInt()],
                    Width.values()[parcel.readInt()]
                ),
                firstBarParams = BarTypeParams(
                    Color.values()[parcel.readInt()],
                    Color.values()[parcel.readInt()],
                    Color.values()[parcel.readInt()]
                ),
                secondBarParams = BarTypeParams(
                    Color.values()[parcel.readInt()],
                    Color.values()[parcel.readInt()],
                    Color.values()[parcel.readInt()]
                ),
                thirdBarParams = BarTypeParams(
                    Color.values()[parcel.readInt()],
                    Color.values()[parcel.readInt()],
                    Color.values()[parcel.readInt()]
                ),
                fourthBarParams = BarTypeParams(
                    Color.values()[parcel.readInt()],
                    Color.values()[parcel.readInt()],
                    Color.values()[parcel.readInt()]
                )
            )
        )

        /**
         * Gives the null-filled array that Parcel needs when it reads arrays of this type.
         */
        override fun newArray(size: Int): Array<ChartUiModel?> = arrayOfNulls(size)
    }
}
