/*
 * Reads and writes StartFeatureTrialResponse as a JSON object with responseId, code and message
 * keys, all handled by a single nullable String adapter. Reading never fails on a missing or null
 * key: each such field stays null, and unknown keys are skipped. Writing emits the three keys in
 * the same fixed order.
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

public class StartFeatureTrialResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StartFeatureTrialResponse>() {
    public val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")

    /**
     * One adapter serves all three fields because each is a nullable String.
     */
    public val stringAdapter: JsonAdapter<String?> =
        MoshiAdapters.createAdapter(moshi, String::class.java, "responseId", "adapter(...)")

    override fun toString(): String =
        JsonAdapterHelper.buildDescription(47, "GeneratedJsonAdapter(StartFeatureTrialResponse)")

    /**
     * A repeated key keeps its last value. An empty object still yields a response, with all three
     * fields null.
     */
    override fun fromJson(reader: JsonReader): StartFeatureTrialResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StartFeatureTrialResponse(
                responseId = responseId,
                code = code,
                message = message,
            )
    }

    override fun toJson(writer: JsonWriter, value: StartFeatureTrialResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
}
