/*
 * Reads and writes BooleanIndicatorDescParameterDto with Moshi's streaming API. Reading walks the
 * object once and matches each name against options by index, filling local nullable variables. It
 * builds the DTO only after endObject, so unknown keys are skipped and absent keys stay null.
 * Writing emits id, n and d in that fixed order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BooleanIndicatorDescParameterDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BooleanIndicatorDescParameterDto>() {
    /**
     * The index in this list is the branch taken in fromJson: 0 is id, 1 is n, 2 is d. Reordering
     * it means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "n",
        "d")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null reads as null instead of failing
     * as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "defaultValue")

    override fun fromJson(reader: JsonReader): BooleanIndicatorDescParameterDto {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var defaultValue: Boolean? = null

        loop@ while (reader.hasNext()) {
            when(reader.selectName(this.options)) {
                0 ->
                    id = this.nullableStringAdapter.fromJson(reader)

                1 ->
                    name = this.nullableStringAdapter.fromJson(reader)

                2 ->
                    defaultValue = this.nullableBooleanAdapter.fromJson(reader)

                else -> {
                    // selectName gave -1, so skip both the unmatched name and its value to keep
                    // the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return BooleanIndicatorDescParameterDto(
            id = id
            , name = name
            , defaultValue = defaultValue)

    }

    override fun toJson(writer: JsonWriter, value: BooleanIndicatorDescParameterDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        }

        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value.id)

        writer.name("n")
        this.nullableStringAdapter.toJson(writer, value.name)

        writer.name("d")
        this.nullableBooleanAdapter.toJson(writer, value.defaultValue)

        writer.endObject()

    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BooleanIndicatorDescParameterDto)"

}
