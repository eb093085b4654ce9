/*
 * Describes one drawn shape with its identity, visibility flags, styles and points, and flattens
 * it into a Parcel and back. writeToParcel and CREATOR.createFromParcel must walk the fields in
 * exactly the same order, because the Parcel carries no field names. The title, the styles and the
 * coordinates are handled by their own writeToParcel and CREATOR. create builds a new shape and
 * fills in defaults for everything the caller leaves out.
 */
package com.zalveria.android.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineCap
import com.zalveria.android.model.enums.Timeframe
import java.util.UUID
import com.zalveria.android.model.enums.ShapeType

data class ShapeData(
    val id: UUID,
    val type: ShapeType,
    val title: ShapeTitle,
    val visible: Boolean,
    val labelVisible: Boolean,
    val valueVisible: Boolean,
    val locked: Boolean,
    val timeframes: List<Timeframe>,
    val lineStyles: List<ShapeLineStyle>,
    val fillStyles: List<ShapeFillStyle>,
    val coordinates: List<ShapeCoordinate>,
    val endCap: LineCap? = null,
    val startCap: LineCap? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShapeData> = object : Parcelable.Creator<ShapeData> {
            // Booleans come back as ints, where any non-zero value is true. Each list is read as a
            // count followed by that many items, so List(n) calls its reader n times in order.
            // ShapeType, Timeframe and LineCap are rebuilt by name with valueOf, which throws if a
            // written name no longer exists.
            override fun createFromParcel(parcel: Parcel): ShapeData = ShapeData(
                id = parcel.readSerializable() as UUID,
                type = ShapeType.valueOf(parcel.readString()!!),
                title = ShapeTitle.CREATOR.createFromParcel(parcel),
                visible = parcel.readInt() != 0,
                labelVisible = parcel.readInt() != 0,
                valueVisible = parcel.readInt() != 0,
                locked = parcel.readInt() != 0,
                timeframes = List(parcel.readInt()) { Timeframe.valueOf(parcel.readString()!!) },
                lineStyles = List(parcel.readInt()) { ShapeLineStyle.CREATOR.createFromParcel(parcel) },
                fillStyles = List(parcel.readInt()) { ShapeFillStyle.CREATOR.createFromParcel(parcel) },
                coordinates = List(parcel.readInt()) { ShapeCoordinate.CREATOR.createFromParcel(parcel) },
                endCap = if (parcel.readInt() != 0) LineCap.valueOf(parcel.readString()!!) else null,
                startCap = if (parcel.readInt() != 0) LineCap.valueOf(parcel.readString()!!) else null,
            )

            override fun newArray(size: Int): Array<ShapeData?> = arrayOfNulls(size)
        }

        /**
         * New shapes start visible and unlocked, with values shown and every Timeframe entry
         * selected. Without an id, a random UUID is drawn. Without a title, one is made from the
         * first line style's color, or from Color.DEFAULT when lineStyles is empty.
         */
        fun create(
            type: ShapeType,
            title: ShapeTitle? = null,
            labelVisible: Boolean,
            lineStyles: List<ShapeLineStyle> = emptyList(),
            fillStyles: List<ShapeFillStyle> = emptyList(),
            coordinates: List<ShapeCoordinate> = emptyList(),
            endCap: LineCap? = null,
            startCap: LineCap? = null,
            id: UUID? = null,
        ) = ShapeData(
            id = id ?: UUID.randomUUID(),
            type = type,
            title = title ?: ShapeTitle(
                color = lineStyles.getOrNull(0)?.color ?: Color.DEFAULT,
            ),
            labelVisible = labelVisible,
            valueVisible = true,
            visible = true,
            locked = false,
            timeframes = Timeframe.entries,
            lineStyles = lineStyles,
            fillStyles = fillStyles,
            coordinates = coordinates,
            endCap = endCap,
            startCap = startCap,
        )
    }

    /**
     * Booleans go out as 1 or 0, and every list is preceded by its size, matching the reads in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(type.name)
        title.writeToParcel(dest, flags)
        dest.writeInt(if (visible) 1 else 0)
        dest.writeInt(if (labelVisible) 1 else 0)
        dest.writeInt(if (valueVisible) 1 else 0)
        dest.writeInt(if (locked) 1 else 0)
        dest.writeInt(timeframes.size)
        timeframes.forEach { dest.writeString(it.name) }
        dest.writeInt(lineStyles.size)
        lineStyles.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(fillStyles.size)
        fillStyles.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(coordinates.size)
        coordinates.forEach { it.writeToParcel(dest, flags) }
        // Each optional cap is written as a 1 marker followed by its name, or as just 0 when null,
        // so the reader knows whether a string follows.
        endCap?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        startCap?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int = 0
}
