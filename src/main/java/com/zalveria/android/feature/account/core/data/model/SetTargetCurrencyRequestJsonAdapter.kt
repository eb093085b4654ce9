/*
 * Reads and writes SetTargetCurrencyRequest as a JSON object through Moshi. fromJson walks the
 * object's names once and matches each one against options by index. It fills local nullable
 * slots, then builds the instance and sets responseId afterwards, because responseId is not a
 * constructor parameter of the data class. toJson writes the same four names in a fixed order.
 * Both string adapters are obtained from the Moshi instance once, at construction, and are reused
 * on every call.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetTargetCurrencyRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SetTargetCurrencyRequest>() {
    /**
     * The index order here is what the when branches in fromJson match on: token is 0, xid is 1,
     * trg is 2 and responseId is 3. Reordering this list without changing the branches would swap
     * fields.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "xid",
        "trg",
        "responseId",
    )
    @JvmField
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")
    @JvmField
    val responseIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(
        reader: JsonReader,
    ): SetTargetCurrencyRequest {
        var token: String? = null
        var xid: String? = null
        var trg: String? = null
        var responseId: String? = null
        // Separates a present responseId key, even one whose value is JSON null, from an absent
        // one, so an absent key leaves whatever value the constructed object already holds.
        var responseIdIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three required names fails here at once, instead of
                // reaching the missing-property checks after endObject.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
                1 -> xid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xid",
                    "xid", reader)
                2 -> trg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trg",
                    "trg", reader)
                // responseId accepts null; only the fact that the key was seen is recorded.
                3 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdIsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Verify that all required arguments are present.
        if (token === null) throw Util.missingProperty("token", "token", reader)
        if (xid === null) throw Util.missingProperty("xid", "xid", reader)
        if (trg === null) throw Util.missingProperty("trg", "trg", reader)

        // With {"token":"a","xid":"b","trg":"c"}, responseIdIsSet stays false and the apply block
        // does not touch responseId.
        return SetTargetCurrencyRequest(
            token = token!!,
            xid = xid!!,
            trg = trg!!,
        ).apply { if (responseIdIsSet) this.responseId = responseId }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SetTargetCurrencyRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("xid")
        stringAdapter.toJson(writer, value_.xid)
        writer.name("trg")
        stringAdapter.toJson(writer, value_.trg)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetTargetCurrencyRequest)"
}
