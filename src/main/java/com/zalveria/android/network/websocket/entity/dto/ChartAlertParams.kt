/*
 * Parcelable bundle of chart alert styling: color, line type and width, note visibility and
 * position, font size, bold and italic.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Width

@Parcelize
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
     * The no-argument defaults are the same as the property defaults in ChartAlertParamsDto, so
     * both paths agree when nothing is supplied.
     */
    constructor() : this(Color.ChartAlert, LineType.DEFAULT, Width.DEFAULT, true, ShapeTitlePosition.DEFAULT, 10, false, false)
}
