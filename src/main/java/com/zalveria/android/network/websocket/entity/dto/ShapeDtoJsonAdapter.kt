/*
 * Converts ShapeDto to and from a JSON object with thirteen short keys. Adapters for each type are
 * built once in the constructor from the given Moshi instance. The four Boolean flags share one
 * adapter and the two line caps share another, while the list fields use adapters for
 * parameterized List types. fromJson fills local variables in one pass over the object and then
 * builds the DTO. toJson writes every key back in the same fixed order.
 */
package com.zalveria.android.network.websocket.entity.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.model.enums.LineCap
import com.zalveria.android.model.enums.Timeframe
import java.util.UUID
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters
import com.zalveria.android.model.enums.ShapeType

@StabilityInferred(parameters = 0)
public class ShapeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShapeDto>() {
    /**
     * selectName returns each key's position in this list: 0 is id, 3 to 6 are the four Boolean
     * flags, 10 is cs and 12 is sc. The when branches in fromJson hardcode these indices, so a key
     * inserted or moved here must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "t", "tt", "v", "lv", "vv", "lck", "ts", "ls", "fs", "cs", "ec", "sc"
    )

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val idAdapter: JsonAdapter<UUID?> =
        JsonAdapterHelper.adapter(moshi, UUID::class.java, "id", "adapter(...)")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val typeAdapter: JsonAdapter<ShapeType?> =
        JsonAdapterHelper.adapter(moshi, ShapeType::class.java, "type", "adapter(...)")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val titleAdapter: JsonAdapter<ShapeTitleDto?> =
        JsonAdapterHelper.adapter(moshi, ShapeTitleDto::class.java, "title", "adapter(...)")

    /**
     * Shared by visible, labelVisible, valueVisible and locked because all four are nullable
     * Booleans; the name argument mentions only visible.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val booleanAdapter: JsonAdapter<Boolean?> = JsonAdapterHelper.adapter(
        moshi, Boolean::class.javaObjectType, "visible", "adapter(...)"
    )

    /**
     * Types.newParameterizedType builds the List<Timeframe> type, so Moshi supplies an adapter for
     * the list that also covers its elements. The three style and coordinate lists below are built
     * the same way.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val timeframesAdapter: JsonAdapter<List<Timeframe>?> =
        MoshiAdapters.parameterizedAdapter(
            moshi, Types.newParameterizedType(List::class.java, Timeframe::class.java), "timeframes",
            "adapter(...)"
        )

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val lineStylesAdapter: JsonAdapter<List<ShapeLineStyleDto>?> =
        MoshiAdapters.parameterizedAdapter(
            moshi, Types.newParameterizedType(List::class.java, ShapeLineStyleDto::class.java), "lineStyles",
            "adapter(...)"
        )

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val fillStylesAdapter: JsonAdapter<List<ShapeFillStyleDto>?> =
        MoshiAdapters.parameterizedAdapter(
            moshi, Types.newParameterizedType(List::class.java, ShapeFillStyleDto::class.java), "fillStyles",
            "adapter(...)"
        )

    /**
     * Each element of the cs array goes through the adapter Moshi provides for ShapeCoordinateDto,
     * so every point is read with its own t and v keys.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val coordinatesAdapter: JsonAdapter<List<ShapeCoordinateDto>?> =
        MoshiAdapters.parameterizedAdapter(
            moshi, Types.newParameterizedType(List::class.java, ShapeCoordinateDto::class.java), "coordinates",
            "adapter(...)"
        )
    /**
     * Serves both ec (endCap) and sc (startCap); the name argument mentions only endCap.
     */
    private val nullableLineCapAdapter: JsonAdapter<LineCap?> =
        JsonAdapterHelper.adapter(moshi, LineCap::class.java, "endCap", "adapter(...)")

    /**
     * A key absent from the input leaves its field null, and a repeated key keeps its last value.
     * For example, {"v":true,"lck":false,"zz":1} sets visible to true and locked to false through
     * the shared Boolean adapter, skips zz and returns a ShapeDto whose other eleven fields are
     * null.
     */
    override fun fromJson(reader: JsonReader): ShapeDto {
        reader.beginObject()
        var id: UUID? = null
        var type: ShapeType? = null
        var title: ShapeTitleDto? = null
        var visible: Boolean? = null
        var labelVisible: Boolean? = null
        var valueVisible: Boolean? = null
        var locked: Boolean? = null
        var timeframes: List<Timeframe>? = null
        var lineStyles: List<ShapeLineStyleDto>? = null
        var fillStyles: List<ShapeFillStyleDto>? = null
        var coordinates: List<ShapeCoordinateDto>? = null
        var endCap: LineCap? = null
        var startCap: LineCap? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> type = typeAdapter.fromJson(reader)
                2 -> title = titleAdapter.fromJson(reader)
                3 -> visible = booleanAdapter.fromJson(reader)
                4 -> labelVisible = booleanAdapter.fromJson(reader)
                5 -> valueVisible = booleanAdapter.fromJson(reader)
                6 -> locked = booleanAdapter.fromJson(reader)
                7 -> timeframes = timeframesAdapter.fromJson(reader)
                8 -> lineStyles = lineStylesAdapter.fromJson(reader)
                9 -> fillStyles = fillStylesAdapter.fromJson(reader)
                10 -> coordinates = coordinatesAdapter.fromJson(reader)
                11 -> endCap = nullableLineCapAdapter.fromJson(reader)
                12 -> startCap = nullableLineCapAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is still pending after selectName, so it is skipped before
                    // its value; skipping only the value would leave the reader out of step with
                    // the keys.
                    reader.skipValue()
                }
            }
        }
        // The loop has already consumed every name and value, so the closing brace of the object
        // must come next.
        reader.endObject()
        return ShapeDto(
            id = id,
            type = type,
            title = title,
            visible = visible,
            labelVisible = labelVisible,
            valueVisible = valueVisible,
            locked = locked,
            timeframes = timeframes,
            lineStyles = lineStyles,
            fillStyles = fillStyles,
            coordinates = coordinates,
            endCap = endCap,
            startCap = startCap
        )
    }

    /**
     * Writes all thirteen keys in options order, including keys whose fields are null; what
     * appears for a null field depends on that field's adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ShapeDto?) {
        // A null ShapeDto is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("t")
        typeAdapter.toJson(writer, value_.type)
        writer.name("tt")
        titleAdapter.toJson(writer, value_.title)
        writer.name("v")
        // One Boolean adapter writes v, lv, vv and lck, so a change to it affects all four flags
        // together.
        booleanAdapter.toJson(writer, value_.visible)
        writer.name("lv")
        booleanAdapter.toJson(writer, value_.labelVisible)
        writer.name("vv")
        booleanAdapter.toJson(writer, value_.valueVisible)
        writer.name("lck")
        booleanAdapter.toJson(writer, value_.locked)
        writer.name("ts")
        timeframesAdapter.toJson(writer, value_.timeframes)
        writer.name("ls")
        lineStylesAdapter.toJson(writer, value_.lineStyles)
        writer.name("fs")
        fillStylesAdapter.toJson(writer, value_.fillStyles)
        writer.name("cs")
        coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.name("ec")
        // ec is written before sc, matching both the options list and the property order in
        // ShapeDto.
        nullableLineCapAdapter.toJson(writer, value_.endCap)
        writer.name("sc")
        nullableLineCapAdapter.toJson(writer, value_.startCap)
        writer.endObject()
    }

    override fun toString(): String = MoshiAdapters.sizedString(30, "GeneratedJsonAdapter(ShapeDto)")
}
