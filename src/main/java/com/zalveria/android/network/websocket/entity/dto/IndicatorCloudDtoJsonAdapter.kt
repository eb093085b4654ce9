/*
 * Converts between IndicatorCloudDto and a JSON object keyed "id", "n", "tp", "bp", "tf" and "bf".
 * fromJson reads the object once and sends each known key, by its index in options, to one of
 * three shared delegates: strings, IndicatorComponentDto or FillDescDto. It skips every other key.
 * A bit mask records whether "n" appeared, and that picks between the primary constructor and a
 * reflective defaults constructor cached in constructorCache. toJson writes the same six keys in
 * the same order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IndicatorCloudDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IndicatorCloudDto>() {
    /**
     * selectName returns a position in this list, so the when branches depend on its order: index
     * 1 is "n" and index 5 is "bf".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "n", "tp", "bp", "tf", "bf")

    private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val indicatorComponentDtoAdapter = moshi.adapter<IndicatorComponentDto>(IndicatorComponentDto::class.java, emptySet(), "topPoints")
    private val fillDescDtoAdapter = moshi.adapter<FillDescDto>(FillDescDto::class.java, emptySet(), "topBackground")

    @Volatile
    private var constructorCache: Constructor<IndicatorCloudDto>? = null

    override fun fromJson(reader: JsonReader): IndicatorCloudDto {
        reader.beginObject()

        // Starts with every bit set, and only bit 1, for name, is ever cleared, when "n" is read.
        // To the defaults constructor a set bit means the parameter's default value is used.
        var mask = -1

        var id: String? = null
        var name: String? = null
        var topPoints: IndicatorComponentDto? = null
        var bottomPoints: IndicatorComponentDto? = null
        var topBackground: FillDescDto? = null
        var bottomBackground: FillDescDto? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> {
                    name = idAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }

                2 -> topPoints = indicatorComponentDtoAdapter.fromJson(reader)
                3 -> bottomPoints = indicatorComponentDtoAdapter.fromJson(reader)
                4 -> topBackground = fillDescDtoAdapter.fromJson(reader)
                5 -> bottomBackground = fillDescDtoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Worked value: -1 with bit 1 cleared is -3, which equals (1 shl 1).inv(). So a name read
        // from JSON, even a null one, goes straight to the primary constructor.
        if (mask == (1 shl 1).inv()) { // name bit was read
            return IndicatorCloudDto(id, name, topPoints, bottomPoints, topBackground, bottomBackground)
        }

        // Without "n" the mask stays -1. The synthetic constructor that takes the mask and the
        // marker is looked up by reflection the first time it is needed and reused afterwards.
        val localConstructor = constructorCache
            ?: IndicatorCloudDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                IndicatorComponentDto::class.java,
                IndicatorComponentDto::class.java,
                FillDescDto::class.java,
                FillDescDto::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorCache = it
            }

        return localConstructor.newInstance(
            id,
            name,
            topPoints,
            bottomPoints,
            topBackground,
            bottomBackground,
            mask,
            null // default constructor marker
        )
    }

    override fun toJson(writer: JsonWriter, value: IndicatorCloudDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("n")
        idAdapter.toJson(writer, value.name)

        writer.name("tp")
        indicatorComponentDtoAdapter.toJson(writer, value.topPoints)

        writer.name("bp")
        indicatorComponentDtoAdapter.toJson(writer, value.bottomPoints)

        writer.name("tf")
        fillDescDtoAdapter.toJson(writer, value.topBackground)

        writer.name("bf")
        fillDescDtoAdapter.toJson(writer, value.bottomBackground)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IndicatorCloudDto)"
    }
}
