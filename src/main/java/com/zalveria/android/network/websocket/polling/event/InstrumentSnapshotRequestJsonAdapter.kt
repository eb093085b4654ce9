/*
 * Converts InstrumentSnapshotRequest to and from a JSON object with the keys ex, sym and
 * responseId, which map to exchange, symbol and responseId. One nullable String adapter serves all
 * three fields. fromJson reads the keys in any order and skips unknown ones. It builds the object
 * from exchange and symbol, then sets responseId afterwards. toJson writes all three keys in a
 * fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class InstrumentSnapshotRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstrumentSnapshotRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ex", "sym", "responseId")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "exchange")

    override fun fromJson(reader: JsonReader): InstrumentSnapshotRequest {
        var exchange: String? = null
        var symbol: String? = null
        var responseId: String? = null
        // Records whether the key appeared at all. An absent responseId keeps the value the
        // constructor gives, while an explicit null still overwrites it.
        var hasResponseId = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> exchange = stringAdapter.fromJson(reader)
                1 -> symbol = stringAdapter.fromJson(reader)
                2 -> {
                    responseId = stringAdapter.fromJson(reader)
                    hasResponseId = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return InstrumentSnapshotRequest(exchange, symbol).apply {
            if (hasResponseId) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: InstrumentSnapshotRequest?) {
        if (value == null) {
            // A null input is rejected here; wrapping the adapter with nullSafe() handles null
            // before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ex")
        stringAdapter.toJson(writer, value.exchange)
        writer.name("sym")
        stringAdapter.toJson(writer, value.symbol)
        writer.name("responseId")
        stringAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    /**
     * The capacity of 47 is exactly the length of GeneratedJsonAdapter(InstrumentSnapshotRequest):
     * 21 + 25 + 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("InstrumentSnapshotRequest")
        append(')')
    }
}
