/*
 * Reads and writes IndicatorLevelDto as a JSON object keyed id, n, v and s. fromJson collects the
 * keys in any order and records in a bit mask whether n appeared. It then calls the plain
 * constructor, or, when n is missing, the cached Kotlin default-argument constructor. toJson
 * always writes all four keys.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class IndicatorLevelDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IndicatorLevelDto?>() {
    /**
     * selectName returns the position of a name in this list, and the when branches below rely on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "n", "v", "s")
    private val idAdapter = MoshiAdapters.adapter<String>(moshi, String::class.java, "id", "adapter(...)")
    private val valueAdapter = MoshiAdapters.adapter<Double>(moshi, Double::class.javaObjectType, "value", "adapter(...)")
    private val styleAdapter = MoshiAdapters.adapter<LineStyleDto>(moshi, LineStyleDto::class.java, "style", "adapter(...)")

    /**
     * Looked up on the first read that lacks n, then reused; volatile so other threads see the
     * stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<IndicatorLevelDto>? = null

    override fun toString(): String {
        return JsonAdapterHelper.sizedString(39, "GeneratedJsonAdapter(IndicatorLevelDto)")
    }

    override fun fromJson(reader: JsonReader): IndicatorLevelDto? {
        var id: String? = null
        var name: String? = null
        var value: Double? = null
        var style: LineStyleDto? = null
        // Set bits mark parameters that take their default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skip both the name and the value to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = idAdapter.fromJson(reader)
                1 -> {
                    name = idAdapter.fromJson(reader)
                    // Clearing bit 1 records that n was supplied, even when its value is null.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> value = valueAdapter.fromJson(reader)
                3 -> style = styleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: -1 with bit 1 cleared is 0xfffffffd, so n was present and no default is needed.
        if (mask == 0xfffffffd.toInt()) {
            return IndicatorLevelDto(
                id = id,
                name = name,
                value = value,
                style = style,
            )
        }
        val localConstructor = constructorRef ?: IndicatorLevelDto::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            LineStyleDto::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // With n absent the mask is still -1, so the synthetic constructor gives n its declared
        // default; the final null fills the marker argument.
        return localConstructor.newInstance(id, name, value, style, mask, null)
    }

    override fun toJson(
        writer: JsonWriter,
        indicatorLevelDto: IndicatorLevelDto?
    ) {
        // Null input is refused; callers must wrap this adapter with nullSafe.
        if (indicatorLevelDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, indicatorLevelDto.id)
        writer.name("n")
        idAdapter.toJson(writer, indicatorLevelDto.name)
        writer.name("v")
        valueAdapter.toJson(writer, indicatorLevelDto.value)
        writer.name("s")
        styleAdapter.toJson(writer, indicatorLevelDto.style)
        writer.endObject()
    }
}
