package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Width
import unnamed.ModelParcelCreator

data class ChartAlertParams(
    val defaultColor: Color,
    val lineType: LineType,
    val lineWidth: Width,
    val showNote: Boolean,
    val notePosition: ShapeTitlePosition,
    val fontSize: Int,
    val bold: Boolean,
    val italic: Boolean
) : Parcelable {

    /**
     * Same defaults as ChartAlertParamsDto: font size 10, note shown, not bold or italic.
     */
    constructor() : this(Color.ChartAlert, LineType.DEFAULT, Width.DEFAULT, true, ShapeTitlePosition.DEFAULT, 10, false, false)

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match the reader behind CREATOR; the enums go as names or by their own
        // writeToParcel.
        defaultColor.writeToParcel(dest, flags)
        dest.writeString(lineType.name)
        dest.writeString(lineWidth.name)
        // Booleans are written as ints, 1 for true and 0 for false.
        dest.writeInt(if (showNote) 1 else 0)
        notePosition.writeToParcel(dest, flags)
        dest.writeInt(fontSize)
        dest.writeInt(if (bold) 1 else 0)
        dest.writeInt(if (italic) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChartAlertParams> = ModelParcelCreator(11)
    }
}
