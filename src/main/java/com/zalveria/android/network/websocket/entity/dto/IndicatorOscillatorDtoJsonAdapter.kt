/*
 * Reads and writes IndicatorOscillatorDto as a JSON object keyed id, n, av, ft, uf and df.
 * fromJson gathers values in any key order and tracks in a bit mask whether n appeared. It then
 * uses the plain constructor, or, if n is missing, the reflective Kotlin default-argument
 * constructor, which is cached after the first lookup. toJson writes all six keys in a fixed
 * order. One String adapter serves id and n, and one FillDescDto adapter serves both backgrounds.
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
import unnamed.OscillatorType

class IndicatorOscillatorDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IndicatorOscillatorDto?>() {
    /**
     * Positions match the when branches in fromJson, so reordering this list changes which field
     * each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "n", "av", "ft", "uf", "df")
    private val idAdapter = MoshiAdapters.adapter<String>(moshi, String::class.java, "id", "adapter(...)")
    private val isAbsoluteValueAdapter =
        MoshiAdapters.adapter<Boolean>(moshi, Boolean::class.javaObjectType, "isAbsoluteValue", "adapter(...)")
    private val fillTypeAdapter = MoshiAdapters.adapter<OscillatorType>(moshi, OscillatorType::class.java, "fillType", "adapter(...)")
    /**
     * Also used for downBackground, since both fields share the FillDescDto type.
     */
    private val upBackgroundAdapter =
        MoshiAdapters.adapter<FillDescDto>(moshi, FillDescDto::class.java, "upBackground", "adapter(...)")

    /**
     * Volatile cache of the synthetic constructor, set by the first read that lacks n.
     */
    @Volatile
    private var constructorRef: Constructor<IndicatorOscillatorDto>? = null

    override fun toString(): String {
        return JsonAdapterHelper.sizedString(44, "GeneratedJsonAdapter(IndicatorOscillatorDto)")
    }

    override fun fromJson(reader: JsonReader): IndicatorOscillatorDto? {
        var id: String? = null
        var name: String? = null
        var isAbsoluteValue: Boolean? = null
        var fillType: OscillatorType? = null
        var upBackground: FillDescDto? = null
        var downBackground: FillDescDto? = null
        // Set bits mark parameters that take their default value
        var mask = -1
        reader.beginObject()
        // A repeated key overwrites the previous value, and absent keys leave their local null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means an unlisted key; selectName leaves it unread, so both the name and
                    // the value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = idAdapter.fromJson(reader)
                1 -> {
                    name = idAdapter.fromJson(reader)
                    // Bit 1 matches parameter index 1, name; clearing it marks name as given.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> isAbsoluteValue = isAbsoluteValueAdapter.fromJson(reader)
                3 -> fillType = fillTypeAdapter.fromJson(reader)
                4 -> upBackground = upBackgroundAdapter.fromJson(reader)
                5 -> downBackground = upBackgroundAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only the n branch changes the mask, so it is either -1 or 0xfffffffd; the latter means
        // name was read and the normal constructor suffices.
        if (mask == 0xfffffffd.toInt()) {
            return IndicatorOscillatorDto(
                id = id,
                name = name,
                isAbsoluteValue = isAbsoluteValue,
                fillType = fillType,
                upBackground = upBackground,
                downBackground = downBackground,
            )
        }
        val localConstructor = constructorRef ?: IndicatorOscillatorDto::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            OscillatorType::class.java,
            FillDescDto::class.java,
            FillDescDto::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Example: JSON without n keeps the mask at -1, so the constructor replaces name with its
        // default null; the last argument fills the marker slot.
        return localConstructor.newInstance(id, name, isAbsoluteValue, fillType, upBackground, downBackground, mask, null)
    }

    override fun toJson(
        writer: JsonWriter,
        indicatorOscillatorDto: IndicatorOscillatorDto?
    ) {
        // Writing null throws; use nullSafe() for nullable output.
        if (indicatorOscillatorDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, indicatorOscillatorDto.id)
        writer.name("n")
        idAdapter.toJson(writer, indicatorOscillatorDto.name)
        writer.name("av")
        isAbsoluteValueAdapter.toJson(writer, indicatorOscillatorDto.isAbsoluteValue)
        writer.name("ft")
        fillTypeAdapter.toJson(writer, indicatorOscillatorDto.fillType)
        writer.name("uf")
        upBackgroundAdapter.toJson(writer, indicatorOscillatorDto.upBackground)
        writer.name("df")
        upBackgroundAdapter.toJson(writer, indicatorOscillatorDto.downBackground)
        writer.endObject()
    }
}
