/*
 * Maps DeleteAlertsByStatusRequest to and from JSON with keys token, st and responseId, where st
 * holds a list of AlertStatus values decoded by an adapter Moshi builds for that parameterized
 * type. Parsing accepts keys in any order, builds the object from token and statuses, then copies
 * responseId in only if that key was read. Writing emits all three keys in the order token, st,
 * responseId.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.AlertStatus

class DeleteAlertsByStatusRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAlertsByStatusRequest>() {
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("token", "st", "responseId")
    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    /**
     * Types.newParameterizedType keeps the element type of List<AlertStatus> at runtime, so each
     * array element goes through the AlertStatus adapter.
     */
    private val statusesAdapter: JsonAdapter<List<AlertStatus>> = moshi.adapter(Types.newParameterizedType(List::class.java, AlertStatus::class.java), emptySet(), "statuses")
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")
    override fun fromJson(reader: JsonReader): DeleteAlertsByStatusRequest? {
        reader.beginObject()
        var readsResponseId = false
        var token: String? = null
        var statuses: List<AlertStatus>? = null
        var responseId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> {
                    token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                1 -> {
                    statuses = statusesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuses", "st", reader)
                }
                2 -> {
                    // The flag is set before reading, so a present key with a null value still
                    // replaces responseId after construction.
                    readsResponseId = true
                    responseId = responseIdAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteAlertsByStatusRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            statuses = statuses ?: throw Util.missingProperty("statuses", "st", reader),
        ).apply {
            if (readsResponseId) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: DeleteAlertsByStatusRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("st")
        statusesAdapter.toJson(writer, value.statuses)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("DeleteAlertsByStatusRequest").append(')')
    }
}
