/*
 * Converts InstrumentSnapshotResponse to and from the JSON keys responseId and i. Unlike the
 * request adapter, both fields are required here. fromJson loops over keys in any order and skips
 * unknown ones. It rejects an explicit null as soon as it is read, but rejects an absent key only
 * after the whole object is consumed. toJson writes both keys in that fixed order and hands the
 * snapshot to the adapter Moshi supplies for InstrumentDto.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.instrument.data.InstrumentDto

@StabilityInferred(parameters = 0)
class InstrumentSnapshotResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstrumentSnapshotResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "i")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseId")
    private val instrumentDtoAdapter: JsonAdapter<InstrumentDto?> =
        moshi.adapter(InstrumentDto::class.java, emptySet(), "snapshot")

    override fun fromJson(reader: JsonReader): InstrumentSnapshotResponse {
        var responseId: String? = null
        var snapshot: InstrumentDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                // {"responseId":null} fails here with a message naming the property responseId and
                // the JSON key responseId.
                0 -> responseId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("responseId", "responseId", reader)
                1 -> snapshot = instrumentDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("snapshot", "i", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"responseId":"r1"} reads without error but fails here, because snapshot
        // was never set; the error is reported against key i.
        return InstrumentSnapshotResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            snapshot = snapshot ?: throw Util.missingProperty("snapshot", "i", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InstrumentSnapshotResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value.responseId)
        writer.name("i")
        instrumentDtoAdapter.toJson(writer, value.snapshot)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("InstrumentSnapshotResponse")
        append(')')
    }
}
