/*
 * Rebuilds a Trendline from a Parcel in the order Trendline.writeToParcel uses: id, the coordinate
 * count and the inline coordinates, end cap, start cap, then the colour read back by Color.create.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand.Trendline
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineCap
import java.util.UUID

class TrendlineCreator : Parcelable.Creator<Trendline> {
    /**
     * A cap name that LineCap does not contain makes valueOf throw IllegalArgumentException, and a
     * null name fails at the !!.
     */
    override fun createFromParcel(source: Parcel): Trendline {
        return Trendline(
            id = source.readSerializable() as UUID,
            coordinates = (0 until source.readInt()).mapTo(
                arrayListOf(), {
                    // The count is read once, when the range is built, and each pass then reads
                    // one inline coordinate.
                    Trendline.Coordinate.CREATOR.createFromParcel(source)
                }
            ),
            endCap = LineCap.valueOf(source.readString()!!),
            startCap = LineCap.valueOf(source.readString()!!),
            lineColor = Color.create(source)
        )
    }

    override fun newArray(size: Int): Array<Trendline?> {
        return arrayOfNulls(size)
    }

}
