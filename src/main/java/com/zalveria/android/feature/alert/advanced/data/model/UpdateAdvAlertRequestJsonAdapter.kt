/*
 * Turns UpdateAdvAlertRequest into JSON and back using the keys "token", "data" and "responseId".
 * The first two map to constructor parameters and are required. responseId belongs to the
 * inherited base, so it can only be assigned after the object is built; fromJson therefore tracks
 * whether the key appeared and copies it onto the result afterwards. toJson writes the three names
 * in a fixed order.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto

class UpdateAdvAlertRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateAdvAlertRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "data", "responseId")
    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")
    private val alertAdapter: JsonAdapter<AdvAlertDto> = moshi.adapter(AdvAlertDto::class.java,
        emptySet(), "alert")
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "responseId")

    override fun toString(): String = "GeneratedJsonAdapter(UpdateAdvAlertRequest)"

    override fun fromJson(reader: JsonReader): UpdateAdvAlertRequest {
        var token: String? = null
        var alert: AdvAlertDto? = null
        var responseId: String? = null
        // The flag tells an absent responseId apart from an explicit JSON null. Both leave the
        // local null, but only a key that is present overwrites the value the base was given.
        var responseIdSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("token", "token", reader)
                1 -> alert = alertAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("alert", "data", reader)
                2 -> {
          responseId = responseIdAdapter.fromJson(reader)
          responseIdSet = true
        }
                -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
            }
      }
        reader.endObject()
        val result = UpdateAdvAlertRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            alert = alert ?: throw Util.missingProperty("alert", "data", reader)
        )
        // For example, {"token":"t","data":{}} keeps the base responseId, and adding
        // "responseId":"r1" sets it to "r1" on the returned object.
        return result.apply {
            if (responseIdSet) {
        this.responseId = responseId
      }
        }
    }

    override fun toJson(writer: JsonWriter, request: UpdateAdvAlertRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, request.token)
        writer.name("data")
        alertAdapter.toJson(writer, request.alert)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, request.responseId)
        writer.endObject()
    }
}
