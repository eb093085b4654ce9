/*
 * Converts FillDescDto to and from JSON using the short keys n and s. The nested style is passed
 * to Moshi's adapter for FillStyleDto. Unknown keys are skipped, and a missing key leaves its
 * property null. Writing always emits both keys, even when their values are null.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FillDescDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FillDescDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "n",
        "s"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    private val fillStyleDtoAdapter: JsonAdapter<FillStyleDto?> = moshi.adapter(
        FillStyleDto::class.java,
        emptySet(),
        "style"
    )

    /**
     * The constructor always receives both arguments, so an absent n or s produces null.
     */
    override fun fromJson(reader: JsonReader): FillDescDto? {
        var name: String? = null
        var style: FillStyleDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> style = fillStyleDtoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FillDescDto(
            name = name,
            style = style
        )
    }

    /**
     * As in the other adapters, a null DTO throws here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: FillDescDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("n")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("s")
        fillStyleDtoAdapter.toJson(writer, value.style)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FillDescDto)"
}
