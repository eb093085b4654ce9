/*
 * Converts DeleteAlertRequest to and from a JSON object keyed token, als (the ids list) and
 * responseId, using one delegate adapter per property taken from the shared Moshi instance.
 * fromJson collects values in any key order into locals, builds the object through its
 * constructor, then assigns responseId afterwards. toJson writes all three keys in a fixed order.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

class DeleteAlertRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAlertRequest>() {
    /**
     * The index order here is what the when branches below rely on: 0 is token, 1 is als, 2 is
     * responseId.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("token", "als", "responseId")
    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    private val idsAdapter: JsonAdapter<List<UUID>> = moshi.adapter(Types.newParameterizedType(List::class.java, UUID::class.java), emptySet(), "ids")
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")
    override fun fromJson(reader: JsonReader): DeleteAlertRequest? {
        reader.beginObject()
        // Records whether the responseId key appeared at all, so an explicit null overwrites the
        // property but an absent key leaves whatever the constructor set.
        var readsResponseId = false
        var token: String? = null
        var ids: List<UUID>? = null
        var responseId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> {
                    token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                1 -> {
                    ids = idsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "als", reader)
                }
                2 -> {
                    readsResponseId = true
                    responseId = responseIdAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 for keys not in nameOptions; both the name and its
                    // whole value, nested or not, are skipped, so unknown keys are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value; a missing token or als throws a JsonDataException
        // naming both the property and the JSON key.
        return DeleteAlertRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            ids = ids ?: throw Util.missingProperty("ids", "als", reader),
        ).apply {
            if (readsResponseId) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: DeleteAlertRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("als")
        idsAdapter.toJson(writer, value.ids)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DeleteAlertRequest").append(')')
    }
}
