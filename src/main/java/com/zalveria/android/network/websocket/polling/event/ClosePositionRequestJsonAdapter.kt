/*
 * Moshi adapter for ClosePositionRequest that maps the keys "token", "xid", "pos" and
 * "responseId". fromJson reads the fields in any order into nullable locals and skips unrecognised
 * keys. It then requires the three constructor fields, checked in the order token, xid, pos, and
 * throws missingProperty for the first one absent. responseId belongs to the base class, so it is
 * applied after construction and only if its key appeared, and toJson writes all four keys in
 * declaration order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.network.websocket.entity.dto.ClosePositionDto
import java.util.UUID

class ClosePositionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ClosePositionRequest>() {

    /**
     * This order fixes indexes 0 to 3 in fromJson; inserting a key here means renumbering the when
     * branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "xid",
        "pos",
        "responseId",
    )

    val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * UUID values are handled by whatever adapter moshi resolves for UUID.
     */
    val xidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "xid")

    val positionAdapter: JsonAdapter<ClosePositionDto> =
        moshi.adapter(ClosePositionDto::class.java, emptySet(), "position")

    val responseIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ClosePositionRequest {
        var token: String? = null
        var xid: UUID? = null
        var position: ClosePositionDto? = null
        var responseId: String? = null
        // Distinguishes "responseId": null from a missing key; while the flag is false, the
        // constructor's null stays untouched.
        var responseIdSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader,
                    )
                }

                1 -> {
                    xid = xidAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "xid",
                        "xid",
                        reader,
                    )
                }

                2 -> {
                    // The property and JSON names differ, so the error reports property position
                    // with JSON name "pos".
                    position =
                        positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "position",
                            "pos",
                            reader,
                        )
                }

                3 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdSet = true
                }
            }
        }
        reader.endObject()

        // Example: {"token":"t","pos":{...}} gets past token, then throws missingProperty for xid
        // before pos is checked.
        return ClosePositionRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            xid = xid ?: throw Util.missingProperty("xid", "xid", reader),
            position = position ?: throw Util.missingProperty("position", "pos", reader),
        ).apply {
            if (responseIdSet) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClosePositionRequest?) {
        val value = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("token")
        tokenAdapter.toJson(writer, value.token)

        writer.name("xid")
        xidAdapter.toJson(writer, value.xid)

        writer.name("pos")
        positionAdapter.toJson(writer, value.position)

        // The responseId key is written whether or not a value was ever set on the request.
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ClosePositionRequest").append(')')
    }
}
