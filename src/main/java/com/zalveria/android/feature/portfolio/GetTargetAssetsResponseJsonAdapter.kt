/*
 * Reads and writes GetTargetAssetsResponse as a JSON object with responseId, code, message and
 * data. The three text fields share one nullable String adapter, and data goes through a
 * TargetAssetListDto adapter from the same Moshi instance. fromJson gathers the values in any key
 * order and constructs the data class after endObject, and toJson writes all four keys in a fixed
 * order.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetTargetAssetsResponseJsonAdapter(
    moshi: Moshi
): JsonAdapter<GetTargetAssetsResponse>() {
    /**
     * Positions 0 to 3 here are the branch numbers in fromJson, so adding or reordering names
     * needs matching changes there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "responseId",
        "code",
        "message",
        "data",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "responseId")

    private val targetAssetListAdapter:JsonAdapter<TargetAssetListDto?> = moshi.adapter<TargetAssetListDto?>(
        TargetAssetListDto::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): GetTargetAssetsResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var data: TargetAssetListDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                3 -> data = targetAssetListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the input stay null because every constructor parameter is nullable;
        // for example, {"code":"E1"} gives null for responseId, message and data.
        return GetTargetAssetsResponse(
            responseId = responseId,
            code = code,
            message = message,
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetTargetAssetsResponse?) {
        // A null value is rejected here; wrap the adapter with nullSafe to allow one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        targetAssetListAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"GetTargetAssetsResponse"})"
}
