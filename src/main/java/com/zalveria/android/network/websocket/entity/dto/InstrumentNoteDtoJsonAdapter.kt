/*
 * Reads and writes an InstrumentNoteDto as a JSON object keyed "id", "tx" and "ts". Each field has
 * its own delegate adapter, built once per Moshi instance. fromJson fills local variables in any
 * key order, skips unknown keys, and builds the DTO once the object ends. toJson always emits all
 * three keys in the order id, tx, ts.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class InstrumentNoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentNoteDto>() {
    /**
     * The order of the keys must match the when branches 0, 1 and 2 in fromJson.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("id", "tx", "ts")
    private val uuidAdapter: JsonAdapter<UUID> = MoshiAdapters.classAdapter(moshi,
        UUID::class.java, "id", "adapter(...)")
    private val stringAdapter: JsonAdapter<String> =
        MoshiAdapters.classAdapter(moshi, String::class.java, "text", "adapter(...)")
    /**
     * javaObjectType asks for the boxed java.lang.Long, so that a nullable timestamp can be
     * handled.
     */
    private val longAdapter: JsonAdapter<Long> =
        MoshiAdapters.classAdapter(moshi, Long::class.javaObjectType, "timestamp", "adapter(...)")

    override fun fromJson(reader: JsonReader): InstrumentNoteDto? {
        reader.beginObject()
        var uuid: UUID? = null
        var text: String? = null
        var timestamp: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> uuid = uuidAdapter.fromJson(reader)
                1 -> text = stringAdapter.fromJson(reader)
                2 -> timestamp = longAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its field null. For example, the object {"tx":"a"}
        // yields InstrumentNoteDto(null, "a", null).
        return InstrumentNoteDto(uuid, text, timestamp)
    }

    override fun toJson(writer: JsonWriter, instrumentNoteDto: InstrumentNoteDto?) {
        // A null top-level value is refused here rather than written as JSON null.
        if (instrumentNoteDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, instrumentNoteDto.id)
        writer.name("tx")
        stringAdapter.toJson(writer, instrumentNoteDto.text)
        writer.name("ts")
        longAdapter.toJson(writer, instrumentNoteDto.timestamp)
        writer.endObject()
    }

    override fun toString(): String {
        return JsonAdapterHelper.buildSized(39,
            "GeneratedJsonAdapter(InstrumentNoteDto)")
    }
}
