package com.valtatix.android.internal.common.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * This JSON adapter provides custom serialization and deserialization logic for
 * the `CoreNotifyParams.GetNotificationsParams` data class, mapping between its properties
 * and JSON keys using the Moshi JSON library. It uses `JsonReader` to read JSON data,
 * decodes the values of the `auth` property and then uses that data to create an
 * instance of the `GetNotificationsParams` class. Conversely, the `toJson` function converts values from
 * the `GetNotificationsParams` instance and writes them to a `JsonWriter`, effectively creating JSON output.
 */
internal class CoreNotifyParams_GetNotificationsParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreNotifyParams.GetNotificationsParams>() {

    /**
     * The options list must stay in the same order as the when branches in fromJson, since
     * selectName returns the index of the matched key; "auth" is index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("auth")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "auth")

    override fun fromJson(reader: JsonReader): CoreNotifyParams.GetNotificationsParams {
        var auth: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while an absent key is only caught after
                // the loop; if the key repeats, the last value wins.
                0 -> auth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth", "auth", reader)

                -1 -> {
                    // Unknown keys are dropped with their values so extra fields from the peer do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Reaching this point without an auth key means the object lacked it, so missingProperty
        // is thrown instead of building an incomplete instance.
        return CoreNotifyParams.GetNotificationsParams(
            auth = auth ?: throw Util.missingProperty("auth", "auth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreNotifyParams.GetNotificationsParams?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("auth")
        stringAdapter.toJson(writer, value_.auth)
        writer.endObject()
    }

    override fun toString(): String {
        // 61 is the exact length of the result: 21 for the prefix, 39 for the class name and 1 for
        // the closing parenthesis.
        return buildString(61) {
            append("GeneratedJsonAdapter(").append("CoreNotifyParams.GetNotificationsParams").append(')')
        }
    }
}
