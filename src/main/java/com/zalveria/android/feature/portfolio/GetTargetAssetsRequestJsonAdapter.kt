/*
 * Converts GetTargetAssetsRequest to and from JSON that holds only responseId. fromJson builds the
 * object with its no-argument constructor and then assigns responseId if the key appeared, and
 * toJson writes that one key.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetTargetAssetsRequestJsonAdapter(
    moshi: Moshi
): JsonAdapter<GetTargetAssetsRequest>() {
    /**
     * With a single option, selectName yields 0 for responseId and -1 for every other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "responseId",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "responseId")
    override fun fromJson(reader: JsonReader): GetTargetAssetsRequest {
        var responseId: String? = null
        var responseIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    responseId = stringAdapter.fromJson(reader)
                    responseIdSet = true
                }
                -1 -> {
                    // Other keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetTargetAssetsRequest().apply {
            // Without the flag, a missing key would overwrite responseId with null; with it, {}
            // keeps the existing value and {"responseId":null} sets null.
            if (responseIdSet) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetTargetAssetsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"GetTargetAssetsRequest"})"
}
