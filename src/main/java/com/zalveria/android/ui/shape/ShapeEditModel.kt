/*
 * Carries a ShapeData together with a currency string and an integer precision across a Parcel.
 * writeToParcel writes the shape's fields inline, then the currency, then the precision, and
 * CREATOR reads them back in exactly that order, so both sides must change together. Equality,
 * hashing and toString all cover the same three fields.
 */
package com.zalveria.android.ui.shape

import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.model.entities.ShapeData

class ShapeEditModel(
    val shape: ShapeData,
    val currency: String,
    val pxPrecision: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order of these three writes is the parcel layout that createFromParcel depends on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        shape.writeToParcel(dest, flags)
        dest.writeString(currency)
        dest.writeInt(pxPrecision)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShapeEditModel) return false

        if (shape != other.shape) return false
        if (currency != other.currency) return false
        if (pxPrecision != other.pxPrecision) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shape.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + pxPrecision
        return result
    }

    override fun toString(): String {
        return "ShapeEditModel(shape=$shape, currency=$currency, pxPrecision=$pxPrecision)"
    }

    companion object CREATOR : Parcelable.Creator<ShapeEditModel> {
        override fun createFromParcel(parcel: Parcel): ShapeEditModel {
            // The shape is written inline, without a class name, so it is read through its own creator
            val shape = ShapeData.CREATOR.createFromParcel(parcel)
            // A null string read from the parcel becomes the text "null" through toString, so
            // currency is never null here.
            return ShapeEditModel(
                shape,
                parcel.readString().toString(),
                parcel.readInt(),
            )

        }

        override fun newArray(size: Int): Array<ShapeEditModel?> {
            return arrayOfNulls(size)
        }
    }
}
