package com.valtatix.android.internal.common.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * This JSON adapter provides custom serialization and deserialization logic for
 * the `CoreNotifyParams.MessageParams` data class, mapping between its properties
 * and JSON keys using the Moshi JSON library. It uses `JsonReader` to read JSON data,
 * decodes the values of the `messageAuth` property and then uses that data to create an
 * instance of the `MessageParams` class. Conversely, the `toJson` function converts values from
 * the `MessageParams` instance and writes them to a `JsonWriter`, effectively creating JSON output.
 */
internal class CoreNotifyParams_MessageParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreNotifyParams.MessageParams>() {

    /**
     * The options list must stay in the same order as the when branches in fromJson, since
     * selectName returns the index of the matched key; "messageAuth" is index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageAuth")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageAuth")

    override fun fromJson(reader: JsonReader): CoreNotifyParams.MessageParams {
        var messageAuth: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while an absent key is only caught after
                // the loop; if the key repeats, the last value wins.
                0 -> messageAuth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageAuth", "messageAuth", reader)
                -1 -> {
                    // Unknown keys are dropped with their values so extra fields from the peer do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Reaching this point without a messageAuth key means the object lacked it, so
        // missingProperty is thrown instead of building an incomplete instance.
        return CoreNotifyParams.MessageParams(
            messageAuth = messageAuth ?: throw Util.missingProperty("messageAuth", "messageAuth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreNotifyParams.MessageParams?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("messageAuth")
        stringAdapter.toJson(writer, value_.messageAuth)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 is the exact length of the result: 21 for the prefix, 30 for the class name and 1 for
        // the closing parenthesis.
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("CoreNotifyParams.MessageParams").append(')')
        }
    }
}
