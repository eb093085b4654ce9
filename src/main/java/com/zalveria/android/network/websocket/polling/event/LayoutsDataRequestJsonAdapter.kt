/*
 * Converts LayoutsDataRequest to and from a JSON object with the keys "token" and "responseId",
 * using Moshi's streaming reader and writer. fromJson reads the keys in any order and skips
 * unknown ones. It builds the object from the token alone, then assigns responseId afterwards.
 * toJson writes both keys in a fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LayoutsDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutsDataRequest>() {
    /**
     * Index order matters: selectName returns 0 for "token" and 1 for "responseId", matching the
     * when branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("token", "responseId")
    val tokenAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "token")
    val responseIdAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): LayoutsDataRequest? {
        var token: String? = null
        var responseId: String? = null
        // responseId is not a constructor argument, so this flag separates an absent key from an
        // explicit JSON null. Only a key that was present overwrites the value the constructed
        // object already holds.
        var responseIdSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for token fails here with unexpectedNull, while a missing key fails
                // later with missingProperty, so the two errors stay distinct.
                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object exists only after the whole JSON object has been consumed, so the
        // missingProperty check sees the final state of every key.
        return LayoutsDataRequest(
            token = token?: throw Util.missingProperty("token", "token", reader)
        ).apply {
            if (responseIdSet) {
                this.responseId = responseId
            }
        }
    }

    /**
     * Writes both names every time, with token first. A null responseId is passed to the adapter
     * rather than being skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: LayoutsDataRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    /**
     * The capacity of 40 is exactly the length of "GeneratedJsonAdapter(LayoutsDataRequest)": 21 +
     * 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LayoutsDataRequest").append(')')
    }
}
