/*
 * Reads and writes HelpCenterLocaleDto as a flat JSON object with six keys. fromJson matches each
 * key against nameOptions, decodes its value with the String, Int or Boolean adapter, and builds
 * the DTO from whatever was seen, so missing, null or unknown keys do not fail the parse. toJson
 * writes all six keys in a fixed order.
 */
package com.zalveria.android.feature.help.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HelpCenterLocaleDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HelpCenterLocaleDto>() {

    /**
     * selectName returns indexes 0 to 5 in this order, and the when branches in fromJson rely on
     * it; reordering one without the other assigns values to the wrong fields.
     */
    private val nameOptions = JsonReader.Options.of(
        "code", "createdAt", "id", "isDefault", "name", "updatedAt"
    )

    /**
     * This one String adapter is shared by code, createdAt, name and updatedAt.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")

    /**
     * Asking for the boxed Integer type gives an adapter that accepts JSON null, matching the
     * nullable id; the Boolean adapter below does the same for isDefault.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isDefault")

    override fun fromJson(reader: JsonReader): HelpCenterLocaleDto {
        var code: String? = null
        var createdAt: String? = null
        var id: Int? = null
        var isDefault: Boolean? = null
        var name: String? = null
        var updatedAt: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                // A JSON null is stored as null, and a key given twice keeps its last value.
                0 -> { code = stringAdapter.fromJson(reader) }
                1 -> { createdAt = stringAdapter.fromJson(reader) }
                2 -> { id = intAdapter.fromJson(reader) }
                3 -> { isDefault = booleanAdapter.fromJson(reader) }
                4 -> { name = stringAdapter.fromJson(reader) }
                5 -> { updatedAt = stringAdapter.fromJson(reader) }
                -1 -> {
                    // An unknown key is skipped together with its value, so extra keys do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"code":"en","id":3} yields code "en", id 3 and the other four fields null.
        return HelpCenterLocaleDto(
            code = code,
            createdAt = createdAt,
            id = id,
            isDefault = isDefault,
            name = name,
            updatedAt = updatedAt
        )
    }

    override fun toJson(writer: JsonWriter, value_: HelpCenterLocaleDto?) {
        // Wrap this adapter with nullSafe() to write JSON null for a null DTO.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("code")
        stringAdapter.toJson(writer, value_.code)

        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)

        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("isDefault")
        booleanAdapter.toJson(writer, value_.isDefault)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)

        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the length of "GeneratedJsonAdapter(HelpCenterLocaleDto)": 20 + 1 + 19 + 1.
        return buildString(capacity = 41) {
            append("GeneratedJsonAdapter")
            append('(')
            append("HelpCenterLocaleDto")
            append(')')
        }
    }
}
