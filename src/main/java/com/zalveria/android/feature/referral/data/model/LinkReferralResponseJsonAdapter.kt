/*
 * Converts a LinkReferralResponse to and from a JSON object with the string keys responseId, code
 * and message. fromJson fills locals by matching each key against options, then builds the object
 * positionally; toJson writes all three keys in that same order through one shared string adapter.
 */
package com.zalveria.android.feature.referral.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LinkReferralResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinkReferralResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "responseId",
        )

    override fun fromJson(reader: JsonReader): LinkReferralResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The index from selectName follows the order of Options.of, so the branches 0 to 2
            // must stay in step with it; an unlisted key gives -1 and is skipped. A missing key
            // leaves its field null, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> responseId = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinkReferralResponse(responseId, code, message)
    }

    override fun toJson(
        writer: JsonWriter,
        value: LinkReferralResponse?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value.responseId)

        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.endObject()
    }

    /**
     * The capacity 42 is the label's exact length: 20 characters for the prefix, 20 for the type
     * name and 2 for the parentheses.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(LinkReferralResponse)") }
}
