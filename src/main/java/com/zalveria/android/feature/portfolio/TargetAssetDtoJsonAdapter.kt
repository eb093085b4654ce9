/*
 * Maps TargetAssetDto to and from a JSON object with optional code and name keys. It skips any
 * other key when reading and always writes both names.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TargetAssetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TargetAssetDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

    /**
     * Shared by code and name; a JSON null in either field yields a null value instead of an
     * error.
     */
    private val codeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): TargetAssetDto {
        var code: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = codeAdapter.fromJson(reader)
                1 -> name = codeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may arrive in any order or not at all; for example, {"name":"N"} yields a null code
        // and the name N.
        return TargetAssetDto(code = code, name = name)
    }

    override fun toJson(writer: JsonWriter, value: TargetAssetDto?) {
        // Null input throws instead of producing output.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("name")
        codeAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TargetAssetDto)"
}
