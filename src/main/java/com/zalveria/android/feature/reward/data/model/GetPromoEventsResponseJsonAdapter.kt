/*
 * Converts GetPromoEventsResponse to and from JSON in the same way as
 * GetPaywallExpResponseJsonAdapter. Fields are gathered into locals while keys are streamed, and
 * the object is built after endObject. The list field uses an adapter for the parameterized type
 * List<PromoEventDto>, built through Types so that Moshi knows the element type.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetPromoEventsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPromoEventsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message", "promoEvents")
    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "responseId")
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    /**
     * A raw List::class.java would drop the PromoEventDto element type. newParameterizedType keeps
     * it, so each array entry is decoded as PromoEventDto.
     */
    private val promoEventsAdapter: JsonAdapter<List<PromoEventDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PromoEventDto::class.java),
        emptySet(),
        "promoEvents"
    )

    override fun fromJson(reader: JsonReader): GetPromoEventsResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var promoEvents: List<PromoEventDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseId", "responseId", reader)
                // code reuses the non-null String adapter. A JSON null for code or responseId
                // throws unexpectedNull naming that field.
                1 -> code = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> message = messageAdapter.fromJson(reader)
                // A null or absent promoEvents leaves the field null, while an empty array gives
                // an empty list.
                3 -> promoEvents = promoEventsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetPromoEventsResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            promoEvents = promoEvents
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetPromoEventsResponse?) {
        // A null top-level value is rejected. Callers that need null output must wrap this adapter
        // with nullSafe().
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("responseId"); responseIdAdapter.toJson(writer, value.responseId)
        writer.name("code"); responseIdAdapter.toJson(writer, value.code)
        writer.name("message"); messageAdapter.toJson(writer, value.message)
        writer.name("promoEvents"); promoEventsAdapter.toJson(writer, value.promoEvents)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetPromoEventsResponse)"
}
