/*
 * Converts a trendline shape between its compact JSON form and TrendlineDto, using the keys "id",
 * "cs", "ec", "sc" and "ls". Each key is read or written through an adapter for its field's type,
 * taken from the Moshi instance. fromJson collects values into locals as keys arrive in any order,
 * skips unknown keys, and builds the DTO once the object ends. toJson writes the five keys in a
 * fixed order. One LineCap adapter serves both the end cap and the start cap.
 */
package com.zalveria.android.feature.alert.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.model.enums.LineCap
import com.zalveria.android.network.websocket.entity.dto.ShapeCoordinateDto
import com.zalveria.android.network.websocket.entity.dto.ShapeLineStyleDto
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters
import java.util.UUID

class AdvAlertOperandTrendlineDto_TrendlineDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdvAlertOperandTrendlineDto.TrendlineDto>() {

    /**
     * A name's position in this list is the index that selectName returns, so the when branches in
     * fromJson must keep the same order: "ec" is 2 and "sc" is 3.
     */
    private val fieldOptions: JsonReader.Options = JsonReader.Options.of(
        "id",
        "cs",
        "ec",
        "sc",
        "ls"
    )

    private val idAdapter: JsonAdapter<UUID> = MoshiAdapters.adapter(moshi, UUID::class.java, "id", "adapter(...)")

    private val coordinatesAdapter: JsonAdapter<List<ShapeCoordinateDto>> = JsonAdapterHelper.typeAdapter(
        moshi,
        Types.newParameterizedType(List::class.java, ShapeCoordinateDto::class.java),
        "coordinates",
        "adapter(...)"
    )

    // Shared by both the end cap and the start cap
    private val endCapAdapter: JsonAdapter<LineCap> =
        MoshiAdapters.adapter(moshi, LineCap::class.java, "endCap", "adapter(...)")

    private val lineStylesAdapter: JsonAdapter<List<ShapeLineStyleDto>> = JsonAdapterHelper.typeAdapter(
        moshi,
        Types.newParameterizedType(List::class.java, ShapeLineStyleDto::class.java),
        "lineStyles",
        "adapter(...)"
    )

    override fun fromJson(reader: JsonReader): AdvAlertOperandTrendlineDto.TrendlineDto {
        var id: UUID? = null
        var coordinates: List<ShapeCoordinateDto>? = null
        var endCap: LineCap? = null
        var startCap: LineCap? = null
        var lineStyles: List<ShapeLineStyleDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                // No field is required here. An absent key and a JSON null both leave the local
                // null, and the DTO receives that null without an error being thrown.
                0 -> id = idAdapter.fromJson(reader)
                1 -> coordinates = coordinatesAdapter.fromJson(reader)
                2 -> endCap = endCapAdapter.fromJson(reader)
                3 -> startCap = endCapAdapter.fromJson(reader)
                4 -> lineStyles = lineStylesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Unknown keys are dropped along with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AdvAlertOperandTrendlineDto.TrendlineDto(
            id = id,
            coordinates = coordinates,
            endCap = endCap,
            startCap = startCap,
            lineStyles = lineStyles
        )
    }

    override fun toJson(writer: JsonWriter, value: AdvAlertOperandTrendlineDto.TrendlineDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("cs")
        coordinatesAdapter.toJson(writer, value.coordinates)

        writer.name("ec")
        endCapAdapter.toJson(writer, value.endCap)

        writer.name("sc")
        endCapAdapter.toJson(writer, value.startCap)

        writer.name("ls")
        lineStylesAdapter.toJson(writer, value.lineStyles)
        writer.endObject()
    }

    override fun toString(): String {
        return JsonAdapterHelper.buildString(62, "GeneratedJsonAdapter(AdvAlertOperandTrendlineDto.TrendlineDto)")
    }
}
