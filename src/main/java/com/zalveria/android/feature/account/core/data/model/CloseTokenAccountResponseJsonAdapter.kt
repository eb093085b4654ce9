/*
 * Converts CloseTokenAccountResponse to and from JSON. Unlike the request adapter, every property
 * here is nullable. fromJson accepts a JSON null or a missing key for any field and leaves it
 * null, and it never raises a missing-property error. The nested data object is handed to the
 * CloseTokenAccountResultDto adapter.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

public class CloseTokenAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Any?>() {
    /**
     * The list order must match the 0 to 3 branches in fromJson.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message", "data")

    /**
     * Shared by responseId, code and message.
     */
    private val stringAdapter: JsonAdapter<String> = MoshiAdapters.adapterOf(moshi, String::class.java, "responseId", "adapter(...)")

    private val resultAdapter: JsonAdapter<CloseTokenAccountResultDto> = MoshiAdapters.adapterOf(moshi, CloseTokenAccountResultDto::class.java, "closeResult", "adapter(...)")

    public override fun fromJson(reader: JsonReader): Any {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var closeResult: CloseTokenAccountResultDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.nameOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The value is stored as returned, so a JSON null leaves the field null, and a
                // repeated key keeps the last value.
                0 -> responseId = this.stringAdapter.fromJson(reader)
                1 -> code = this.stringAdapter.fromJson(reader)
                2 -> message = this.stringAdapter.fromJson(reader)
                3 -> closeResult = this.resultAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // Even an empty object {} gets this far and yields all four fields null.
        return CloseTokenAccountResponse(responseId = responseId, code = code, message = message, closeResult = closeResult)
    }

    public override fun toJson(writer: JsonWriter, value_: Any?) {
        // A null value throws instead of writing JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        value_ as CloseTokenAccountResponse
        writer.beginObject()
        writer.name("responseId")
        this.stringAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        this.stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        this.stringAdapter.toJson(writer, value_.message)
        // closeResult is written under the JSON key data, which matches the @Json name on the
        // class.
        writer.name("data")
        this.resultAdapter.toJson(writer, value_.closeResult)
        writer.endObject()
    }

    public override fun toString(): String {
        return JsonAdapterHelper.sizedString(47, "GeneratedJsonAdapter(CloseTokenAccountResponse)")
    }
}
