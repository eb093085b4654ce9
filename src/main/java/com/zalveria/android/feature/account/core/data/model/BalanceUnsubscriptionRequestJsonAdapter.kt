/*
 * Moshi adapter for BalanceUnsubscriptionRequest, mapping it to a JSON object with token and
 * clientIDs. Both keys are required: fromJson throws if either is null while reading or absent at
 * the end, and it skips any other key. toJson writes the two keys in that order and refuses a null
 * request.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BalanceUnsubscriptionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<BalanceUnsubscriptionRequest>() {
    /**
     * Index 0 is token and index 1 is clientIDs in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "clientIDs")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "token"
    )

    /**
     * A parameterized List<String> type lets Moshi find an adapter for the element type rather
     * than a raw List.
     */
    private val clientIdsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(), "clientIds"
    )

    override fun fromJson(reader: JsonReader): BalanceUnsubscriptionRequest {
        var token: String? = null
        var clientIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> clientIds = clientIdsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientIds", "clientIDs", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BalanceUnsubscriptionRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            clientIds = clientIds ?: throw Util.missingProperty("clientIds", "clientIDs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BalanceUnsubscriptionRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("clientIDs")
        clientIdsAdapter.toJson(writer, value_.clientIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BalanceUnsubscriptionRequest)"
}
