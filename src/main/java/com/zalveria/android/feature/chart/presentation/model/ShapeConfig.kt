/*
 * Describes how a drawn chart shape is styled, using separate lists of line and fill styles that
 * both Moshi and Java serialization can handle. The shortcut getters read only the first entry of
 * each list.
 */
package com.zalveria.android.feature.chart.presentation.model

import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Width
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ShapeConfig(
    val lineStyles: List<LineStyle> = listOf(LineStyle(), LineStyle(lineType = LineType.Dashed)),
    val fillStyles: List<FillStyle> = listOf(FillStyle(), FillStyle(visible = false)),
) : Serializable {

    /**
     * These getters need lineStyles to be non-empty. An empty list read from JSON makes them throw
     * IndexOutOfBoundsException.
     */
    val lineColor get() = lineStyles[0].color
    val lineType get() = lineStyles[0].lineType
    val lineWidth get() = lineStyles[0].width

    val fillColor get() = fillStyles[0].color
    val fillAlphaPercent get() = fillStyles[0].alphaPercent
    val isFillVisible get() = fillStyles[0].visible

    /**
     * Lists line colors before fill colors. With the defaults this gives four entries, including
     * the color of the hidden second fill.
     */
    val allColors get() = lineStyles.map { it.color } + fillStyles.map { it.color }

    @JsonClass(generateAdapter = true)
    data class LineStyle(
        val visible: Boolean = true,
        val color: Color = Color.DEFAULT,
        val lineType: LineType = LineType.Solid,
        val width: Width = Width.DEFAULT,
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class FillStyle(
        val visible: Boolean = true,
        val color: Color = Color.DEFAULT,
        val alphaPercent: Int = 30,
    ) : Serializable
}
