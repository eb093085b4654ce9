/*
 * Reads and writes SetMarginModeRequest as a JSON object for Moshi. fromJson stores each known key
 * in a local variable and rejects required fields that are null or absent. It then builds the
 * request and sets responseId only when that key appeared. toJson writes all six keys in a fixed
 * order. The indexes in the options table must match the when branches, so both have to change
 * together.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class SetMarginModeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SetMarginModeRequest>() {
    /**
     * selectName returns the position in this list, from 0 for token to 5 for responseId.
     * Reordering it without updating the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "xid", "sym", "exchange", "mrg", "responseId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "xid")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun toString(): String = "GeneratedJsonAdapter(SetMarginModeRequest)"

    override fun fromJson(reader: JsonReader): SetMarginModeRequest {
        var token: String? = null
        var xid: UUID? = null
        var sym: String? = null
        var exchange: String? = null
        var mrg: String? = null
        // A separate flag is needed because a key that is present with a JSON null and a key that
        // is absent both leave the value null, and only the first case should clear responseId.
        var responseIdPresent = false
        var responseIdValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails here with unexpectedNull, while a missing
                // key fails later with missingProperty.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> xid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xid", "xid", reader)
                2 -> sym = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sym", "sym", reader)
                3 -> exchange = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchange", "exchange", reader)
                4 -> mrg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mrg", "mrg", reader)
                5 -> {
                    responseIdValue = nullableStringAdapter.fromJson(reader)
                    responseIdPresent = true
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload are ignored and do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SetMarginModeRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            xid = xid ?: throw Util.missingProperty("xid", "xid", reader),
            sym = sym ?: throw Util.missingProperty("sym", "sym", reader),
            exchange = exchange ?: throw Util.missingProperty("exchange", "exchange", reader),
            mrg = mrg ?: throw Util.missingProperty("mrg", "mrg", reader),
        ).also {
            // responseId is only overwritten when the key was present in the payload
            if (responseIdPresent) it.responseId = responseIdValue
        }
    }

    override fun toJson(writer: JsonWriter, value: SetMarginModeRequest?) {
        if (value == null) {
            // Null values are rejected here, so callers that need them must wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        value.let {
            writer.name("token"); stringAdapter.toJson(writer, it.token)
            writer.name("xid"); uuidAdapter.toJson(writer, it.xid)
            writer.name("sym"); stringAdapter.toJson(writer, it.sym)
            writer.name("exchange"); stringAdapter.toJson(writer, it.exchange)
            writer.name("mrg"); stringAdapter.toJson(writer, it.mrg)
            writer.name("responseId"); nullableStringAdapter.toJson(writer, it.responseId)
        }
        writer.endObject()
    }
}
