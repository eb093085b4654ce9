/*
 * Parcelable title settings for a chart shape: visibility, color, optional text, font size,
 * position and bold/italic flags. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so any change to one must be made
 * in the other. Booleans are written as 1 or 0 and read back as true for any nonzero int.
 */
package com.zalveria.android.model.entities

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ShapeTitlePosition

data class ShapeTitle(
    val visible: Boolean = true,
    val color: Color,
    val text: CharSequence? = null,
    val fontSize: Int = 10,
    val position: ShapeTitlePosition = ShapeTitlePosition.DEFAULT,
    val bold: Boolean = false,
    val italic: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (visible) 1 else 0)
        color.writeToParcel(dest, flags)
        // The TextUtils writer and CHAR_SEQUENCE_CREATOR at the read side form a matched pair for
        // a CharSequence that may be null.
        TextUtils.writeToParcel(text, dest, flags)
        dest.writeInt(fontSize)
        position.writeToParcel(dest, flags)
        dest.writeInt(if (bold) 1 else 0)
        dest.writeInt(if (italic) 1 else 0)
    }

    class Creator : Parcelable.Creator<ShapeTitle> {

        override fun createFromParcel(src: Parcel): ShapeTitle {
            val visible = src.readInt() != 0
            val color: Color = Color.create(src)
            val text: CharSequence? = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(src)
            val fontSize: Int = src.readInt()
            val position: ShapeTitlePosition = ShapeTitlePosition.CREATOR.createFromParcel(src)
            val bold = src.readInt() != 0
            val italic = src.readInt() != 0
            return ShapeTitle(
                visible = visible,
                color = color,
                text = text,
                fontSize = fontSize,
                position = position,
                bold = bold,
                italic = italic
            )
        }

        override fun newArray(size: Int): Array<ShapeTitle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShapeTitle> = Creator()
    }
}
