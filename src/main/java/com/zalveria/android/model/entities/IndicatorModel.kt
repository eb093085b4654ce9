/*
 * Holds one chart indicator's settings and builds display and subscription strings from its
 * parameters. Parcelable is done by hand: writeToParcel writes the fields in a fixed order, with
 * each list preceded by its size and each enum stored by name. CREATOR reads them back in exactly
 * that order, so the two must always change together.
 */
package com.zalveria.android.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponent
import com.zalveria.android.network.websocket.entity.dto.IndicatorOscillator
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints
import java.util.UUID

data class IndicatorModel(
    val id: UUID,
    val type: String,
    val name: String,
    val onlyPositiveValues: Boolean,
    val visible: Boolean,
    val category: IndicatorCategory,
    val params: List<IndicatorParameter<*>>,
    val timeframes: List<Timeframe>,
    val position: IndicatorPosition,
    val positions: List<IndicatorPosition>,
    val components: List<IndicatorComponent>,
) : Parcelable {

    /**
     * True only when there is exactly one component and it is a points or oscillator component; it
     * is computed once at construction and is not part of equals.
     */
    val isOnlyOne: Boolean =
        components.size == 1 && (components[0] is IndicatorPoints || components[0] is IndicatorOscillator)

    @get:JsonIgnore
    val nameWithParams: String
        get() = type.uppercase() + if (params.isNotEmpty()) params.joinToString("/", prefix = "/") { it.toShortString() } else ""

    @get:JsonIgnore
    val paramsToString: String
        get() = if (params.isNotEmpty()) {
            // These are the same short forms as in nameWithParams, without the type or a leading
            // slash, e.g. "14/2.5"; the result is empty when there are no parameters.
            params.joinToString("/") { it.toShortString() }
        } else {
            ""
        }

    /**
     * Builds a query-style string such as "type=ema&a=b" from each parameter's id and value, with
     * no escaping of either.
     */
    @get:JsonIgnore
    val stringForSubscribe: String
        get() =
            "type=$type" + if (params.isNotEmpty()) "&${
                params.joinToString(separator = "&") {
                    "${it.id}=${it.value}"
                }
            }" else ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeString(type)
        parcel.writeString(name)
        // Booleans go out as 1 or 0 because the reader tests the int for nonzero.
        parcel.writeInt(if (onlyPositiveValues) 1 else 0)
        parcel.writeInt(if (visible) 1 else 0)
        // Enums are written by name, so renaming a constant breaks reading parcels written under
        // the old name.
        parcel.writeString(category.name)

        // Every list is prefixed with its size so the reader knows how many elements to read.
        parcel.writeInt(params.size)
        params.forEach { parcel.writeParcelable(it, flags) }

        parcel.writeInt(timeframes.size)
        timeframes.forEach { parcel.writeString(it.name) }

        parcel.writeString(position.name)

        parcel.writeInt(positions.size)
        positions.forEach { parcel.writeString(it.name) }

        parcel.writeInt(components.size)
        components.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<IndicatorModel> {
        override fun createFromParcel(parcel: Parcel): IndicatorModel {
            // Reads in the same order as writeToParcel; a null string fails at !!, and an unknown
            // enum name makes valueOf throw IllegalArgumentException.
            return IndicatorModel(
                parcel.readSerializable() as UUID,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                IndicatorCategory.valueOf(parcel.readString()!!),
                List(parcel.readInt()) {
                    // This class's loader resolves the stored parameter classes, and a null entry
                    // throws at !!.
                    parcel.readParcelable(
                        IndicatorModel::class.java.classLoader
                    )!!
                },
                List(parcel.readInt()) { Timeframe.valueOf(parcel.readString()!!) },
                IndicatorPosition.valueOf(parcel.readString()!!),
                List(parcel.readInt()) { IndicatorPosition.valueOf(parcel.readString()!!) },
                List(parcel.readInt()) {
                    parcel.readParcelable(IndicatorModel::class.java.classLoader)!!
                }
            )
        }

        override fun newArray(size: Int): Array<IndicatorModel?> {
            return arrayOfNulls(size)
        }
    }
}
