/*
 * Converts BarSubResponse to and from a JSON object with the keys "cid" and "b". Each value is
 * handled by an adapter that is taken from Moshi once, when this class is built. Keys may arrive
 * in any order, unknown keys are skipped, and a missing key leaves its field null.
 */
package com.zalveria.android.network.websocket.subscription.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.network.websocket.entity.dto.BarDto

class BarSubResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BarSubResponse>() {
    /**
     * Order matters: selectName returns a position in this list, so 0 must stay "cid" and 1 must
     * stay "b" to match fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cid", "b")

    private val clientIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "clientId")

    private val barsAdapter: JsonAdapter<Set<BarDto>?> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, BarDto::class.java), emptySet(), "bars")

    override fun toJson(writer: JsonWriter, value: BarSubResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cid")
        this.clientIdAdapter.toJson(writer, value.clientId)
        writer.name("b")
        this.barsAdapter.toJson(writer, value.bars)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BarSubResponse? {
        var clientId: String? = null
        var bars: Set<BarDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> clientId = this.clientIdAdapter.fromJson(reader)
                // If a key repeats, the later value overwrites the earlier one, so the last value
                // read wins.
                1 -> bars = this.barsAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BarSubResponse(clientId, bars)
    }

    /**
     * 36 is the exact length: 21 characters for the prefix, 14 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        this.append("GeneratedJsonAdapter(").append("BarSubResponse").append(')')
    }
}
