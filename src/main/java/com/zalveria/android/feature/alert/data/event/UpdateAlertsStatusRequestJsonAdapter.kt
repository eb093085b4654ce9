/*
 * Converts UpdateAlertsStatusRequest to and from a JSON object keyed token, als, to and
 * responseId. The three constructor fields are required and non-null. responseId is not a
 * constructor parameter, so fromJson reads it into a local, builds the object and then assigns the
 * property. A flag tells a present responseId key from an absent one. An explicit JSON null
 * therefore overwrites whatever construction gave the property, while an absent key leaves it
 * untouched. toJson writes all four keys.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.AlertStatus
import java.util.UUID

public class UpdateAlertsStatusRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateAlertsStatusRequest>() {
    /**
     * responseId sits at index 3 and is handled by branch 3 below, separately from the constructor
     * arguments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "als", "to", "responseId")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "token")

    /**
     * Types.newParameterizedType builds the List<UUID> type so Moshi resolves a list adapter with
     * a UUID element adapter.
     */
    private val idsAdapter: JsonAdapter<List<UUID>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UUID::class.java), emptySet(),
            "ids")

    private val statusAdapter: JsonAdapter<AlertStatus> = moshi.adapter(AlertStatus::class.java,
            emptySet(), "status")

    /**
     * Nullable, unlike the other three adapters, so a JSON null is stored rather than rejected.
     */
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): UpdateAlertsStatusRequest {
        var token: String? = null
        var ids: List<UUID>? = null
        var status: AlertStatus? = null
        var responseId: String? = null
        // Needed because null is a valid value for responseId, so the local's null alone cannot
        // show whether the key appeared.
        var set__responseId: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> token = this.tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                // Errors name both the property ids and the JSON key als. An empty array is
                // accepted; only null or absence fails.
                1 -> ids = this.idsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "als",
                        reader)
                2 -> status = this.statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "to", reader)
                3 -> {
                    responseId = this.responseIdAdapter.fromJson(reader)
                    set__responseId = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction waits until the whole object is consumed, so keys may arrive in any order,
        // for example responseId before token.
        val result: UpdateAlertsStatusRequest = UpdateAlertsStatusRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            ids = ids ?: throw Util.missingProperty("ids", "als", reader),
            status = status ?: throw Util.missingProperty("status", "to", reader))
        // Without a responseId key, the constructed value is kept; with "responseId":null, the
        // property is set to null.
        if (set__responseId) {
            result.responseId = responseId
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: UpdateAlertsStatusRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        this.tokenAdapter.toJson(writer, value_.token)
        writer.name("als")
        this.idsAdapter.toJson(writer, value_.ids)
        writer.name("to")
        this.statusAdapter.toJson(writer, value_.status)
        writer.name("responseId")
        // Goes through the nullable adapter, so a null responseId does not throw here, unlike the
        // three required fields.
        this.responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    /**
     * 47 is the builder's starting capacity: 21 for the prefix, 25 for the type name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("UpdateAlertsStatusRequest").append(')')
    }
}
