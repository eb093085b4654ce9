/*
 * Rebuilds the chart style model from a parcel. Every enum is stored as an Int ordinal and read
 * back by indexing values(), so the enums' order must match the writer's, and an index out of
 * range throws ArrayIndexOutOfBoundsException.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Source
import com.zalveria.android.model.enums.Width
import com.zalveria.android.util.extensions.readBool

/** Reads a ChartStyleUiModel in the order its writeToParcel writes it. */
class ChartStyleUiModelCreator : Parcelable.Creator<ChartStyleUiModel> {
    override fun createFromParcel(parcel: Parcel): ChartStyleUiModel {
        val type = ChartType.values()[parcel.readInt()]
        val area = ChartAreaTypeParams(parcel.readColor(), parcel.readColor(), Source.values()[parcel.readInt()], Width.values()[parcel.readInt()])
        val line = ChartLineTypeParams(parcel.readColor(), Source.values()[parcel.readInt()], Width.values()[parcel.readInt()])
        // Reads the four bar styles in sequence, each as down, neutral and up colours. They go to
        // ChartParams as bar, candle, heikin and hollow, in that order.
        val bars = List(4) { ChartBarTypeParams(parcel.readColor(), parcel.readColor(), parcel.readColor()) }
        return ChartStyleUiModel(
            type,
            ChartParams(area, line, bars[0], bars[1], bars[2], bars[3]),
            parcel.readBool(),
            parcel.readBool(),
            parcel.readInt(),
        )
    }

    override fun newArray(size: Int): Array<ChartStyleUiModel?> = arrayOfNulls(size)

    /**
     * A colour is stored as the ordinal of Color.
     */
    private fun Parcel.readColor() = Color.values()[readInt()]
}
