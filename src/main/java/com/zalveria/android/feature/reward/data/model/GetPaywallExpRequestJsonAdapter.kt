/*
 * Moshi adapter for GetPaywallExpRequest that maps it to a JSON object with a required token and
 * an optional responseId. fromJson rejects a missing or null token and skips unknown names.
 * responseId lies outside the constructor, so it is assigned after construction, and only when its
 * key was present. toJson always writes token first, then responseId.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPaywallExpRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetPaywallExpRequest>() {
    /**
     * Index 0 is token and index 1 is responseId, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "responseId",
    )

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token",
    )
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "responseId",
    )

    override fun fromJson(reader: JsonReader): GetPaywallExpRequest {
        var token: String? = null
        var responseId: String? = null
        // Becomes true once the key is seen, even when its value is null. So
        // {"token":"t","responseId":null} sets responseId to null, while {"token":"t"} leaves it
        // untouched.
        var responseIdSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader
                    )

                1 -> {
                    responseId = responseIdAdapter.fromJson(reader)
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
        val request =
            GetPaywallExpRequest(token = token ?: throw Util.missingProperty(
                "token",
                "token",
                reader
            ))
        if (responseIdSet) {
            request.responseId = responseId
        }
        return request
    }

    override fun toJson(writer: JsonWriter, value_: GetPaywallExpRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(
            writer,
            value_.token
        )
        writer.name("responseId")
        responseIdAdapter.toJson(
            writer,
            value_.responseId
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetPaywallExpRequest)"
}
