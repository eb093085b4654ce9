/*
 * Moshi adapter for IndicatorBandDto. fromJson accepts fields in any order and shares one string
 * adapter between id and name, and one component adapter between both levels. A bit mask records
 * whether n appeared. If it did, the primary constructor is called. If not, a reflective
 * default-argument constructor, cached in constructorRef, lets name take its declared default.
 * toJson always writes all five keys.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import unnamed.MoshiAdapters

class IndicatorBandDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IndicatorBandDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "n", "tl", "bl", "f")
    private val idAdapter: JsonAdapter<String?> = MoshiAdapters.adapter(moshi, String::class.java, "id", "adapter(...)")
    private val topLevelAdapter: JsonAdapter<IndicatorComponentDto?> = MoshiAdapters.adapter(moshi, IndicatorComponentDto::class.java, "topLevel", "adapter(...)")
    private val backgroundAdapter: JsonAdapter<FillDescDto?> = MoshiAdapters.adapter(moshi, FillDescDto::class.java, "background", "adapter(...)")
    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race,
     * the lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<IndicatorBandDto>? = null
    override fun fromJson(reader: JsonReader): IndicatorBandDto {
        var id: String? = null
        var name: String? = null
        var topLevel: IndicatorComponentDto? = null
        var bottomLevel: IndicatorComponentDto? = null
        var background: FillDescDto? = null

        // Every bit set means every defaultable parameter still needs its default; bit 1 stands
        // for name.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> {
                    name = idAdapter.fromJson(reader)
                    // Clears bit 1 to mark name as supplied, so -1 becomes -3.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> topLevel = topLevelAdapter.fromJson(reader)
                // Both levels use the same IndicatorComponentDto adapter.
                3 -> bottomLevel = topLevelAdapter.fromJson(reader)
                4 -> background = backgroundAdapter.fromJson(reader)
                -1 -> {
                    // unknown name encountered
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means only the name bit was cleared, so no default is needed and the ordinary
        // constructor is enough.
        if (mask == -3) {
            return IndicatorBandDto(
                id = id,
                name = name,
                topLevel = topLevel,
                bottomLevel = bottomLevel,
                background = background
            )
        }
        var constructor = this.constructorRef
        if (constructor == null) {
            // Default-argument constructor: the five fields, then the int mask, then a marker
            // parameter.
            constructor = IndicatorBandDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                IndicatorComponentDto::class.java,
                IndicatorComponentDto::class.java,
                FillDescDto::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }
        // With bit 1 still set, the null passed for name is replaced by its declared default; the
        // trailing null fills the marker slot.
        return constructor.newInstance(
            id,
            name,
            topLevel,
            bottomLevel,
            background,
            mask,
            null
        )
    }

    /**
     * Writes id, n, tl, bl and f in that order; null fields go to their adapters rather than being
     * skipped.
     */
    override fun toJson(writer: JsonWriter, value_: IndicatorBandDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("n")
        idAdapter.toJson(writer, value_.name)
        writer.name("tl")
        topLevelAdapter.toJson(writer, value_.topLevel)
        writer.name("bl")
        topLevelAdapter.toJson(writer, value_.bottomLevel)
        writer.name("f")
        backgroundAdapter.toJson(writer, value_.background)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("IndicatorBandDto")
        append(')')
    }
}
