/*
 * Models the nine title anchor spots of a three-by-three grid around a drawn shape. Each spot
 * carries a preview drawable for each layout and a numbering for each layout. overlap tests
 * whether two spots collide within one row. previewForShape picks the drawable that matches a
 * shape type. The enum is parcelled and Moshi-serialized by name, and deserialize also accepts
 * legacy Center* spellings, so renaming an entry breaks stored and parcelled values.
 */
package com.zalveria.android.model.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.zalveria.android.R
import com.zalveria.android.util.extensions.decapitalize
import java.util.Locale

/**
 * The three index fields number the spots for each layout. The horizontal index runs 0 to 5 over
 * the top row and then the bottom row. The vertical index runs 0 to 5 down the left column and
 * then down the right column. The parallel-lines index runs 0 to 8 row by row. A value of -1 marks
 * a spot left out of that numbering.
 */
enum class ShapeTitlePosition(
    @DrawableRes val previewHorizontalRes: Int?,
    @DrawableRes val previewVerticalRes: Int?,
    @DrawableRes val previewTextRes: Int?,
    val horizontalIndex: Long,
    val verticalIndex: Long,
    val parallelLinesIndex: Long,
) : Parcelable {

    TopLeft(
        R.drawable.ic_title_position_horizontal_top_left,
        R.drawable.ic_title_position_vertical_top_left,
        null,
        0, 0, 0
    ),
    TopCenter(
        R.drawable.ic_title_position_horizontal_top_center,
        null,
        null,
        1, -1, 1
    ),
    TopRight(
        R.drawable.ic_title_position_horizontal_top_right,
        R.drawable.ic_title_position_vertical_top_right,
        null,
        2, 3, 2
    ),
    MiddleLeft(
        R.drawable.ic_title_position_horizontal_middle_left,
        R.drawable.ic_title_position_vertical_middle_left,
        R.drawable.ic_text_align_left,
        -1, 1, 3
    ),
    BottomLeft(
        R.drawable.ic_title_position_horizontal_bottom_left,
        R.drawable.ic_title_position_vertical_bottom_left,
        null,
        3, 2, 6
    ),
    MiddleCenter(
        R.drawable.ic_title_position_horizontal_middle_center,
        null,
        R.drawable.ic_text_align_center,
        -1, -1, 4
    ),
    BottomCenter(
        R.drawable.ic_title_position_horizontal_bottom_center,
        null,
        null,
        4, -1, 7
    ),
    MiddleRight(
        R.drawable.ic_title_position_horizontal_middle_right,
        R.drawable.ic_title_position_vertical_middle_right,
        R.drawable.ic_text_align_right,
        -1, 4, 5
    ),
    BottomRight(
        R.drawable.ic_title_position_horizontal_bottom_right,
        R.drawable.ic_title_position_vertical_bottom_right,
        null,
        5, 5, 8
    ),

    /**
     * Declaration order is not row by row, because MiddleLeft comes before BottomLeft, so ordinal
     * does not equal parallelLinesIndex.
     */
    ; // end entries

    fun overlap(other: ShapeTitlePosition): Boolean {
        // Spots in different rows never overlap, and the relation is symmetric: TopLeft overlaps
        // TopCenter, but TopLeft and TopRight do not overlap.
        return when (this) {
            // positions in the same row overlap when equal or adjacent
            TopLeft -> other == TopLeft || other == TopCenter
            TopCenter -> other == TopLeft || other == TopCenter || other == TopRight
            TopRight -> other == TopCenter || other == TopRight

            MiddleLeft -> other == MiddleLeft || other == MiddleCenter
            MiddleCenter -> other == MiddleLeft || other == MiddleCenter || other == MiddleRight
            MiddleRight -> other == MiddleCenter || other == MiddleRight

            BottomLeft -> other == BottomLeft || other == BottomCenter
            BottomCenter -> other == BottomLeft || other == BottomCenter || other == BottomRight
            BottomRight -> other == BottomCenter || other == BottomRight
        }
    }

    fun previewForShape(shapeType: ShapeType): Int {
        return when (shapeType) {
            // requireNotNull throws IllegalArgumentException when this spot has no drawable for
            // the layout. For example, TopCenter with VerticalLine throws, and Text works only for
            // the three Middle spots.
            ShapeType.HorizontalLine,
            ShapeType.TrendLine,
            ShapeType.Rectangle,
            ShapeType.ParallelLines -> requireNotNull(previewHorizontalRes)
            ShapeType.VerticalLine -> requireNotNull(previewVerticalRes)
            ShapeType.Text -> requireNotNull(previewTextRes)
            else -> {
                throw IllegalStateException("Title position not supported for $shapeType")
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the entry name is written and flags are ignored, so createFromParcel must read back
        // exactly one string.
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<ShapeTitlePosition> {

        override fun createFromParcel(parcel: Parcel): ShapeTitlePosition {
            // A null string fails at !!, and a name that is no longer an entry makes valueOf throw
            // IllegalArgumentException.
            return ShapeTitlePosition.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<ShapeTitlePosition>(size)
    }

    companion object {
        val DEFAULT = TopLeft

        @JvmField
        val CREATOR: Parcelable.Creator<ShapeTitlePosition> = Creator()

        /**
         * This is declared inside the companion, so callers outside the enum need the companion
         * extension in scope.
         */
        fun ShapeTitlePosition.isMiddle() = this == MiddleLeft || this == MiddleRight || this == MiddleCenter

        @ToJson
        fun serialize(position: ShapeTitlePosition): String {
            return position.name.decapitalize(Locale.ROOT)
        }

        @FromJson
        fun deserialize(name: String?): ShapeTitlePosition? {
            // older Center* names map to the Middle* entries
            if (name.equals("CenterCenter", true)) {
                return MiddleCenter
            } else if (name.equals("CenterLeft", true)) {
                return MiddleLeft
            } else if (name.equals("CenterRight", true)) {
                return MiddleRight
            }

            // The case-insensitive name match accepts both serialize output such as "topLeft" and
            // the original casing. A null or unknown name returns null rather than throwing.
            values().forEach {
                if (name.equals(it.name, true)) {
                    return it
                }
            }

            return null
        }
    }

}
