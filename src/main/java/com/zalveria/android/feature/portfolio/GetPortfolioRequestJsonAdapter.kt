/*
 * Converts GetPortfolioRequest to and from a JSON object with token and responseId fields, and
 * reads both through one nullable String adapter. fromJson builds the object from token, then sets
 * responseId only when that key was present, and toJson writes both keys.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetPortfolioRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPortfolioRequest>(){
    /**
     * selectName returns the position of a name in this list, so the order here must match the
     * when branches in fromJson: 0 is token and 1 is responseId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "responseId",
    )

    private val tokenAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "token")
    override fun fromJson(reader: JsonReader): GetPortfolioRequest {
        var token: String? = null
        var responseId: String? = null
        var responseIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader)
                1 -> {
                    responseId = tokenAdapter.fromJson(reader)
                    responseIdSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetPortfolioRequest(
            token = token,
        ).apply {
            // The flag tells an absent key from an explicit null: {"token":"t"} leaves responseId
            // untouched, while {"responseId":null} assigns null.
            if (responseIdSet) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetPortfolioRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("responseId")
        tokenAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"GetPortfolioRequest"})"
}
