/*
 * Converts KeyServerBody.UnregisterIdentity to and from a JSON object holding one string field,
 * "idAuth", matching names through a prebuilt option table.
 */
package com.valtatix.android.keyserver.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.MoshiAdapters
import unnamed.StringFormatter

class KeyServerBody_UnregisterIdentityJsonAdapter(moshi: Moshi) : JsonAdapter<KeyServerBody.UnregisterIdentity>() {

    /**
     * selectName returns 0 for "idAuth" and -1 for any other key, which picks the branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idAuth")

    private val stringAdapter: JsonAdapter<String> =
        MoshiAdapters.createAdapter(moshi, String::class.java, "idAuth", "adapter(...)")

    override fun toString(): String =
        StringFormatter.buildWithCapacity(54, "GeneratedJsonAdapter(KeyServerBody.UnregisterIdentity)")

    override fun fromJson(reader: JsonReader): KeyServerBody.UnregisterIdentity {
        var idAuth: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for idAuth fails here instead of counting as absent.
                0 -> idAuth = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("idAuth", "idAuth", reader)

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If "idAuth" never appeared, as with input {}, this throws a missing-property error.
        return KeyServerBody.UnregisterIdentity(
            idAuth = idAuth ?: throw Util.missingProperty("idAuth", "idAuth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: KeyServerBody.UnregisterIdentity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("idAuth")
        stringAdapter.toJson(writer, value_.idAuth)
        writer.endObject()
    }
}
