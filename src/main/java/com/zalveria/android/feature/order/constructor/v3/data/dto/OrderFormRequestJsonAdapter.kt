/*
 * Converts OrderFormRequest to and from a JSON object with the keys token, xid, data and
 * responseId, using one adapter per key that Moshi resolves in the constructor. Reading requires
 * non-null token, xid and data and builds the object from those three. It then assigns responseId
 * separately, and only if its key appeared. Writing always emits all four keys in a fixed order.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class OrderFormRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderFormRequest>() {

    /**
     * The position of each name is the index selectName returns: token 0, xid 1, data 2,
     * responseId 3. Reordering this list without changing the when branches in fromJson would send
     * values to the wrong adapter.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "token",
        "xid",
        "data",
        "responseId"
    )

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token"
    )

    private val xidAdapter: JsonAdapter<UUID> = moshi.adapter(
        UUID::class.java,
        emptySet(),
        "xid"
    )

    private val dataAdapter: JsonAdapter<OrderFormDataRequestDto> = moshi.adapter(
        OrderFormDataRequestDto::class.java,
        emptySet(),
        "data"
    )

    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "responseId"
    )

    override fun fromJson(reader: JsonReader): OrderFormRequest {
        reader.beginObject()
        var token: String? = null
        var xid: UUID? = null
        var data: OrderFormDataRequestDto? = null
        var responseId: String? = null
        // Tells a missing responseId key apart from one present with null, so the initial value
        // OrderFormRequest gives responseId is kept only when the key is absent.
        var responseIdInitialized = false
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> {
                    token = tokenAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, reporting the reader's path,
                    // rather than later as a missing property.
                    if (token == null) {
                        throw Util.unexpectedNull(
                            "token",
                            "token",
                            reader
                        )
                    }
                }
                1 -> {
                    xid = xidAdapter.fromJson(reader)
                    if (xid == null) {
                        throw Util.unexpectedNull(
                            "xid",
                            "xid",
                            reader
                        )
                    }
                }
                2 -> {
                    data = dataAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull(
                            "data_",
                            "data",
                            reader
                        )
                    }
                }
                3 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdInitialized = true
                }
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested or not, so
                    // extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in the order token, xid, data, so when several required keys are absent
        // only the first one is reported; for example, a body with only data reports token.
        val result = if (token == null) {
            throw Util.missingProperty(
                "token",
                "token",
                reader
            )
        } else if (xid == null) {
            throw Util.missingProperty(
                "xid",
                "xid",
                reader
            )
        } else if (data == null) {
            throw Util.missingProperty(
                "data_",
                "data",
                reader
            )
        } else {
            OrderFormRequest(
                token = token, xid = xid,
                data = data
            )
        }
        // Assigned after construction because responseId is not a constructor argument here; a key
        // present with null overwrites the initial value with null.
        if (responseIdInitialized) {
            result.responseId = responseId
        }
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderFormRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("xid")
        xidAdapter.toJson(writer, value_.xid)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        // responseId is written even when null; whether the pair then appears depends on the
        // writer's serializeNulls setting.
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the result: 21 for the prefix, 16 for the class name and
     * 1 for the bracket.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OrderFormRequest").append(')')
    }
}
