package com.valtatix.android.internal.common.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * This JSON adapter provides custom serialization and deserialization logic for
 * the `CoreNotifyParams.SubscribeParams` data class, mapping between its properties
 * and JSON keys using the Moshi JSON library. It uses `JsonReader` to read JSON data,
 * decodes the values of the `subscriptionAuth` property and then uses that data to create an
 * instance of the `SubscribeParams` class. Conversely, the `toJson` function converts values from
 * the `SubscribeParams` instance and writes them to a `JsonWriter`, effectively creating JSON output.
 */
internal class CoreNotifyParams_SubscribeParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreNotifyParams.SubscribeParams>() {

    /**
     * The options list must stay in the same order as the when branches in fromJson, since
     * selectName returns the index of the matched key; "subscriptionAuth" is index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptionAuth")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subscriptionAuth")

    override fun fromJson(reader: JsonReader): CoreNotifyParams.SubscribeParams {
        var subscriptionAuth: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while an absent key is only caught after
                // the loop; if the key repeats, the last value wins.
                0 -> subscriptionAuth = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subscriptionAuth", "subscriptionAuth", reader)

                -1 -> {
                    // Unknown keys are dropped with their values so extra fields from the peer do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Reaching this point without a subscriptionAuth key means the object lacked it, so
        // missingProperty is thrown instead of building an incomplete instance.
        return CoreNotifyParams.SubscribeParams(
            subscriptionAuth = subscriptionAuth ?: throw Util.missingProperty(
                "subscriptionAuth",
                "subscriptionAuth",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreNotifyParams.SubscribeParams?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("subscriptionAuth")
        stringAdapter.toJson(writer, value_.subscriptionAuth)
        writer.endObject()
    }

    override fun toString(): String {
        // 54 is the exact length of the result: 21 for the prefix, 32 for the class name and 1 for
        // the closing parenthesis.
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("CoreNotifyParams.SubscribeParams").append(')')
        }
    }
}
