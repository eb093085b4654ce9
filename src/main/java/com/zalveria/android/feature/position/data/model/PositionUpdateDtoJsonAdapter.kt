/*
 * Converts PositionUpdateDto to and from a JSON object with keys snapshot, set and delete. Every
 * field is optional, so reading never throws for a missing or null key, and such fields stay null.
 * Unknown keys are skipped. Writing names all three keys and hands each list to its delegate.
 */
package com.zalveria.android.feature.position.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PositionUpdateDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PositionUpdateDto>() {
    /**
     * Indices 0, 1 and 2 follow this key order and drive the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("snapshot", "set", "delete")
    /**
     * One adapter decodes and encodes both snapshot and set, since both are lists of PositionDto.
     */
    private val positionListAdapter: JsonAdapter<List<PositionDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PositionDto::class.java), emptySet(), "snapshot")
    private val deleteAdapter: JsonAdapter<List<PositionDeleteDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PositionDeleteDto::class.java), emptySet(), "delete")

    override fun toString(): String =
        StringBuilder(39).append("GeneratedJsonAdapter(PositionUpdateDto)").toString()

    override fun fromJson(reader: JsonReader): PositionUpdateDto {
        var snapshot: List<PositionDto>? = null
        var set: List<PositionDto>? = null
        var delete: List<PositionDeleteDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> snapshot = positionListAdapter.fromJson(reader)
                1 -> set = positionListAdapter.fromJson(reader)
                2 -> delete = deleteAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"set":[...]} alone gives snapshot = null and delete = null, with set decoded.
        return PositionUpdateDto(
            snapshot = snapshot,
            set = set,
            delete = delete,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PositionUpdateDto?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("snapshot")
        positionListAdapter.toJson(writer, value.snapshot)
        writer.name("set")
        positionListAdapter.toJson(writer, value.set)
        writer.name("delete")
        deleteAdapter.toJson(writer, value.delete)
        writer.endObject()
    }

}
