/*
 * Reads and writes BinanceQrModel as a JSON object with the keys apiKey, secretKey and comment.
 * fromJson matches each name against options by index, skips unknown keys, and builds the model
 * only after the object closes. Both keys must therefore appear with non-null strings, while
 * comment may be absent or null. toJson writes all three names in a fixed order.
 */
package com.zalveria.android.feature.scan.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
class BinanceQrModelJsonAdapter(moshi: Moshi) : JsonAdapter<BinanceQrModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "secretKey", "comment")
    /**
     * One String adapter serves both required keys; fromJson rejects any null it returns.
     */
    private val stringAdapter: JsonAdapter<String> = MoshiAdapters.adapterFor(moshi, String::class.java, "apiKey", "adapter(...)")
    private val commentAdapter: JsonAdapter<String?> = MoshiAdapters.adapterFor(moshi, String::class.java, "comment", "adapter(...)")

    override fun fromJson(reader: JsonReader): BinanceQrModel {
        var apiKey: String? = null

        var secretKey: String? = null

        var comment: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws unexpectedNull here, while an absent key throws
                // missingProperty after endObject.
                0 -> apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey", "apiKey", reader)
                1 -> secretKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secretKey", "secretKey", reader)
                2 -> comment = commentAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return BinanceQrModel(
            apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
            secretKey = secretKey ?: throw Util.missingProperty("secretKey", "secretKey", reader),
            comment = comment
        )
    }

    override fun toJson(writer: JsonWriter, value_: BinanceQrModel?) {
        // Rejects a null model; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiKey")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.name("secretKey")
        stringAdapter.toJson(writer, value_.secretKey)
        writer.name("comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    override fun toString(): String = JsonAdapterHelper.buildString(36, "GeneratedJsonAdapter(BinanceQrModel)")
}
