/*
 * Moshi adapter that converts IndicatorPointsDto to and from a JSON object with keys id, n, o and
 * s. fromJson stores each known key in a local and skips unknown keys. A bit mask records whether
 * the defaulted name was seen. When the name is absent, fromJson builds the object through the
 * reflective synthetic default constructor, cached in constructorRef. toJson always writes all
 * four names in the same order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters
import java.lang.reflect.Constructor

class IndicatorPointsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IndicatorPointsDto>() {
    private val options = JsonReader.Options.of("id", "n", "o", "s")
    private val stringAdapter = MoshiAdapters.adapter<String>(moshi, String::class.java, "id", "adapter(...)")
    private val intAdapter = MoshiAdapters.adapter<Int>(moshi, Int::class.javaObjectType, "offset", "adapter(...)")
    private val pointStyleDtoAdapter =
        MoshiAdapters.adapter<PointStyleDto>(moshi, PointStyleDto::class.java, "style", "adapter(...)")

    @Volatile
    private var constructorRef: Constructor<IndicatorPointsDto>? = null

    override fun toString() = JsonAdapterHelper.sizedString(40, "GeneratedJsonAdapter(IndicatorPointsDto)")

    override fun fromJson(reader: JsonReader): IndicatorPointsDto {
        var pointId: String? = null
        var pointName: String? = null
        var offset: Int? = null
        var style: PointStyleDto? = null
        // Bit 1 (value 2) stands for the name parameter; a set bit tells the synthetic constructor
        // to use the default. Starting from -1 (all bits set), reading n does -1 and -3 = -3,
        // which marks the name as supplied.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pointId = stringAdapter.fromJson(reader)

                1 -> {
                    pointName = stringAdapter.fromJson(reader)
                    mask = mask and -3
                }

                2 -> offset = intAdapter.fromJson(reader)

                3 -> style = pointStyleDtoAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means the name key was read, so the primary constructor can be called directly
        // without reflection.
        if (mask == -3) {
            return IndicatorPointsDto(pointId, pointName, offset, style)
        } else {
            // The name was absent, so its default is applied through the synthetic constructor.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = IndicatorPointsDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    PointStyleDto::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // The cache is a volatile field; two threads racing on the first call may each do
                // the lookup, which only repeats work.
                constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter that identifies the synthetic
            // constructor; with mask -1 the name takes its default.
            return localConstructor.newInstance(pointId, pointName, offset, style, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: IndicatorPointsDto?) {
        if (value == null) {
            // Null values are refused; callers that need null output must wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.pointId)
        writer.name("n")
        stringAdapter.toJson(writer, value.pointName)
        writer.name("o")
        intAdapter.toJson(writer, value.offset)
        writer.name("s")
        pointStyleDtoAdapter.toJson(writer, value.style)
        writer.endObject()
    }
}
