/*
 * Converts chart shapes between model objects and websocket DTOs in both directions. The outbound
 * toDto functions copy fields across as they are. The inbound toModel functions fill missing
 * fields with defaults and return null when a required field is absent. ShapeDto.toModel drives
 * the inbound path: it resolves the shape type first, then passes it, together with the first line
 * style's color, to the title, label, line and fill converters. Label visibility also depends on
 * the payload version the caller supplies.
 */
package com.zalveria.android.model.entities

import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.model.enums.randomColor
import com.zalveria.android.model.enums.toDto
import com.zalveria.android.network.websocket.entity.dto.ShapeCoordinateDto
import com.zalveria.android.network.websocket.entity.dto.ShapeDto
import com.zalveria.android.network.websocket.entity.dto.ShapeFillStyleDto
import com.zalveria.android.network.websocket.entity.dto.ShapeLineStyleDto
import com.zalveria.android.network.websocket.entity.dto.ShapeTitleDto
import com.zalveria.android.model.enums.ShapeType
import java.util.UUID

/**
 * With no title DTO, the title takes the first line color or a random one. Otherwise a missing
 * color falls back to the line color, then Color.DEFAULT, and Text shapes default to MiddleLeft.
 */
fun ShapeTitleDto?.toModel(type: ShapeType, lineColor: Color?): ShapeTitle =
    if (this == null) ShapeTitle(color = lineColor ?: randomColor())
    else ShapeTitle(
        visible = visible ?: true,
        color = color ?: lineColor ?: Color.DEFAULT,
        text = text ?: "",
        fontSize = fontSize ?: 10,
        position = position ?: if (type == ShapeType.Text) ShapeTitlePosition.MiddleLeft else ShapeTitlePosition.DEFAULT,
        bold = bold ?: false,
        italic = italic ?: false,
    )

fun ShapeTitle.toDto(): ShapeTitleDto {
    // The require throws IllegalArgumentException for any text that is neither a String nor null,
    // so the cast below never discards a value.
    require(text is String?) { "Only plain string is supported" }

    return ShapeTitleDto(
            visible = visible,
            color = color,
            position = position,
            text = text as? String?,
            bold = bold,
            italic = italic,
            fontSize = fontSize,
    )
}

fun ShapeLineStyle.toDto(): ShapeLineStyleDto = ShapeLineStyleDto(
    visible = visible,
    width = width,
    color = color,
    lineStyleType = lineType,
)

fun ShapeFillStyle.toDto(): ShapeFillStyleDto = ShapeFillStyleDto(
    visible = visible,
    color = color,
    alphaPercent = alphaPercent,
)

fun ShapeCoordinate.toDto(): ShapeCoordinateDto = ShapeCoordinateDto(
    timestamp = timestamp,
    value = value,
)

/**
 * A missing width or color turns the whole style into null, which callers drop through mapNotNull;
 * for example, a width of null with a color of Red yields null.
 */
fun ShapeLineStyleDto.toModel(): ShapeLineStyle? {
    return ShapeLineStyle(
        visible = visible ?: true,
        width = this@toModel.width ?: return null,
        color = this@toModel.color ?: return null,
        lineType = lineStyleType ?: LineType.Solid
    )
}

/**
 * A fill without a color becomes null, and a missing alpha defaults to 30 percent.
 */
fun ShapeFillStyleDto.toModel(): ShapeFillStyle? {
    return ShapeFillStyle(
        visible = visible ?: true,
        color = this@toModel.color ?: return null,
        alphaPercent = alphaPercent ?: 30,
    )
}

/**
 * A missing timestamp or value becomes zero instead of rejecting the point.
 */
fun ShapeCoordinateDto.toModel(): ShapeCoordinate = ShapeCoordinate(
    timestamp = timestamp ?: 0,
    value = value ?: 0.0
)

/**
 * For version 1, only horizontal and vertical lines can show a label, shown by default; every
 * other type is forced off even if the DTO says true. Other versions use the DTO value, hidden by
 * default.
 */
private fun determineLabelVisibility(dtoValue: Boolean?, type: ShapeType, version: Int): Boolean =
    if (version == 1) {
        when (type) {
            ShapeType.HorizontalLine -> dtoValue ?: true
            ShapeType.VerticalLine -> dtoValue ?: true
            else -> false
        }
    } else dtoValue ?: false

// Falls back to per-type default line styles when the stored ones are missing or incomplete
private fun List<ShapeLineStyleDto?>?.lineToModel(type: ShapeType): List<ShapeLineStyle> {
    // Null entries and styles that fail conversion are both dropped.
    val list = this?.mapNotNull { it?.toModel() }
    return when (type) {
        // A Text shape always gets at least one line style, a hidden one with a random color if
        // none survives.
        ShapeType.Text ->
            if (!list.isNullOrEmpty()) list
            else listOf(ShapeLineStyle(false, Width.DEFAULT, randomColor(), LineType.DEFAULT))

        else -> list ?: emptyList()
    }
}

// Falls back to per-type default fill styles when the stored ones are missing or incomplete
private fun List<ShapeFillStyleDto?>?.fillToModel(
    type: ShapeType,
    lineColor: Color?,
    textColor: Color?,
): List<ShapeFillStyle> {
    val list = this?.mapNotNull { it?.toModel() }
    return when (type) {
        ShapeType.Text ->
            if (!list.isNullOrEmpty()) list
            else listOf(ShapeFillStyle(false, textColor ?: randomColor(), alphaPercent = 30))

        // A Rectangle needs exactly two fills, so one valid fill, for example, is replaced by a
        // visible Green4 at 22 percent and a hidden Red4.
        ShapeType.Rectangle ->
            if (list != null && list.size == 2) list
            else listOf(ShapeFillStyle(true, Color.Green4, 22), ShapeFillStyle(false, Color.Red4))

        else -> list ?: emptyList()
    }
}

fun ShapeData.toDto(): ShapeDto = ShapeDto(
    id = id,
    type = type,
    title = title.toDto(),
    visible = visible,
    labelVisible = labelVisible,
    valueVisible = valueVisible,
    locked = locked,
    timeframes = timeframes.toDto(),

    lineStyles = lineStyles.map { it.toDto() },

    fillStyles = fillStyles.map { it.toDto() },

    coordinates = coordinates.map { it.toDto() },

    endCap = endCap,
    startCap = startCap
)

/**
 * A missing id gets a fresh random UUID, and missing timeframes mean every Timeframe entry. The
 * title and fill fallbacks read the first line style's raw DTO color, even if lineToModel later
 * drops that style.
 */
fun ShapeDto.toModel(version: Int): ShapeData? {
    return ShapeData(
        id = id ?: UUID.randomUUID(),
        type = type ?: return null,
        title = title.toModel(type ?: return null, lineStyles?.getOrNull(0)?.color),
        visible = visible ?: true,
        labelVisible = determineLabelVisibility(labelVisible, type ?: return null, version),
        valueVisible = valueVisible ?: true,
        locked = locked ?: false,
        timeframes = timeframes ?: Timeframe.entries,

        lineStyles = lineStyles.lineToModel(type ?: return null),

        fillStyles = fillStyles.fillToModel(type ?: return null, lineStyles?.getOrNull(0)?.color, title?.color),

        coordinates = coordinates?.mapNotNull { it?.toModel() } ?: return null,

        endCap = endCap,
        startCap = startCap
    )
}
