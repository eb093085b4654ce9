/*
 * Reads and writes AdActionRequest as a JSON object with the keys action, data, adUserId and
 * responseId. Reading stores each known key in a local and skips unknown ones. It then builds the
 * request from the three constructor fields and assigns responseId afterwards, because responseId
 * is not a constructor parameter. Writing emits all four names in a fixed order.
 */
package com.zalveria.android.feature.advert.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.advert.data.dto.AdvertActionDto
import unnamed.AdAction

class AdActionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AdActionRequest>() {

    /**
     * The position of each name is the index that selectName returns, so reordering this list
     * would route values into the wrong branch of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "data", "adUserId", "responseId")

    private val actionAdapter: JsonAdapter<AdAction> = moshi.adapter(
        AdAction::class.java, emptySet(), "action",
    )

    private val dataAdapter: JsonAdapter<AdvertActionDto> = moshi.adapter(
        AdvertActionDto::class.java, emptySet(), "data",
    )

    // Shared by the nullable "adUserId" and "responseId" fields
    private val adUserIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "adUserId",
    )

    override fun fromJson(reader: JsonReader): AdActionRequest {
        var action: AdAction? = null
        var data: AdvertActionDto? = null
        var adUserId: String? = null
        var responseId: String? = null
        // Presence is tracked apart from the value so that an explicit JSON null for responseId is
        // still assigned, while an absent key leaves whatever the base class set.
        var responseIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "action", "action", reader
                    )
                1 ->
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "data", reader
                    )
                2 ->
                    adUserId = adUserIdAdapter.fromJson(reader)
                3 -> {
                    responseId = adUserIdAdapter.fromJson(reader)
                    responseIdSet = true
                }
                -1 -> {
                    // Both the unknown name and its value are consumed so the next hasNext call
                    // starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Action and data are required. An explicit JSON null already threw unexpectedNull inside
        // the loop, and an absent key throws missingProperty here. For example, {"action":...}
        // with no data fails on data.
        return AdActionRequest(
            action = action ?: throw Util.missingProperty("action", "action", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            adUserId = adUserId,
        ).also { e ->
            if (responseIdSet) e.responseId = responseId
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdActionRequest?) {
        // A null request is rejected outright instead of being written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("adUserId")
        adUserIdAdapter.toJson(writer, value_.adUserId)
        writer.name("responseId")
        adUserIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdActionRequest)"
}
