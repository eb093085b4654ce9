/*
 * Moshi JSON adapter that maps the keys id, n, tp, bp and f to IndicatorChannelDto constructor
 * arguments. fromJson records in a bit mask whether the defaulted name field appeared, then builds
 * the object either directly or through a cached reflective defaults constructor. toJson writes
 * all five keys in a fixed order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IndicatorChannelDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IndicatorChannelDto>() {
    /**
     * The index of each name here is what selectName returns, matching branches 0 to 4 in
     * fromJson.
     */
    private val options = JsonReader.Options.of("id", "n", "tp", "bp", "f")
    /**
     * Also reads and writes the name field, which has the same String type.
     */
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Serves both tp and bp, since both fields share the type IndicatorComponentDto.
     */
    private val topPointsAdapter: JsonAdapter<IndicatorComponentDto?> =
        moshi.adapter(IndicatorComponentDto::class.java, emptySet(), "topPoints")
    private val backgroundAdapter: JsonAdapter<FillDescDto?> =
        moshi.adapter(FillDescDto::class.java, emptySet(), "background")

    /**
     * Caches the reflective constructor; a race between threads only costs a second lookup.
     */
    @Volatile
    private var constructorRef: Constructor<IndicatorChannelDto>? = null

    override fun fromJson(reader: JsonReader): IndicatorChannelDto {
        var id: String? = null
        var name: String? = null
        var topPoints: IndicatorComponentDto? = null
        var bottomPoints: IndicatorComponentDto? = null
        var background: FillDescDto? = null
        // With all bits set, every defaulted parameter counts as missing; bit 1 (value 2) belongs
        // to name, the second parameter.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options give -1 and are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> {
                    name = idAdapter.fromJson(reader)
                    // Clear the default bit of "name": it was present in the JSON
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> topPoints = topPointsAdapter.fromJson(reader)
                3 -> bottomPoints = topPointsAdapter.fromJson(reader)
                4 -> background = backgroundAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // With "n" present, -1 and 0xfffffffd gives -3, so the primary constructor runs with the
        // name that was read.
        if (mask == -3) {
            return IndicatorChannelDto(id, name, topPoints, bottomPoints, background)
        }
        // Missing "name": go through the synthetic defaults constructor
        var constructor: Constructor<IndicatorChannelDto>? = constructorRef
        if (constructor == null) {
            constructor = IndicatorChannelDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                IndicatorComponentDto::class.java,
                IndicatorComponentDto::class.java,
                FillDescDto::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        // The mask is still -1 here, so the synthetic constructor uses name's default, and the
        // trailing null fills the marker parameter.
        return constructor.newInstance(id, name, topPoints, bottomPoints, background, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: IndicatorChannelDto?) {
        if (value == null) {
            // A null top-level value is rejected; callers wrap the adapter in nullSafe() to allow
            // it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("n")
        idAdapter.toJson(writer, value.name)
        writer.name("tp")
        topPointsAdapter.toJson(writer, value.topPoints)
        writer.name("bp")
        topPointsAdapter.toJson(writer, value.bottomPoints)
        writer.name("f")
        backgroundAdapter.toJson(writer, value.background)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IndicatorChannelDto)"
}
