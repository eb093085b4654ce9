/*
 * Converts SetDefaultAccountRequest to and from a JSON object with the keys token, xid and
 * responseId. fromJson needs token and xid as non-null strings for the constructor. It applies
 * responseId after construction, because that property comes from AbstractResponseEvent and not
 * from the constructor. toJson writes all three keys in a fixed order.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SetDefaultAccountRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SetDefaultAccountRequest>() {
    /**
     * The when branches in fromJson match these positions, so names and branches must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "xid", "responseId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    /**
     * A nullable adapter, so a JSON null for responseId is accepted while the same null for token
     * or xid is rejected.
     */
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): SetDefaultAccountRequest {
        reader.beginObject()
        var token: String? = null
        var xid: String? = null
        var responseId: String? = null
        // Without this flag, an absent responseId key would overwrite the object's starting value
        // with null.
        var __responseIdSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null fails immediately through unexpectedNull, while an absent key fails after
                // the loop through missingProperty; a repeated key keeps its last value.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> xid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xid", "xid", reader)
                2 -> { responseId = responseIdAdapter.fromJson(reader); __responseIdSet = true }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // For example, {"token":"t","xid":"x","extra":1} succeeds with extra skipped, while
        // {"token":"t"} throws for the missing xid.
        val _result = SetDefaultAccountRequest(token ?: throw Util.missingProperty("token", "token", reader), xid ?: throw Util.missingProperty("xid", "xid", reader))
        if (__responseIdSet) _result.responseId = responseId
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: SetDefaultAccountRequest?) {
        // Null input is rejected; nullSafe() wrapping is needed to write a null value.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("xid")
        stringAdapter.toJson(writer, value_.xid)
        // responseId is always named; whether a null value survives depends on the writer's
        // serializeNulls setting.
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetDefaultAccountRequest)"
}
