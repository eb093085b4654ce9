/*
 * Moshi adapter for GetProductsResponse. Reading requires responseId to be present and non-null
 * and otherwise throws a JsonDataException built by Moshi's Util helpers. productGroups may be
 * missing or null, in which case it stays null. Unknown keys are skipped, and writing emits both
 * keys in a fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetProductsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetProductsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "productGroups")
    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "responseId")
    private val productGroupsAdapter: JsonAdapter<List<ProductGroupDto>?> = moshi.adapter<List<ProductGroupDto>?>(
        Types.newParameterizedType(List::class.java, ProductGroupDto::class.java),
        emptySet(),
        "productGroups",
    )

    override fun toString(): String = "GeneratedJsonAdapter(GetProductsResponse)"

    override fun fromJson(reader: JsonReader): GetProductsResponse {
        var responseId: String? = null
        var productGroups: List<ProductGroupDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for responseId fails right here, with the reader's path in the
                // message, instead of waiting for the missing-key check below.
                0 -> responseId = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseId", "responseId", reader)
                1 -> productGroups = productGroupsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This runs only after endObject, so it fires when the key never appeared; for example,
        // {"productGroups": []} reaches here with responseId still null.
        if (responseId == null) {
            throw Util.missingProperty("responseId", "responseId", reader)
        }

        // When absent, productGroups passes through as null, which is distinct from an empty list.
        return GetProductsResponse(responseId = responseId, productGroups = productGroups)
    }

    override fun toJson(writer: JsonWriter, value_: GetProductsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.name("productGroups")
        productGroupsAdapter.toJson(writer, value_.productGroups)
        writer.endObject()
    }
}
