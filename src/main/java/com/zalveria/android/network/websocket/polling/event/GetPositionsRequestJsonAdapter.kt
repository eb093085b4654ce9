/*
 * Converts GetPositionsRequest to and from JSON. "token" and "xid" are required and "sym" is
 * optional. "responseId" is also optional but is handled outside the constructor. fromJson gathers
 * values into locals, builds the object, then copies responseId onto it only when that key was
 * read. toJson writes the keys in a fixed order, with responseId last.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

/**
 * ADAPTER GENERATED FROM [GetPositionsRequest] ANNOTATED WITH [com.squareup.moshi.JsonClass].
 */
class GetPositionsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetPositionsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "xid",
            "sym", "responseId")

    /**
     * Declared non-null, yet it can still return null for a JSON null, which is why fromJson
     * checks its result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java,
            emptySet(), "xid")

    private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "instrumentId")

    override fun fromJson(reader: JsonReader): GetPositionsRequest {
        var _token: String? = null
        var _xid: UUID? = null
        var _instrumentId: String? = null
        var _responseId: String? = null

        // Tells an absent "responseId" apart from an explicit null: {"responseId":null} sets the
        // property to null, while omitting the key keeps whatever value the newly built object
        // already holds.
        var responseIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A "token" or "xid" key that is present but null throws a JsonDataException at
                // once, naming both the property and its JSON key.
                0 -> _token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                1 -> _xid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xid", "xid",
                        reader)
                2 -> _instrumentId = nullableStringAdapter.fromJson(reader)
                3 -> {
                    _responseId = nullableStringAdapter.fromJson(reader)
                    responseIdSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing required key throws here. token is checked before xid, so an empty object {}
        // reports token.
        var result = GetPositionsRequest(
            token = _token ?: throw Util.missingProperty("token", "token", reader),
            xid = _xid ?: throw Util.missingProperty("xid", "xid", reader),
            instrumentId = _instrumentId
        )
        // responseId is not a constructor parameter, so it can only be applied after construction.
        result.responseId = if (responseIdSet) _responseId else result.responseId
        return result
    }

    override fun toJson(writer: JsonWriter, value: GetPositionsRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("xid")
        uUIDAdapter.toJson(writer, value.xid)
        writer.name("sym")
        nullableStringAdapter.toJson(writer, value.instrumentId)
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("GetPositionsRequest").append(')') }
}
