/*
 * Converts ShapeCoordinateDto to and from a JSON object with keys t and v. A Long adapter handles
 * the timestamp and a Double adapter handles the value, and both are built from the given Moshi
 * instance. fromJson reads the keys in any order and skips unknown ones. toJson writes t and then
 * v.
 */
package com.zalveria.android.network.websocket.entity.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
public class ShapeCoordinateDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShapeCoordinateDto>() {
    /**
     * Index 0 matches t and index 1 matches v, and the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("t", "v")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val timestampAdapter: JsonAdapter<Long?> = JsonAdapterHelper.adapter(
        moshi, Long::class.javaObjectType, "timestamp", "adapter(...)"
    )

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val valueAdapter: JsonAdapter<Double?> = JsonAdapterHelper.adapter(
        moshi, Double::class.javaObjectType, "value", "adapter(...)"
    )

    /**
     * For {"v":1.5,"t":1000} the loop sets value first and then timestamp, giving
     * ShapeCoordinateDto(1000, 1.5). A key that is absent leaves its field null, and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ShapeCoordinateDto {
        reader.beginObject()
        var timestamp: Long? = null
        var `value`: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestamp = timestampAdapter.fromJson(reader)
                1 -> `value` = valueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShapeCoordinateDto(
            timestamp = timestamp,
            value = `value`
        )
    }

    /**
     * Both keys are written even when their fields are null; a null coordinate itself is rejected
     * with an exception.
     */
    override fun toJson(writer: JsonWriter, value_: ShapeCoordinateDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.name("v")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = MoshiAdapters.sizedString(40, "GeneratedJsonAdapter(ShapeCoordinateDto)")
}
