/*
 * Reads and writes TransactionSubscriptionRequest as a JSON object whose keys token and
 * subscriptions are both required. fromJson gathers them into nullable locals while scanning. It
 * rejects an explicit JSON null at once and a missing key after endObject. toJson writes exactly
 * these two keys, so the event name given to BaseEvent is not written by this adapter.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TransactionSubscriptionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionSubscriptionRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("token", "subscriptions")

    /**
     * This adapter is typed non-null, so a JSON null that reaches it is caught by the elvis checks
     * in fromJson instead of being stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    private val subscriptionsAdapter: JsonAdapter<Map<String, TransactionChannelDto>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, TransactionChannelDto::class.java), emptySet(), "subscriptions")

    override fun toString(): String = "GeneratedJsonAdapter(TransactionSubscriptionRequest)"

    override fun fromJson(reader: JsonReader): TransactionSubscriptionRequest {
        var token: String? = null
        var subscriptions: Map<String, TransactionChannelDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for token throws at once, and the error names the key and the
                // reader's path.
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> subscriptions = subscriptionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subscriptions", "subscriptions",
                            reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, and this throws a
        // missing-property error; for example, {"token":"t"} fails on subscriptions.
        return TransactionSubscriptionRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            subscriptions = subscriptions ?:
                    throw Util.missingProperty("subscriptions", "subscriptions", reader)
        )
    }

    /**
     * Null requests are rejected; wrap the adapter with nullSafe() to write them.
     */
    override fun toJson(writer: JsonWriter, value: TransactionSubscriptionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("subscriptions")
        subscriptionsAdapter.toJson(writer, value.subscriptions)
        writer.endObject()
    }
}
