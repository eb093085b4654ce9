/*
 * Reads and writes StartFeatureTrialRequest as a JSON object with token, feature and responseId
 * keys. fromJson collects the values into locals, builds the request from the two required ones,
 * and then sets the inherited responseId only if that key appeared. toJson writes all three keys
 * in a fixed order using the same per-field adapters.
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.FeatureFlag
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

public class StartFeatureTrialRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StartFeatureTrialRequest>() {
    public val options: JsonReader.Options = JsonReader.Options.of("token", "feature", "responseId")

    public val tokenAdapter: JsonAdapter<String> =
        MoshiAdapters.createAdapter(moshi, String::class.java, "token", "adapter(...)")

    public val featureAdapter: JsonAdapter<FeatureFlag> =
        MoshiAdapters.createAdapter(moshi, FeatureFlag::class.java, "feature", "adapter(...)")

    /**
     * Declared nullable because a null responseId is accepted, unlike token and feature.
     */
    public val responseIdAdapter: JsonAdapter<String?> =
        MoshiAdapters.createAdapter(moshi, String::class.java, "responseId", "adapter(...)")

    override fun toString(): String =
        JsonAdapterHelper.buildDescription(46, "GeneratedJsonAdapter(StartFeatureTrialRequest)")

    override fun fromJson(reader: JsonReader): StartFeatureTrialRequest {
        var token: String? = null
        var feature: FeatureFlag? = null
        var responseId: String? = null
        // Records whether the responseId key was present at all, so an absent key can be told
        // apart from an explicit null.
        var responseId_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for token or feature fails at once with unexpectedNull,
                // while an absent key fails later with missingProperty when the request is built.
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> feature = featureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feature", "feature",
                    reader)
                2 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseId_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StartFeatureTrialRequest(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                feature = feature ?: throw Util.missingProperty("feature", "feature", reader),
            ).apply {
            // Only a present key overwrites responseId, so when the JSON omits it the value set
            // during construction is kept; with "responseId": null it is set to null.
            if (responseId_set) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: StartFeatureTrialRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("feature")
        featureAdapter.toJson(writer, value.feature)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }
}
