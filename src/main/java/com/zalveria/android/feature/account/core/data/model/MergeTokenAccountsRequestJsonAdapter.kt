/*
 * Converts a merge request between JSON and MergeTokenAccountsRequest with Moshi, sending each of
 * the three fields through an adapter built once in the constructor. Reading walks the object key
 * by key through a fixed option table and collects values in locals. Only after that does it build
 * the request, so token and data must both be present and non-null. Writing emits all three keys
 * in the same order every time.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Адаптер для [MergeTokenAccountsRequest]
 */
internal class MergeTokenAccountsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MergeTokenAccountsRequest>() {
    private val tokenAdapter = moshi.adapter<String>(String::class.java, emptySet(), "token")
    private val dataAdapter = moshi.adapter<MergeTokenAccountsRequest.Data>(MergeTokenAccountsRequest.Data::class.java, emptySet(), "data")
    private val responseIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "responseId")
    private val options = JsonReader.Options.of("token", "data", "responseId")

    override fun fromJson(reader: JsonReader): MergeTokenAccountsRequest? {
        var token: String? = null
        var data: MergeTokenAccountsRequest.Data? = null
        var responseId: String? = null
        // Records whether the key appeared at all, so a missing responseId leaves the object's own
        // value alone while an explicit JSON null still overwrites it.
        var responseId_was_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for an unknown
            // key.
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)

                1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)

                2 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseId_was_set = true
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MergeTokenAccountsRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        ).apply {
            // responseId is assigned after construction because it is not a constructor argument
            // of the request.
            if (responseId_was_set) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: MergeTokenAccountsRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MergeTokenAccountsRequest)".toString()

}
