/*
 * Converts SetTargetAssetRequest to and from a JSON object with the keys token, asset and
 * responseId. fromJson accepts the keys in any order, requires token and asset, and sets
 * responseId on the built object only when that key was present. toJson always writes all three
 * names in a fixed order. One String adapter serves both required fields, and a second adapter
 * serves responseId.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetTargetAssetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SetTargetAssetRequest>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the 0, 1 and 2
     * branches below; for example, {"asset":"X","extra":1,"token":"T"} visits 1, then -1, then 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "asset", "responseId")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): SetTargetAssetRequest {
        var token: String? = null
        var asset: String? = null
        var responseId: String? = null
        // Separates an explicit null from an absent key: any present key, even one holding null,
        // overwrites responseId after construction, while an absent key leaves the constructed
        // value as it is.
        var responseId_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> asset = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("asset", "asset", reader)
                2 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseId_set = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetTargetAssetRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            asset = asset ?: throw Util.missingProperty("asset", "asset", reader),
        ).also { if (responseId_set) it.responseId = responseId }
    }

    override fun toJson(writer: JsonWriter, value: SetTargetAssetRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("asset")
        tokenAdapter.toJson(writer, value.asset)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetTargetAssetRequest)"
}
