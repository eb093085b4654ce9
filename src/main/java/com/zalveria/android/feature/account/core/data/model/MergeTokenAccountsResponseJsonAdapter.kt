/*
 * Parses and writes MergeTokenAccountsResponse without requiring any field. Every key is optional
 * and may be null, so a missing or null key leaves that property null. The three string fields
 * share one adapter, and the data key goes through the MergeTokenAccountsResultDto adapter into
 * mergeResult.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MergeTokenAccountsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MergeTokenAccountsResponse>() {
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "responseId")

    private val resultDtoAdapter = moshi.adapter<MergeTokenAccountsResultDto?>(
        MergeTokenAccountsResultDto::class.java,
        emptySet(), "mergeResult"
    )
    private val options =
        JsonReader.Options.of("responseId", "code", "message", "data")

    /**
     * Returns a non-null response for any JSON object, even an empty one, and input that is not an
     * object fails at beginObject.
     */
    override fun fromJson(reader: JsonReader): MergeTokenAccountsResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var mergeResult: MergeTokenAccountsResultDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                // The JSON key is data but the property is mergeResult, matching the @Json name on
                // the class.
                3 -> mergeResult = resultDtoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MergeTokenAccountsResponse(
            responseId = responseId,
            code = code,
            message = message,
            mergeResult = mergeResult
        )
    }

    override fun toJson(writer: JsonWriter, value_: MergeTokenAccountsResponse?) {
        // A null response is rejected here rather than written as JSON null, so callers who need
        // that must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All four keys are written in a fixed order, and null values are passed to the writer as
        // nulls.
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        resultDtoAdapter.toJson(writer, value_.mergeResult)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MergeTokenAccountsResponse)".toString()

}
