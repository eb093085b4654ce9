/*
 * Describes one shape: its id and type, a title, visibility and lock flags, the timeframes it
 * applies to, its line and fill styles, the points it is built from and the caps at each end of
 * its line. Every property is nullable, so a JSON object with any keys missing still maps to a
 * ShapeDto.
 */
package com.zalveria.android.network.websocket.entity.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.LineCap
import com.zalveria.android.model.enums.Timeframe
import java.util.UUID
import com.zalveria.android.model.enums.ShapeType

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
public data class ShapeDto(
    @Json(name = "id")
    public val id: UUID?,
    @Json(name = "t")
    public val type: ShapeType?,
    @Json(name = "tt")
    public val title: ShapeTitleDto?,
    @Json(name = "v")
    public val visible: Boolean?,
    @Json(name = "lv")
    public val labelVisible: Boolean?,
    @Json(name = "vv")
    public val valueVisible: Boolean?,
    @Json(name = "lck")
    public val locked: Boolean?,
    @Json(name = "ts")
    public val timeframes: List<Timeframe>?,
    @Json(name = "ls")
    public val lineStyles: List<ShapeLineStyleDto>?,
    @Json(name = "fs")
    public val fillStyles: List<ShapeFillStyleDto>?,
    @Json(name = "cs")
    public val coordinates: List<ShapeCoordinateDto>?,
    @Json(name = "ec")
    public val endCap: LineCap?,
    @Json(name = "sc")
    public val startCap: LineCap?
)
