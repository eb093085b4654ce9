package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Width
import kotlin.jvm.JvmField
import unnamed.ModelParcelCreator

data class ChartPositionParams(
    val longColor: Color = Color.ChartOrderBuy,
    val shortColor: Color = Color.ChartOrderSell,
    val lineType: LineType = LineType.DEFAULT,
    val lineWidth: Width = Width.DEFAULT,
    val fontSize: Int = 10,
    val amountPosition: ShapeTitlePosition = ShapeTitlePosition.BottomRight,
    val pnlPosition: ShapeTitlePosition = ShapeTitlePosition.TopRight,
    val bold: Boolean = false,
    val italic: Boolean = false,
    val showAmount: Boolean = true,
    val showPnl: Boolean = true,
    val showAsset: Boolean = true,
    val showPercent: Boolean = true,
) : Parcelable {
    /**
     * No file descriptors are written, so the flags are zero.
     */
    override fun describeContents(): Int = 0

    /**
     * Write order must match what CREATOR reads back; adding, removing or reordering a field
     * breaks unparceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        longColor.writeToParcel(dest, flags)
        shortColor.writeToParcel(dest, flags)
        // Enums are stored by name, so renaming a constant breaks reading parcels already written.
        dest.writeString(lineType.name)
        dest.writeString(lineWidth.name)
        dest.writeInt(fontSize)
        amountPosition.writeToParcel(dest, flags)
        pnlPosition.writeToParcel(dest, flags)
        // Booleans are stored as ints, 1 for true and 0 for false.
        dest.writeInt(if (bold) 1 else 0)
        dest.writeInt(if (italic) 1 else 0)
        dest.writeInt(if (showAmount) 1 else 0)
        dest.writeInt(if (showPnl) 1 else 0)
        dest.writeInt(if (showAsset) 1 else 0)
        dest.writeInt(if (showPercent) 1 else 0)
    }

    companion object {
        /**
         * 13 equals the number of fields written above.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChartPositionParams> = ModelParcelCreator(13)
    }
}
